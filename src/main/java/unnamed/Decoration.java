package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A task of the board (GameScreen.decorations, screen state 30): id -1 once done.
public final class Decoration {
    // the board can be opened from the NPC menu
    public static boolean enabled;
    // the board changed at noon
    public static boolean needsRefresh;
    public static boolean listOpen;

    public String name;
    public byte id;
    public byte level;
    public short reward;
    public Image image;
    private int bob;

    public Decoration(String name, byte id, byte level, short reward, Image image) {
        this.name = name;
        this.id = id;
        this.level = level;
        this.reward = reward;
        this.image = image;
    }

    public void update() {
        bob = (bob + 1) % 16;
    }

    // three a row over the board; the selected one raised and framed
    public void draw(Graphics g) {
        int i = 0;
        while (i < GameScreen.decorations.length && GameScreen.decorations[i] != this) {
            i++;
        }
        int w = (GameScreen.screenWidth - 20) / 3;
        int x = 10 + i % 3 * w + w / 2;
        int y = 70 + i / 3 * 80;
        boolean selected = i == GameScreen.selectedIndex;
        if (selected) {
            y -= bob < 8 ? bob / 2 : (16 - bob) / 2;
            g.setColor(0xFFFF00);
            g.drawRect(x - w / 2 + 2, y - 8, w - 4, 76);
        }
        g.setColor(0xF0E0B0);
        g.fillRect(x - 15, y, 30, 30);
        if (image != null) {
            g.drawImage(image, x, y + 30, Graphics.BOTTOM | Graphics.HCENTER);
        }
        TextRenderer.drawText(g, name, x, y + 34, 0xFFFFFF, Graphics.TOP | Graphics.HCENTER);
        if (id == -1) {
            if (GameResources.checkIcon != null) {
                g.drawImage(GameResources.checkIcon, x + 12, y + 4, Graphics.VCENTER | Graphics.HCENTER);
            }
        } else {
            TextRenderer.drawText(g, "+" + reward, x, y + 50, 0xFFFF80, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
