package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// What grows on a plot (Plot.crop); typeId -1 when the plot is empty.
// The tables per crop type come from the server (-2, -33, -6 case 6); the byte loops of the packet
// handlers walk them, so they hold at most 127 types.
public final class Crop {
    // per type: the server's three times, the first being the time of one growth stage, in seconds
    public static short[][] growTimes = new short[127][];
    public static Image[][] images = new Image[127][];
    // per type: 1 a fruit tree over 3 x 3 plots (seed icons), 0 a plain crop
    public static byte[] kinds = new byte[127];

    public short typeId;
    public String name = "";
    // 0 seed, 1 to 3 growing, 4 ripe
    public byte stage;
    public boolean boosted;
    // a pest on the crop, shown at markX, markY
    public boolean marked;
    public int markX;
    public int markY;
    public short timeLeft;
    public int growTime;

    public Crop(byte typeId) {
        this.typeId = typeId;
    }

    // a new seed was planted: its pictures, and the time of its first stage when the type is known
    public void refresh() {
        stage = 0;
        boosted = false;
        marked = false;
        timeLeft = 0;
        if (typeId < 0 || typeId >= images.length) {
            return;
        }
        if (images[typeId] == null) {
            images[typeId] = new Image[3];
            for (byte k = 0; k < 3; k++) {
                images[typeId][k] = kinds[typeId] == 1 ? GameResources.seedIcons[k] : GameResources.caytrongArchive.load(typeId + "" + k);
            }
        }
        if (growTimes[typeId] != null) {
            timeLeft = growTimes[typeId][0];
        }
    }

    public void setMarkPosition(int col, int row) {
        marked = true;
        markX = col * 24 + 16;
        markY = row * 24 + 6;
    }

    public void setTimeLeft(short time) {
        timeLeft = time;
    }

    // after a harvest: a tree grows again from stage at time; anything else leaves the plot empty
    public void harvest(short time, byte stage, int index) {
        if (time > 0) {
            this.stage = stage;
            timeLeft = time;
            return;
        }
        if (typeId > -1 && typeId < kinds.length && kinds[typeId] == 1) {
            GameScreen.setCellFlags(index, (byte) -1);
        }
        typeId = -1;
        this.stage = 0;
        boosted = false;
        marked = false;
        timeLeft = 0;
    }

    // one second of growth
    public void tick() {
        if (typeId < 0 || typeId >= kinds.length || stage >= 4 || timeLeft <= 0 || --timeLeft > 0) {
            return;
        }
        stage++;
        if (stage == 3 && kinds[typeId] != 1) {
            stage = 4;
        }
        if (stage < 4 && growTimes[typeId] != null) {
            timeLeft = growTimes[typeId][0];
        }
    }

    // the crop on the plot centred at (x, y)
    public void draw(Graphics g, int x, int y) {
        if (typeId < 0 || typeId >= kinds.length) {
            return;
        }
        boolean tree = kinds[typeId] == 1;
        Image img = stage == 0 || images[typeId] == null ? null : images[typeId][stage > 3 ? 2 : stage - 1];
        if (stage == 0) {
            g.setColor(0x5A3A1A);
            g.fillRect(x - 6, y, 3, 3);
            g.fillRect(x - 1, y - 3, 3, 3);
            g.fillRect(x + 4, y + 1, 3, 3);
        } else if (tree) {
            g.setColor(0x6B4226);
            g.fillRect(x - 4, y - 8 * stage + 20, 8, 8 * stage + 10);
            g.setColor(0x2E8B2E);
            g.fillArc(x - 10 * stage, y - 16 * stage + 12, 20 * stage, 14 * stage, 0, 360);
        } else {
            int h = stage > 3 ? 18 : stage * 5;
            g.setColor(0x3CB43C);
            g.fillRect(x - 1, y + 8 - h, 3, h);
            g.fillArc(x - 7, y + 4 - h, 7, 5, 0, 360);
            g.fillArc(x + 1, y + 6 - h, 7, 5, 0, 360);
        }
        if (stage == 4) {
            g.setColor(0xE03020 + (typeId * 0x1F3) % 0x3F00);
            g.fillArc(x - 6, y - (tree ? 30 : 10), 5, 5, 0, 360);
            g.fillArc(x + 2, y - (tree ? 24 : 6), 5, 5, 0, 360);
        }
        // the art, which may be blank, over the shapes
        if (img != null) {
            g.drawImage(img, x, y + (tree ? 34 : 10), Graphics.BOTTOM | Graphics.HCENTER);
        }
        if (boosted) {
            g.setColor(0xFFFFFF);
            g.drawLine(x + 8, y + 4, x + 10, y + 6);
        }
        if (marked) {
            g.setColor(0);
            g.fillArc(markX - 3, markY - 2, 6, 4, 0, 360);
            g.drawLine(markX - 4, markY - 3, markX + 4, markY + 2);
        }
    }
}
