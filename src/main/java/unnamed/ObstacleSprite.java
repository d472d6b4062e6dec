package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A stump or a rock on the farm (packet -9 case 4), cleared with the axe or the hammer.
// (x, y) is the top left of its tile.
public final class ObstacleSprite extends Entity {
    public int id;
    public String name;
    public Image image;
    // 0 the axe, 1 the hammer, otherwise either
    public byte tool;

    public ObstacleSprite(int id, short type, String name, int x, int y, byte tool, Image image) {
        // Kind 3 marks an obstacle among the entities; players use kind 1.
        kind = 3;
        this.id = id;
        // The short is narrowed to a byte, so values above 127 wrap.
        this.type = (byte) type;
        this.name = name;
        this.x = x;
        this.y = y;
        this.tool = tool;
        this.image = image;
    }

    // the tools that clear it, in the farm tool bar
    public void activate() {
        GameScreen screen = GameScreen.getInstance();
        // Tool 0 offers only command 6, tool 1 only command 7, and any other value both.
        screen.toolbarEntries.removeAllElements();
        if (tool != 1) {
            screen.toolbarEntries.addElement(new CommandEntry((byte) 6, new SixthCommandAction(screen)));
        }
        if (tool != 0) {
            screen.toolbarEntries.addElement(new CommandEntry((byte) 7, new SeventhCommandAction(screen)));
        }
        // The menu is laid out again after its entries change.
        screen.layoutMenu();
    }

    public void draw(Graphics g) {
        // Grey for hammer obstacles, brown for the others.
        g.setColor(tool == 1 ? 0x8A8A8A : 0x7A5230);
        g.fillRoundRect(x + 2, y + 8, 20, 16, 8, 8);
        g.setColor(tool == 1 ? 0x5A5A5A : 0x4A3018);
        g.drawRoundRect(x + 2, y + 8, 20, 16, 8, 8);
        // the art, which may be blank, over the shape
        if (image != null) {
            // Anchored at the bottom centre of the 24-pixel tile: x + 12, y + 24.
            g.drawImage(image, x + 12, y + 24, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
