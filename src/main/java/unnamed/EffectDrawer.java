package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Pieces of the scene images (packet -100): entries[id] = {image index, x, y, w, h} into GameResources.sceneImages;
// and the avatar part tables: per style, the entry ids of its 4 facings.
public final class EffectDrawer {
    public static short[][] entries;
    public static short[][] hairStyles = parts(0, 10);
    public static short[][] clothes = parts(40, 10);
    public static short[][] hats = parts(80, 10);
    public static short[][] accessories = parts(120, 10);

    private static short[][] parts(int firstId, int count) {
        short[][] t = new short[count][4];
        for (int i = 0; i < count; i++) {
            for (int d = 0; d < 4; d++) {
                t[i][d] = (short) (firstId + i * 4 + d);
            }
        }
        return t;
    }

    public static void draw(Graphics g, int id, int x, int y, int transform, int anchor) {
        if (entries == null || id < 0 || id >= entries.length || GameResources.sceneImages == null) {
            return;
        }
        short[] e = entries[id];
        Image img = e[0] < GameResources.sceneImages.length ? GameResources.sceneImages[e[0]] : null;
        if (img != null && e[3] > 0 && e[4] > 0 && e[1] + e[3] <= img.getWidth() && e[2] + e[4] <= img.getHeight()) {
            g.drawRegion(img, e[1], e[2], e[3], e[4], transform, x, y, anchor);
        }
    }
}
