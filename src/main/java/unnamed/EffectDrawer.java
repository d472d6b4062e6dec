package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Pieces of the scene images (packet -100): entries[id] = {image index, x, y, w, h} into GameResources.sceneImages;
// and the avatar part tables: per style, the entry ids of its 4 facings.
public final class EffectDrawer {
    public static short[][] entries;
    /**
     * Each table spans 40 ids, so the four tables never overlap.
     */
    public static short[][] hairStyles = parts(0, 10);
    public static short[][] clothes = parts(40, 10);
    public static short[][] hats = parts(80, 10);
    public static short[][] accessories = parts(120, 10);

    /**
     * Ids run four per style: style i has ids firstId + 4i to firstId + 4i + 3, so clothes style 2
     * is 48 to 51.
     */
    private static short[][] parts(int firstId, int count) {
        short[][] table = new short[count][4];
        for (int i = 0; i < count; i++) {
            for (int d = 0; d < 4; d++) {
                table[i][d] = (short) (firstId + i * 4 + d);
            }
        }
        return table;
    }

    public static void draw(Graphics g, int id, int x, int y, int transform, int anchor) {
        // Unknown ids, or entries or images not loaded yet, draw nothing.
        if (entries == null || id < 0 || id >= entries.length || GameResources.sceneImages == null) {
            return;
        }
        short[] entry = entries[id];
        Image img = entry[0] < GameResources.sceneImages.length ? GameResources.sceneImages[entry[0]] : null;
        // Empty regions or regions running past the image edge are skipped, since drawRegion
        // throws on those.
        if (img != null && entry[3] > 0 && entry[4] > 0 && entry[1] + entry[3] <= img.getWidth() && entry[2] + entry[4] <= img.getHeight()) {
            g.drawRegion(img, entry[1], entry[2], entry[3], entry[4], transform, x, y, anchor);
        }
    }
}
