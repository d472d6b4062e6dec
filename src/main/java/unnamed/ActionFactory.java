/*
 * Places a map character on the 24 px tile grid and keeps its speech bubble in step with how close
 * the local player is each time updateNpc runs. On activate, state and then templateId decide one
 * path: a land-expansion confirmation, a direct request to the server, a popup menu of commands,
 * or failing all of these the greeting bubble. draw paints either the expansion sign or a figure
 * built from rectangles and arcs, with its name below.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

// A character of the map (LevelManager.npcs) with a speech bubble, or (templateId -100, state 10)
// the sign for expanding the farm. The fire key opens the NPC's menu: 214 the task board, 21 the vending
// machine (its lists, -9 6), 1 the animal dealer (the pens, -28 0 and 1; the feed, -22 0), 2 the mill (-26 5 and 6), 3 the storage (-18 0),
// 4 the kitchen, 5 the fish pond, 6 the smith, 7 the market stall (ProductionMenuAction), 8 the calendar (-19 0).
public final class ActionFactory extends Entity {
    public short templateId;
    public String name = "";
    public String greeting;
    public byte state;
    /**
     * Only draw checks this; activate does not.
     */
    public boolean visible = true;
    public int questId = -1;
    /**
     * Null while no bubble is shown; updateNpc keeps the wrapped greeting while the player stays
     * near.
     */
    public String[] speechLines;
    public int bubbleX;
    public int bubbleY;
    public int bubbleWidth;
    public int bubbleHeight;
    /**
     * Used only to lift the bubble above the head.
     */
    public int height = 40;

    public ActionFactory(short templateId, byte col, byte row) {
        kind = 2;
        this.templateId = templateId;
        // The tile's centre column and 4 px above its bottom: col 3, row 2 gives (84, 68).
        x = col * 24 + 12;
        y = row * 24 + 20;
    }

    // greets the local player who comes close
    public void updateNpc() {
        Player p = Player.current();
        // Both distances must be under 48 px, two tiles; with no greeting the bubble never shows.
        boolean near = greeting != null && BackgroundPainter.abs(p.x - x) < 48 && BackgroundPainter.abs(p.y - y) < 48;
        if (!near) {
            speechLines = null;
            return;
        }
        if (speechLines == null) {
            speechLines = FontRenderer.defaultFont.wrapText(greeting, 120);
        }
        // Width is the widest line plus 10, height 15 per line plus 8. Two lines with the widest
        // at 80 px give a 90 by 38 box at x - 45, y - 92.
        bubbleWidth = 0;
        for (int i = 0; i < speechLines.length; i++) {
            bubbleWidth = Math.max(bubbleWidth, TextRenderer.stringWidth(speechLines[i]) + 10);
        }
        bubbleHeight = speechLines.length * 15 + 8;
        bubbleX = x - bubbleWidth / 2;
        bubbleY = y - height - bubbleHeight - 14;
    }

    public void activate() {
        // Tested before templateId, so an expansion sign never opens an NPC menu whatever its
        // template.
        if (state == 10) {
            GameCanvas.showConfirm("Bạn có muốn mở rộng đất không?", new Command((byte) 1, new CloseDialogCommand(GameScreen.getInstance())));
            return;
        }
        // These templates act at once, with no menu.
        if (templateId == 214) {
            GameScreen.getInstance().initMenu();
            return;
        }
        if (templateId == 3) {
            NetworkClient.getInstance().sendCommand(-18, 0);
            return;
        }
        if (templateId == 8) {
            NetworkClient.getInstance().requestCalendar(0);
            return;
        }
        if (templateId == 9) {
            NetworkClient.getInstance().sendCommand(-26, 9);
            return;
        }
        Vector commands = new Vector();
        switch (templateId) {
            case 21:
                commands.addElement(new Command("Mua hạt giống", new ShopListAction(this, 0)));
                commands.addElement(new Command("Mua vật phẩm", new ShopListAction(this, 1)));
                break;
            case 1:
                commands.addElement(new Command("Mở rộng chuồng 1", new ServerCommandAction28_0(this)));
                commands.addElement(new Command("Mở rộng chuồng 2", new ServerCommandAction28_1(this)));
                commands.addElement(new Command(GameResources.pet, new ServerCommandAction28_2(this)));
                commands.addElement(new Command(GameResources.pet + " chuồng 2", new ServerCommandAction28_3(this)));
                commands.addElement(new Command("Ấp trứng", new ProductionMenuAction(this, 29)));
                commands.addElement(new Command(GameResources.upgradeTitles[0], new ProductionMenuAction(this, 13)));
                break;
            case 2:
                commands.addElement(new Command(GameResources.processingNames[1], new ServerCommandAction26_5(this)));
                commands.addElement(new Command(GameResources.processingNames[2], new ServerCommandAction26_6(this)));
                break;
            case 4:
                commands.addElement(new Command("Nấu ăn", new ProductionMenuAction(this, 20)));
                commands.addElement(new Command("Công thức món ăn", new ProductionMenuAction(this, 21)));
                break;
            case 5:
                commands.addElement(new Command("Thả cá", new ProductionMenuAction(this, 31)));
                commands.addElement(new Command("Cho cá ăn", new ProductionMenuAction(this, 37)));
                break;
            case 6:
                commands.addElement(new Command(GameResources.upgradeTitles[1], new ProductionMenuAction(this, 33)));
                commands.addElement(new Command("Chế tạo", new ProductionMenuAction(this, 25)));
                commands.addElement(new Command("Nâng cấp nông trại", new ProductionMenuAction(this, 32)));
                break;
            case 7:
                commands.addElement(new Command("Quầy hàng của tôi", new ProductionMenuAction(this, 12)));
                break;
        }
        // A template with no entries shows its greeting bubble now. The next updateNpc keeps it if
        // the player is near and drops it otherwise.
        if (commands.size() > 0) {
            PopupMenu.show(commands, 2);
        } else if (greeting != null) {
            speechLines = FontRenderer.defaultFont.wrapText(greeting, 120);
        }
    }

    public void draw(Graphics g) {
        if (!visible) {
            return;
        }
        // The sign is a post and board with a cross; openLandImage is drawn over it when loaded.
        if (state == 10) {
            g.setColor(0x8B5A2B);
            g.fillRect(x - 1, y - 20, 3, 20);
            g.fillRect(x - 10, y - 26, 20, 12);
            g.setColor(0xFFFFFF);
            g.drawLine(x - 4, y - 20, x + 4, y - 20);
            g.drawLine(x, y - 24, x, y - 16);
            if (GameResources.openLandImage != null) {
                g.drawImage(GameResources.openLandImage, x, y, Graphics.BOTTOM | Graphics.HCENTER);
            }
            return;
        }
        g.setColor(0x2A3A5A);
        g.fillRect(x - 6, y - 12, 12, 12);
        // Body colour shifts with the low 3 bits of templateId: template 2 gives 0x8040A0 +
        // 0x402000 = 0xC060A0.
        g.setColor(0x8040A0 + (templateId & 7) * 0x201000);
        g.fillRect(x - 9, y - 28, 18, 17);
        g.setColor(0xF5C89A);
        g.fillArc(x - 7, y - 40, 14, 14, 0, 360);
        g.setColor(0x604020);
        g.fillArc(x - 8, y - 42, 16, 10, 0, 180);
        g.setColor(0);
        g.fillRect(x - 4, y - 34, 2, 2);
        g.fillRect(x + 2, y - 34, 2, 2);
        // The name goes in yellow just below the feet.
        TextRenderer.drawText(g, name, x, y + 1, 0xFFFF00, Graphics.TOP | Graphics.HCENTER);
    }
}
