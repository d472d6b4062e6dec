package unnamed;

import javax.microedition.lcdui.Graphics;

// A fixed thing of the map (a house, a shed): LevelManager.mapObjects, drawn in y order with the entities,
// or LevelManager.topObjects, drawn over everything. id is the item shown there. Position and size in pixels,
// (x, y) the middle of its bottom edge.
public final class MapObject {
    public short id;
    public int x;
    public int y;
    public int width;
    public int height;

    public MapObject(short id, int x, int y, int width, int height) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // its shadow on the ground
    public void drawBase(Graphics g) {
        g.setColor(0x3A6A2A);
        g.fillArc(x - width / 2 - 4, y - 8, width + 8, 14, 0, 360);
    }

    public void draw(Graphics g) {
        int left = x - width / 2;
        int wall = height * 3 / 5;
        g.setColor(0xE8D8B0);
        g.fillRect(left, y - wall, width, wall);
        g.setColor(0xB03A2A + (id & 3) * 0x102020);
        g.fillTriangle(left - 4, y - wall, x, y - height, left + width + 4, y - wall);
        g.setColor(0x7A4E26);
        g.fillRect(x - 6, y - 18, 12, 18);
        g.setColor(0x5A3A1A);
        g.drawRect(left, y - wall, width - 1, wall - 1);
        if (id >= 0 && id < ItemImages.images.length && ItemImages.images[id] != null) {
            g.drawImage(ItemImages.images[id], x, y - wall, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
