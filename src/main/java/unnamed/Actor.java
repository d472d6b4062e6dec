/*
 * Holds one farm animal's state as sent by the server. updateAll counts down its six timers and
 * the dealer's wait by 15 seconds per call. Each animal wanders left and right near the point
 * where it was first updated, and it is drawn either from the scene sprites or, without them, as
 * filled shapes. Every timer is a minutes/seconds pair that updateAll folds into total seconds,
 * reduces and splits again. release rebuilds GameScreen.actors without this animal and decrements
 * the static count that the constructor increments.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// A farm animal (GameScreen.actors), of entity kind 5; type 0 poultry, 1 livestock (2, 3 other pens).
// The timers are split as minutes and seconds, as the server sends them in seconds.
public final class Actor extends Entity {
    public static int count;
    // the first scene entry (EffectDrawer) of the animal pictures
    public static int baseId;
    // the dealer's next delivery
    public static short waitMinutes;
    public static byte waitSeconds;
    public static short waitingCount;
    // the height of each model, to place texts over its head
    public static final byte[] heights = new byte[128];

    static {
        for (int i = 0; i < heights.length; i++) {
            // Heights cycle 20, 24, 28, 32 by the low two bits of the model id; for example, model
            // 6 gives 20 + 2 * 4 = 28.
            heights[i] = (byte) (20 + (i & 3) * 4);
        }
    }

    public byte id;
    public byte modelId;
    // the place in the pen, -1 none
    public byte slot;
    public boolean flagged;
    // 0 growing, 1 producing, 2 breeding, 3 product ready
    public byte state;
    // 0 idle (can be started), otherwise busy (can be stopped)
    public byte phase;
    // 1 well, 2 sick, 3 dying
    public byte condition = 1;
    public boolean sick;
    // 1 hungry
    public byte hungerState;
    public byte stage;
    public short product;
    public byte animFrame;
    public byte frames = 1;
    public short stayMinutes;
    public byte staySeconds;
    public short growMinutes;
    public byte growSeconds;
    public short produceMinutes;
    public byte produceSeconds;
    public short breedMinutes;
    public byte breedSeconds;
    public short hungerMinutes;
    public byte hungerSeconds;
    public short extraMinutes;
    public byte extraSeconds;
    private int homeX = -1;
    private int homeY;
    private int dx;
    private int wanderTimer;

    public Actor(byte id, byte type, byte modelId, byte slot, boolean flagged, byte state, byte phase) {
        this.id = id;
        this.kind = 5;
        this.type = type;
        this.modelId = modelId;
        this.slot = slot;
        this.flagged = flagged;
        this.state = state;
        this.phase = phase;
        count++;
    }

    // every game tick (15 s): the timers of all animals and of the dealer
    public static void updateAll() {
        // Example: 1 min 10 s is 70 s, minus 15 gives 55, stored as 0 min 55 s; 0 min 10 s clamps
        // to 0 min 0 s.
        int t = left(waitMinutes, waitSeconds);
        waitMinutes = (short) (t / 60);
        waitSeconds = (byte) (t % 60);
        if (GameScreen.actors == null) {
            return;
        }
        // Null entries are skipped, so a hole in the array does not stop the countdown of the
        // others.
        for (int i = GameScreen.actors.length - 1; i >= 0; i--) {
            Actor a = GameScreen.actors[i];
            if (a == null) {
                continue;
            }
            t = left(a.stayMinutes, a.staySeconds);
            a.stayMinutes = (short) (t / 60);
            a.staySeconds = (byte) (t % 60);
            t = left(a.growMinutes, a.growSeconds);
            a.growMinutes = (short) (t / 60);
            a.growSeconds = (byte) (t % 60);
            t = left(a.produceMinutes, a.produceSeconds);
            a.produceMinutes = (short) (t / 60);
            a.produceSeconds = (byte) (t % 60);
            t = left(a.breedMinutes, a.breedSeconds);
            a.breedMinutes = (short) (t / 60);
            a.breedSeconds = (byte) (t % 60);
            t = left(a.hungerMinutes, a.hungerSeconds);
            a.hungerMinutes = (short) (t / 60);
            a.hungerSeconds = (byte) (t % 60);
            t = left(a.extraMinutes, a.extraSeconds);
            a.extraMinutes = (short) (t / 60);
            a.extraSeconds = (byte) (t % 60);
        }
    }

    private static int left(int minutes, int seconds) {
        // The sum is worked out in int, so minutes * 60 cannot overflow a short; the result is
        // never larger than the input, so it fits back into the pair.
        int t = minutes * 60 + seconds - 15;
        return t < 0 ? 0 : t;
    }

    // taken off the farm
    public void release() {
        Actor[] old = GameScreen.actors;
        if (old == null) {
            return;
        }
        // Two passes are needed because an array cannot shrink: the first counts the entries to
        // keep, the second copies them. Every entry equal to this is dropped.
        int n = 0;
        for (int i = 0; i < old.length; i++) {
            if (old[i] != this) {
                n++;
            }
        }
        Actor[] actors = new Actor[n];
        n = 0;
        for (int i = 0; i < old.length; i++) {
            if (old[i] != this) {
                actors[n++] = old[i];
            }
        }
        GameScreen.actors = actors;
        count--;
    }

    public void activate() {
        GameScreen.getInstance().buildPlotMenu(this);
    }

    // walks about its pen
    public void update() {
        // -1 marks that no home is set yet; the first update takes the current position as the
        // centre of the wandering range.
        if (homeX == -1) {
            homeX = x;
            homeY = y;
        }
        // A dying animal only runs its frame counter up to 20 and holds it there; it no longer
        // moves.
        if (condition == 3) {
            if (animFrame < 20) {
                animFrame++;
            }
            return;
        }
        animFrame = (byte) ((animFrame + 1) % 40);
        // Every 20 to 79 ticks a new step is chosen: a growing animal (state 0) takes steps of
        // -2..2, any other animal -1..1.
        if (--wanderTimer <= 0) {
            wanderTimer = BackgroundPainter.random(20, 80);
            dx = state == 0 ? BackgroundPainter.random(-2, 3) : BackgroundPainter.random(-1, 2);
        }
        // The animal moves only on even frames, and only while the new x stays within 36 pixels of
        // home; otherwise it stands until the next step is chosen.
        if (animFrame % 2 == 0 && BackgroundPainter.abs(x + dx - homeX) <= 36) {
            x += dx;
        }
    }

    // off screen with its product ready: only the animation goes on
    public void updateHidden() {
        animFrame = (byte) ((animFrame + 1) % 40);
    }

    public void draw(Graphics g) {
        // The mask keeps the index in 0..127 even when the byte model id is negative.
        int h = heights[modelId & 0x7F];
        if (state == 0) {
            h = h * 2 / 3;
        }
        if (EffectDrawer.entries != null) {
            // Sprite index = baseId + modelId * frames + (animFrame / 10) % frames; with frames 2,
            // animFrame 15 gives offset 1 and 25 gives 0. The argument 2 is passed while the
            // animal walks right.
            EffectDrawer.draw(g, baseId + modelId * frames + animFrame / 10 % frames, x, y, dx > 0 ? 2 : 0, Graphics.BOTTOM | Graphics.HCENTER);
        } else if (condition == 3) {
            g.setColor(0x909090);
            g.fillArc(x - h / 2, y - h / 3, h, h / 3, 0, 360);
        } else {
            // Fallback shapes: poultry (type 0) has a body as wide as it is high, other types 1.5
            // times as wide; the head sits on the side the animal walks toward.
            int w = h * (type == 0 ? 1 : 3) / 2;
            g.setColor(type == 0 ? 0xF8F4E8 : type == 1 ? 0xC89060 : 0xE8B0C0);
            g.fillArc(x - w / 2, y - h * 3 / 4, w, h * 3 / 4, 0, 360);
            int hx = dx > 0 ? x + w / 2 - 4 : x - w / 2 - 4;
            g.fillArc(hx, y - h, h / 2, h / 2, 0, 360);
            g.setColor(0);
            g.fillRect(hx + h / 4, y - h + h / 6, 2, 2);
            if (sick) {
                g.setColor(0x40A040);
                g.fillRect(x - 2, y - h / 2, 4, 4);
            }
        }
        // A ready product (state 3) draws the gold dot and takes precedence over the hunger bowl.
        if (state == 3) {
            g.setColor(0xFFD700);
            g.fillArc(x - 4, y - h - 12, 8, 8, 0, 360);
        } else if (hungerState == 1) {
            g.setColor(0x8B5A2B);
            g.fillArc(x - 5, y - h - 10, 10, 8, 180, 180);
        }
    }
}
