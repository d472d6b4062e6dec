package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

// One element of the fireworks show in GameScreen.fireworkOverlays, drawn over a black screen.
// Kind 1 keeps the show's time and ends it; the others are bursts that rise again at random places.
public final class Overlay {
    private static final Random random = new Random();
    private static final int[] dirX = {10, 7, 0, -7, -10, -7, 0, 7};
    private static final int[] dirY = {0, 7, 10, 7, 0, -7, -10, -7};
    private byte kind;
    private int x;
    private int y;
    private int timer;
    private int color;

    public Overlay() {
        // The first burst comes a random 1 to 20 updates later, so bursts are staggered.
        timer = -1 - random.nextInt(20);
    }

    public Overlay(byte kind) {
        this.kind = kind;
        // The show lasts 150 updates.
        timer = 150;
    }

    public void update() {
        if (kind == 1) {
            if (--timer <= 0) {
                // Clearing the vector ends the show, this overlay included.
                GameScreen.fireworkOverlays.removeAllElements();
            }
            return;
        }
        // A burst shows for timer values 1 to 24, then waits 1 to 10 updates.
        if (++timer > 24) {
            timer = -1 - random.nextInt(10);
        }
        if (timer == 0) {
            // Math.max keeps the bound positive on screens 40 pixels wide or less.
            x = 20 + random.nextInt(Math.max(1, GameScreen.screenWidth - 40));
            y = 20 + random.nextInt(Math.max(1, GameScreen.screenHeight / 2));
            // The OR with 0x808080 keeps each channel at 128 or above, so colours stay bright.
            color = 0x808080 | random.nextInt(0x1000000);
        }
    }

    public void draw(Graphics g) {
        if (kind == 1 || timer <= 0) {
            return;
        }
        // The radius grows to 12 and holds; from timer 18 the sparks turn grey.
        int r = timer < 12 ? timer : 12;
        g.setColor(timer < 18 ? color : 0x606060);
        for (int i = 0; i < 8; i++) {
            // At radius 12 a spoke reaches 36 pixels out, and the sparks sink one pixel every 4
            // updates.
            g.fillRect(x + dirX[i] * r * 3 / 10, y + dirY[i] * r * 3 / 10 + (timer >> 2), 2, 2);
        }
    }
}
