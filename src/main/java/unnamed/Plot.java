package unnamed;

import javax.microedition.lcdui.Graphics;

// One farm plot (LevelManager.plots), on the map tile (cellX, cellY), centred at (x, y).
public final class Plot {
    public int cellX;
    public int cellY;
    public int x;
    public int y;
    // 0 untilled, 1 tilled
    public byte soilState;
    // needs water
    public boolean dry;
    public Crop crop;
    // the plot holding the fruit tree that covers this one, -1 none
    public byte parentIndex = -1;
    // seconds the water lasts, 0 for as long as the server says
    private short waterTime;

    public Plot(int col, int row) {
        cellX = col;
        cellY = row;
        x = col * 24 + 12;
        y = row * 24 + 12;
    }

    public void setTimer(short time) {
        dry = false;
        waterTime = time;
    }

    // an item used on the whole farm waters the tilled plots
    public void water() {
        dry = false;
    }

    // one second
    public void tick() {
        if (!dry && waterTime > 0 && --waterTime == 0) {
            dry = true;
        }
        if (crop != null && !dry) {
            crop.tick();
        }
    }

    public void draw(Graphics g) {
        if (soilState == 0) {
            return;
        }
        // the shapes stay under the art, which may be blank
        g.setColor(dry ? 0x9A6A3A : 0x5E3A1A);
        g.fillRect(x - 11, y - 11, 22, 22);
        g.setColor(dry ? 0x7A4E26 : 0x4A2A10);
        for (int i = -8; i <= 8; i += 8) {
            g.drawLine(x - 10, y + i, x + 10, y + i);
        }
        if (GameResources.soilSprite != null) {
            GameResources.soilSprite.drawFrame(dry ? 0 : 1, x, y, 0, Graphics.VCENTER | Graphics.HCENTER, g);
        }
    }
}
