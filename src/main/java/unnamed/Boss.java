/*
 * Holds one creature's state and moves and draws it. update either walks it to a spot beside its
 * owner or lets it wander near a home point. tick counts down the time of listed animals. draw
 * paints its image, or a fallback shape, with its name, a cage in mode 4, a ring when selected and
 * the time left. copyFrom copies another creature and sets the home point to that creature's
 * position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A creature on the map: a pet (Player.pet), a caught animal in the player's list (Player.bosses, mode 7)
// or held by the player (Player.heldBoss, mode 6), a wild one (GameScreen.wildAnimals), the player's double
// (mode 5), or one in a trap (mode 4). seconds/minutes: the time it has left, counted down each tick.
public final class Boss extends Entity {
    /**
     * Fallback body colours for creatures without an image, picked by type.
     */
    private static final int[] COLORS = {0xE8E0D0, 0xC08040, 0x808080, 0xF0A0B0, 0x60A0E0, 0xE0C040};

    public String name = "";
    public byte level;
    public byte mode;
    public boolean finished;
    public boolean cancelled;
    public int seconds;
    public int minutes;
    public Player owner;
    /**
     * -1 means no owner id is known.
     */
    public int ownerId = -1;
    public Image image;
    public boolean selected;
    public int price;
    public int limit;
    // 6 follows the owner, otherwise wanders
    public byte behavior;
    public byte direction;
    public byte lastDirection;
    private int homeX;
    private int homeY;
    /**
     * wanderTimer counts updates until a new step is chosen; dx and dy are that step.
     */
    private int wanderTimer;
    private int dx;
    private int dy;

    public Boss() {
        kind = 6;
    }

    public Boss(String name, byte type, byte level, int col, int row) {
        kind = 6;
        this.name = name;
        this.type = type;
        this.level = level;
        // The tile centre becomes both position and home: col 2, row 1 gives (60, 36).
        x = homeX = col * 24 + 12;
        y = homeY = row * 24 + 12;
    }

    // the time left, in seconds
    public void setRemainingTime(short time) {
        // 135 becomes 2 minutes 15 seconds.
        minutes = time / 60;
        seconds = time % 60;
    }

    public void setPrice(short value) {
        price = value;
        limit = value;
    }

    public void copyFrom(Boss b) {
        name = b.name;
        type = b.type;
        kind = b.kind;
        level = b.level;
        mode = b.mode;
        x = homeX = b.x;
        y = homeY = b.y;
        finished = b.finished;
        cancelled = b.cancelled;
        seconds = b.seconds;
        minutes = b.minutes;
        owner = b.owner;
        ownerId = b.ownerId;
        image = b.image;
        selected = b.selected;
        price = b.price;
        limit = b.limit;
        behavior = b.behavior;
        direction = b.direction;
        lastDirection = b.lastDirection;
    }

    // every game tick (15 s): the animals in the list count down on their own
    public void tick() {
        if (mode != 7 || finished || cancelled) {
            return;
        }
        // At zero seconds a minute is taken and counted as 60, so 1:01 becomes 0:60 after one
        // tick. 0:01 becomes finished with seconds left at 0.
        if (--seconds <= 0) {
            seconds = 0;
            if (minutes > 0) {
                minutes--;
                seconds = 60;
            } else {
                finished = true;
            }
        }
    }

    public void update() {
        if (behavior == 6 && owner != null) {
            // The target is 20 px to the left for direction -1, 20 to the right for 0, 14 to the
            // right otherwise; 10 px up for 2 and down for 1.
            int tx = owner.x + (owner.direction == -1 ? -20 : owner.direction == 0 ? 20 : 14);
            int ty = owner.y + (owner.direction == 2 ? -10 : owner.direction == 1 ? 10 : 0);
            // Moves at most 3 px per axis each update and stops once the Manhattan distance is 6
            // or less. Home follows, so it wanders from here if following ends.
            if (BackgroundPainter.abs(tx - x) + BackgroundPainter.abs(ty - y) > 6) {
                x += tx > x ? Math.min(3, tx - x) : -Math.min(3, x - tx);
                y += ty > y ? Math.min(3, ty - y) : -Math.min(3, y - ty);
                direction = (byte) (tx > x ? -1 : 0);
            }
            homeX = x;
            homeY = y;
            return;
        }
        // A trapped creature stays still.
        if (mode == 4) {
            return;
        }
        if (--wanderTimer <= 0) {
            wanderTimer = BackgroundPainter.random(20, 60);
            dx = BackgroundPainter.random(-1, 2);
            // A step is along one axis only: dy is drawn only when dx is 0.
            dy = dx != 0 ? 0 : BackgroundPainter.random(-1, 2);
            if (dx != 0) {
                direction = (byte) (dx > 0 ? -1 : 0);
            }
        }
        // A step that would take it more than 40 px across or 30 px up or down from home is
        // skipped whole, not shortened.
        if (BackgroundPainter.abs(x + dx - homeX) <= 40 && BackgroundPainter.abs(y + dy - homeY) <= 30) {
            x += dx;
            y += dy;
        }
    }

    public void draw(Graphics g) {
        int top = y - 18;
        if (image != null) {
            g.drawImage(image, x, y, Graphics.BOTTOM | Graphics.HCENTER);
            // With an image, the label goes above the image's real height instead of the default
            // 18 px.
            top = y - image.getHeight();
        } else {
            // Masking with 0x7F keeps the index non-negative for a byte type: type -1 gives 127 %
            // 6 = 1.
            g.setColor(COLORS[(type & 0x7F) % COLORS.length]);
            g.fillArc(x - 10, y - 16, 20, 16, 0, 360);
            g.fillArc(direction == -1 ? x + 4 : x - 14, y - 22, 10, 10, 0, 360);
            g.setColor(0);
            g.fillRect(direction == -1 ? x + 9 : x - 10, y - 19, 2, 2);
        }
        if (mode == 4) {
            g.setColor(0x6B4A2B);
            for (int i = -12; i <= 12; i += 6) {
                g.drawLine(x + i, top - 2, x + i, y);
            }
            g.drawRect(x - 12, top - 2, 24, y - top + 2);
        }
        if (selected) {
            g.setColor(0xFFFF00);
            g.drawArc(x - 13, y - 6, 26, 10, 0, 360);
        }
        TextRenderer.drawText(g, name, x, top - 2, 0xFFFFFF, Graphics.BOTTOM | Graphics.HCENTER);
        // Shown only for held or listed creatures still counting: 2 minutes 5 seconds reads
        // "2:05".
        if ((mode == 6 || mode == 7) && !finished && (seconds > 0 || minutes > 0)) {
            TextRenderer.drawText(g, minutes + ":" + (seconds < 10 ? "0" : "") + seconds, x, top - 16, 0xFFFF80, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
