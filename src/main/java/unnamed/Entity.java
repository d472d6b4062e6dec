package unnamed;

import javax.microedition.lcdui.Graphics;

// A thing on the map, held in GameScreen.activeSprites and drawn in y order.
// kind: 1 player, 2 NPC, 3 obstacle, 4 placed object, 5 farm animal, 6 creature (0 and 4 cannot be targeted).
public class Entity {
    public byte kind;
    public byte type;
    /**
     * x and y are map pixels; y also sets the draw order among entities.
     */
    public int x;
    public int y;

    // the fire key on the targeted entity
    public void activate() {
    }

    /**
     * Draws nothing unless a subclass overrides it.
     */
    public void draw(Graphics g) {
    }
}
