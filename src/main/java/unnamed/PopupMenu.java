/*
 * Builds the popup menu, lays it out, reads the keys or the pointer each frame and draws it. show
 * or showMenu sizes the box once through layout, which sets x, y, width and itemsY. update and
 * paint both rely on those values and on the same 20-pixel row height. Choosing an entry goes
 * through run, which records chosenIndex and closes the menu before it executes the command's
 * action.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

// The canvas's menu (GameCanvas.menu, null when closed): a list of commands, or a title over one command.
// show/showMenu open a new menu, so callers may reach them through a GameCanvas.menu that is still null.
// position: 0 above the left soft key, 1 above the right one, 2 in the middle of the screen.
public final class PopupMenu {
    // the entry last chosen (menus that share one Action, as the server's option lists, read it)
    public static int chosenIndex;
    private Vector commands;
    private String[] titleLines;
    private int selected;
    private int x;
    private int y;
    private int width;
    private int itemsY;

    public static void show(Vector commands, int position) {
        PopupMenu m = new PopupMenu();
        m.commands = commands;
        m.layout(position);
        GameCanvas.menu = m;
    }

    public static void showMenu(String title, Command command, byte position) {
        PopupMenu m = new PopupMenu();
        m.commands = new Vector();
        m.commands.addElement(command);
        m.titleLines = FontRenderer.defaultFont.wrapText(title, 160);
        m.layout(position);
        GameCanvas.menu = m;
    }

    private void layout(int position) {
        // Width starts at 170 with a title and at 80 without one, then grows to fit the widest
        // label plus 20 pixels. Icon-only commands (label null) don't widen it.
        width = titleLines != null ? 170 : 80;
        for (int i = commands.size() - 1; i >= 0; i--) {
            Command c = (Command) commands.elementAt(i);
            if (c.label != null) {
                width = Math.max(width, TextRenderer.stringWidth(c.label) + 20);
            }
        }
        // Example: a 2-line title and 3 commands give (2*15+4) + 3*20 + 8 = 102 pixels.
        int height = (titleLines != null ? titleLines.length * 15 + 4 : 0) + commands.size() * 20 + 8;
        // Positions 0 and 1 sit 2 pixels above the soft-key bar, at the left or right edge. Any
        // other value centres the box.
        if (position == 0) {
            x = 2;
            y = GameScreen.screenHeight - BaseScreen.softKeyHeight - 2 - height;
        } else if (position == 1) {
            x = GameScreen.screenWidth - 2 - width;
            y = GameScreen.screenHeight - BaseScreen.softKeyHeight - 2 - height;
        } else {
            x = GameScreen.centerX - (width >> 1);
            y = GameScreen.centerY - (height >> 1);
        }
        // itemsY is where the first row starts: 4 pixels of padding plus the title block, if there
        // is one.
        itemsY = y + 4 + (titleLines != null ? titleLines.length * 15 + 4 : 0);
    }

    /**
     * Only one input is handled per frame, in this priority order. The keys are cleared at the end
     * so a held press isn't read twice.
     */
    public void update() {
        int n = commands.size();
        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
            // Up and down wrap around, so going up from row 0 lands on the last row.
            if (--selected < 0) {
                selected = n - 1;
            }
        } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
            if (++selected >= n) {
                selected = 0;
            }
        } else if (GameCanvas.keyPressed[GameCanvas.keyFire] || GameCanvas.keyPressed[GameCanvas.keyLeftSoft]) {
            GameCanvas.clearKeys();
            run(selected);
        } else if (GameCanvas.keyPressed[GameCanvas.keyRightSoft] || GameCanvas.keyPressed[GameCanvas.keyBack]) {
            GameCanvas.menu = null;
        } else if (GameCanvas.pointerReleased) {
            // A tap on a row runs it. For example, pointerY = itemsY + 45 gives row 2. A tap
            // outside the whole box closes the menu, and a tap on the title does nothing.
            if (GameCanvas.isInside(x, itemsY, width, n * 20)) {
                GameCanvas.clearKeys();
                run((GameCanvas.pointerY - itemsY) / 20);
            } else if (!GameCanvas.isInside(x, y, width, itemsY - y + n * 20 + 4)) {
                GameCanvas.menu = null;
            }
        }
        GameCanvas.clearKeys();
    }

    /**
     * A bad index, such as one from a tap on the box edge, is ignored.
     */
    private void run(int index) {
        if (index < 0 || index >= commands.size()) {
            return;
        }
        chosenIndex = index;
        Command c = (Command) commands.elementAt(index);
        // The menu is cleared before the action runs, so an action that opens a new menu keeps it.
        // Actions can read chosenIndex for the row that was picked.
        GameCanvas.menu = null;
        if (c.action != null) {
            c.action.execute();
        }
    }

    public void paint(Graphics g) {
        int n = commands.size();
        // This height matches the area update checks for taps that close the menu.
        ScreenDrawer.drawDefaultBox(g, x, y, width, itemsY - y + n * 20 + 4);
        if (titleLines != null) {
            for (int i = 0; i < titleLines.length; i++) {
                TextRenderer.drawText(g, titleLines[i], x + (width >> 1), y + 11 + i * 15, ScreenDrawer.textColor, 3);
            }
        }
        for (int i = 0; i < n; i++) {
            Command c = (Command) commands.elementAt(i);
            int cy = itemsY + i * 20;
            if (i == selected) {
                ScreenDrawer.fillBackground(g, x + 3, cy, width - 6, 20);
            }
            if (c.label != null) {
                // Anchor 3 is Graphics.HCENTER | VCENTER, which centres the label or icon in the
                // row.
                TextRenderer.drawText(g, c.label, x + (width >> 1), cy + 10, ScreenDrawer.textColor, 3);
            } else {
                GameResources.menuIconSprite.drawFrame(c.iconIndex, x + (width >> 1), cy + 10, 0, 3, g);
            }
        }
    }
}
