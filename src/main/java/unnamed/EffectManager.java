/*
 * Moves one fixed pool of 40 drop positions, held in screen coordinates. apply scatters the drops,
 * update moves and recycles them, and the draw methods add the camera offset. reset only clears
 * the weather and leaves the positions as they are. A weather value outside 1 to 3 makes update
 * and drawAbove return at once; drawBelow draws only for 1 and 2.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// The weather over the map, set with the clock (packet -6 case 1): 1 rain, 2 storm, 3 snow, otherwise clear.
public final class EffectManager {
    private static final int COUNT = 40;
    private static byte weather;
    private static int[] dropX = new int[COUNT];
    private static int[] dropY = new int[COUNT];

    public static void reset() {
        weather = 0;
    }

    public static void apply(byte ambience) {
        weather = ambience;
        for (int i = 0; i < COUNT; i++) {
            dropX[i] = BackgroundPainter.random(0, GameScreen.screenWidth + 40);
            dropY[i] = BackgroundPainter.random(0, GameScreen.screenHeight);
        }
    }

    public static void update() {
        if (weather < 1 || weather > 3) {
            return;
        }
        // Fall per update in pixels: snow 2, storm 12, rain 8.
        int fall = weather == 3 ? 2 : weather == 2 ? 12 : 8;
        for (int i = 0; i < COUNT; i++) {
            dropY[i] += fall;
            // Leftward drift: storm 4, rain 1. For snow it is i & 1, so even flakes fall straight
            // and odd ones drift 1.
            dropX[i] -= weather == 2 ? 4 : weather == 3 ? (i & 1) : 1;
            // A drop past the bottom or the left edge restarts up to 40 px above the top. Its new
            // x spans width + 40, so the leftward drift still reaches the right edge.
            if (dropY[i] > GameScreen.screenHeight || dropX[i] < 0) {
                dropX[i] = BackgroundPainter.random(0, GameScreen.screenWidth + 40);
                dropY[i] = -BackgroundPainter.random(0, 40);
            }
        }
    }

    // splashes on the ground, under the entities
    public static void drawBelow(Graphics g) {
        if (weather != 1 && weather != 2) {
            return;
        }
        g.setColor(0xB0D0F0);
        // Every fourth drop makes 10 splashes, each taking its y from the drop two ahead, e.g.
        // splash 36 uses dropY[38].
        for (int i = 0; i < COUNT; i += 4) {
            g.drawArc(GameScreen.cameraX + dropX[i], GameScreen.cameraY + dropY[(i + 2) % COUNT], 6, 3, 0, 360);
        }
    }

    // the falling rain or snow, over everything
    public static void drawAbove(Graphics g) {
        if (weather < 1 || weather > 3) {
            return;
        }
        Sprite sprite = weather == 1 ? GameResources.rainSprite : weather == 2 ? GameResources.stormSprite : GameResources.snowSprite;
        g.setColor(weather == 3 ? 0xFFFFFF : 0xC0D8F0);
        for (int i = 0; i < COUNT; i++) {
            int sx = GameScreen.cameraX + dropX[i];
            int sy = GameScreen.cameraY + dropY[i];
            if (weather == 3) {
                g.fillRect(sx, sy, 2, 2);
            } else {
                g.drawLine(sx, sy, sx - (weather == 2 ? 4 : 1), sy + 6);
            }
            if (sprite != null) {
                // The frame alternates with the drop's parity and is drawn over the line or
                // square.
                sprite.drawFrame(i % 2, sx, sy, 0, 0, g);
            }
        }
    }
}
