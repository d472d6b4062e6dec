/*
 * Collects stateless helpers used across screens. They cover integer maths with sines scaled by
 * 1024, a camera visibility test and a depth sort for entities, and images made from jar paths or
 * message bytes. They also cover a half-brightness image copy, a cached half-transparent strip for
 * dimming, one string per record store, an SMS send behind a confirmation and the card game's
 * instant-win test. Only the random generator and the dim strip are kept between calls.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import main.GameCanvas;

// Static helpers: maths, images read from the jar or from messages, the dimmed background, saved strings.
public final class BackgroundPainter {
    private static Random rnd = new Random();
    private static Image dimImage;

    public static int abs(int a) {
        return a < 0 ? -a : a;
    }

    // min <= result < max
    public static int random(int min, int max) {
        // Returns min when the range is empty, so random(5, 5) is 5 instead of nextInt(0)
        // throwing.
        return max > min ? min + rnd.nextInt(max - min) : min;
    }

    // x 1024, angle in degrees
    public static int sin(int angle) {
        // sin(90) gives 1024 and sin(-90) gives -1024; the cast truncates toward zero.
        return (int) (Math.sin(Math.toRadians(angle)) * 1024);
    }

    public static int cos(int angle) {
        return (int) (Math.cos(Math.toRadians(angle)) * 1024);
    }

    public static int percent(int value, int max) {
        // percent(3, 8) = 300 / 8 = 37; a zero or negative max gives 0 instead of a division by
        // zero.
        return max > 0 ? value * 100 / max : 0;
    }

    public static boolean contains(int x, int y, int w, int h, int px, int py) {
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    // map position outside the camera view (with a margin for the entity's size)
    public static boolean isOffScreen(int x, int y) {
        // The margin is 60 on three sides but 100 below the view, because entities are anchored at
        // their bottom and reach upward into view from below.
        return x < GameScreen.cameraX - 60 || x > GameScreen.cameraX + GameScreen.screenWidth + 60
                || y < GameScreen.cameraY - 60 || y > GameScreen.cameraY + GameScreen.screenHeight + 100;
    }

    // entities drawn from the top of the map down
    public static void sortByDepth(Vector v) {
        // Insertion sort by y, stable for equal y; a smaller y comes first, so it is drawn first
        // and ends up behind.
        for (int i = 1; i < v.size(); i++) {
            Entity e = (Entity) v.elementAt(i);
            int j = i - 1;
            while (j >= 0 && ((Entity) v.elementAt(j)).y > e.y) {
                v.setElementAt(v.elementAt(j), j + 1);
                j--;
            }
            v.setElementAt(e, j + 1);
        }
    }

    // an image inside a message: short length, PNG bytes; null when the length is 0
    public static Image readImage(NetMessage msg) throws IOException {
        short length = msg.input().readShort();
        // A zero or negative length returns null after only the two length bytes have been read.
        if (length <= 0) {
            return null;
        }
        byte[] data = new byte[length];
        msg.input().readFully(data);
        return Image.createImage(data, 0, length);
    }

    public static short readCount(DataInputStream in) throws IOException {
        return in.readShort();
    }

    public static Image load(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            // A missing or unreadable resource gives a fully transparent 16x16 image instead of an
            // exception.
            return Image.createRGBImage(new int[16 * 16], 16, 16, true);
        }
    }

    public static Image copyImage(Image img) {
        return Image.createImage(img);
    }

    // the same image at half brightness
    public static Image toNightImage(Image img) {
        int w = img.getWidth();
        int h = img.getHeight();
        int[] rgb = new int[w * h];
        img.getRGB(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < rgb.length; i++) {
            // Alpha is kept and each colour channel halved: the whole pixel is shifted right, then
            // 0x7F7F7F drops the bit that spilled in from the channel above, so 0xFF80C040 becomes
            // 0xFF406020.
            rgb[i] = (rgb[i] & 0xFF000000) | ((rgb[i] >> 1) & 0x7F7F7F);
        }
        return Image.createRGBImage(rgb, w, h, true);
    }

    public static void resetClip(Graphics g) {
        // Subtracting the translation puts the clip in screen coordinates, so it covers the whole
        // screen whatever translate is active.
        g.setClip(-g.getTranslateX(), -g.getTranslateY(), GameScreen.screenWidth, GameScreen.screenHeight);
    }

    // dims the whole screen behind a dialog
    public static void drawBackground(Graphics g) {
        if (dimImage == null) {
            // A strip 20 rows high of half-transparent black, built on the first call with the
            // width at that time and reused afterward.
            int[] rgb = new int[GameScreen.screenWidth * 20];
            for (int i = 0; i < rgb.length; i++) {
                rgb[i] = 0x80000000;
            }
            dimImage = Image.createRGBImage(rgb, GameScreen.screenWidth, 20, true);
        }
        for (int y = 0; y < GameScreen.screenHeight; y += 20) {
            // Each strip is placed in screen coordinates whatever the caller's translation; the
            // last strip may run past the bottom edge.
            g.drawImage(dimImage, -g.getTranslateX(), y - g.getTranslateY(), 0);
        }
    }

    // strings saved in the record store, one store per key
    public static String getString(String key) {
        try {
            // The store is created if it is missing and only record 1 is read; any failure,
            // including a record that is not valid UTF, gives the empty string.
            RecordStore rs = RecordStore.openRecordStore(key, true);
            String s = "";
            if (rs.getNumRecords() > 0) {
                byte[] data = rs.getRecord(1);
                s = new DataInputStream(new ByteArrayInputStream(data)).readUTF();
            }
            rs.closeRecordStore();
            return s;
        } catch (Exception e) {
            return "";
        }
    }

    public static void putString(String key, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(value);
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(key, true);
            // Record 1 is overwritten when present, so each key holds one string; exceptions are
            // ignored and the value is then not saved.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    // asks, then sends text to number by SMS
    public static void showNotice(final String number, final String text) {
        // After the player confirms, the loading screen is shown and the SMS is sent from a thread
        // of its own, so the send does not run on the caller's thread.
        GameCanvas.showConfirm(text, new Command((byte) 1, new Action() {
            public void execute() {
                GameCanvas.showLoading();
                new Thread(new SmsSender(number, text)).start();
            }
        }));
    }

    // Tien len "toi trang": four 2s, a dragon 3..A, or six pairs; in the first game also four 3s.
    public static boolean checkInstantWin(Vector hand, boolean firstGame) {
        // counts[r] is the number of cards of each rank: value / 4 gives the rank and % 13 keeps
        // it in range; negative values are skipped.
        int[] counts = new int[13];
        for (int i = 0; i < hand.size(); i++) {
            Card card = (Card) hand.elementAt(i);
            if (card.value >= 0) {
                counts[card.value / 4 % 13]++;
            }
        }
        int pairs = 0;
        int ranks = 0;
        for (int r = 0; r < 13; r++) {
            pairs += counts[r] / 2;
            // ranks counts the distinct ranks 3..A (0..11), leaving out the 2, so 12 means a
            // dragon from 3 to A.
            if (r < 12 && counts[r] > 0) {
                ranks++;
            }
        }
        // && binds tighter than ||, so firstGame affects only the four-3s test. Example: pairs of
        // 3, 4, 5, 6, 7 and 8 give pairs = 6 and win.
        return counts[12] == 4 || ranks == 12 || pairs >= 6 || firstGame && counts[0] == 4;
    }
}
