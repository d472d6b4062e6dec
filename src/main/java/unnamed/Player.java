package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A character on the map: the local player (current()), the others in GameScreen.otherPlayers,
// and the tutorial's village chief (GameScreen.villageChief).
public final class Player extends Entity {
    public static Player current;
    private static int animTick;
    /**
     * Pixels per frame, so crossing a 24-pixel tile takes 6 frames.
     */
    private static final int SPEED = 4;
    private static final int[] HAIR = {0x3B2314, 0x101010, 0xC08A30, 0x8A3A1A, 0x707070, 0x5A2D82, 0x1E4E9A, 0xE0C070};
    private static final int[] CLOTH = {0xD83C3C, 0x3C78D8, 0x3CA84C, 0xE8A020, 0x9050C0, 0xF0F0F0, 0x505050, 0x20A0A0};

    public int id;
    public String name = "";
    public String guildName = "";
    // 0 member, 1 manager, 2 owner of the FAM
    public byte guildRank;
    public byte guildLevel;
    public short level;
    public byte gender;
    public byte location;
    public short gold;
    public byte hairIndex;
    public byte clothIndex;
    public byte hatIndex;
    public byte accIndex = -1;
    public byte flag;
    public Sprite avatar;
    public Boss pet;
    public Boss heldBoss;
    public Vector bosses;
    public Vector children;
    public int money;
    // -1 right, 0 left, 1 up, 2 down
    public byte direction = 2;
    // 8 idle, 9 walking, 11 in the event area, 16 casting, 18 and 19 fishing
    public byte state = 8;
    public byte subState;
    public int timer;
    // frames during which the local player does not walk (after a map load or a closed dialog)
    public int walkDelay;
    // pixels left to walk: above 0 to the right or down, below 0 to the left or up
    public int moveCounter;
    public int moveRange = 24;
    // the fishing spot the player stands at (-30 0), -1 none
    public int fishingSpot = -1;
    // the farm action being shown (0 plow, 1 water, 2 plant, 3 fertilise, 4 harvest, 5 clear), -1 none
    public byte actionState = -1;
    public int frame;
    public String text;
    public int textTimer;
    private int actionTimer;
    private boolean moved;
    private short emote = -1;
    private int emoteTimer;

    public Player() {
        kind = 1;
        type = 1;
    }

    /**
     * Creates the local player on the first call; later calls return the same object.
     */
    public static Player current() {
        if (current == null) {
            current = new Player();
        }
        return current;
    }

    // the walking animation clock shared by all characters
    public static void updateShared() {
        animTick++;
    }

    public void update() {
        // The bubble is cleared on the frame its timer reaches zero.
        if (textTimer > 0 && --textTimer == 0) {
            text = null;
        }
        if (emoteTimer > 0) {
            emoteTimer--;
        }
        if (walkDelay > 0) {
            walkDelay--;
        }
        // A farm action shows for 13 updates. Then the local player's screen is refreshed.
        if (actionState != -1 && ++actionTimer > 12) {
            actionState = -1;
            actionTimer = 0;
            if (this == current) {
                GameScreen.updateScreen();
            }
        }
        if (state == 9) {
            walk();
        } else if (state != 8 && state != 11) {
            timer++;
            subState = (byte) (timer / 4 % 4);
        }
        // Walking frames cycle 0 to 3, changing every 3 shared ticks.
        frame = state == 9 ? animTick / 3 % 4 : 0;
        if (pet != null) {
            pet.update();
        }
        if (heldBoss != null) {
            heldBoss.update();
        }
        if (this == current) {
            // The camera follows the local player and keeps it centred.
            GameScreen.cameraTargetX = x - GameScreen.centerX;
            GameScreen.cameraTargetY = y - GameScreen.centerY2;
        }
    }

    private void walk() {
        int pos = direction == -1 || direction == 0 ? x : y;
        // Another player stops as soon as its counter runs out. The local player keeps walking to
        // a tile corner unless walkDelay holds it.
        if (this == current && walkDelay > 0 || moveCounter == 0 && (this != current || pos % 24 == 0)) {
            stop();
            return;
        }
        if (moveCounter == 0) {
            // the local player finishes the step on a tile corner (as the server's and the tutorial's positions are)
            int corner = pos / 24 * 24;
            // Example: walking right from x = 30 gives corner 24 and a counter of 18. Walking left
            // from there gives -6.
            moveCounter = direction == -1 || direction == 2 ? corner + 24 - pos : corner - pos;
        }
        // Steps are at most SPEED pixels, so the last step is shorter and the counter lands
        // exactly on 0.
        int step = moveCounter > 0 ? Math.min(SPEED, moveCounter) : Math.max(-SPEED, moveCounter);
        int nx = x;
        int ny = y;
        if (direction == -1 || direction == 0) {
            nx += step;
        } else {
            ny += step;
        }
        // Only the local player collides. The probe is the leading edge, 11 pixels right or down
        // and 12 left or up.
        if (this == current && LevelManager.isBlocked(nx + (nx > x ? 11 : nx < x ? -12 : 0), ny + (ny > y ? 11 : ny < y ? -12 : 0))) {
            // When blocked, the walk ends where the player stands, which may be off a tile corner.
            moveCounter = 0;
            stop();
            return;
        }
        x = nx;
        y = ny;
        moveCounter -= step;
        moved = true;
    }

    private void stop() {
        state = 8;
        moveCounter = 0;
        // A sync is sent once per walk that actually moved, never for a blocked or held start.
        if (this == current && moved) {
            moved = false;
            NetworkClient.getInstance().sendSync();
            GameScreen.updateScreen();
        }
    }

    // shows the farm action the local player has asked the server for
    public void setLastAction(byte action) {
        // Restarts the 13-update display even if an action is already showing.
        actionState = action;
        actionTimer = 0;
    }

    // what the server reports this player doing: -1 stop, -2 plow, -3 water, -4 plant, -5 harvest,
    // -6 clear, -7 fertilise the plot at index cell; 0 and above show the effect of that id over the head
    public void applyEffect(short effect, short cell) {
        if (effect >= 0) {
            emote = effect;
            // An effect shows for 30 updates.
            emoteTimer = 30;
            return;
        }
        if (effect == -1) {
            state = 8;
            return;
        }
        // Example: -2 plow gives 0, -3 water gives 1, -4 plant gives 2. -5, -6 and -7 give 4, 5
        // and 3.
        actionState = (byte) (effect == -7 ? 3 : effect == -5 ? 4 : effect == -6 ? 5 : -2 - effect);
        actionTimer = 0;
        // An unknown cell still shows the action but changes no plot.
        if (LevelManager.plots == null || cell < 0 || cell >= LevelManager.plots.length) {
            return;
        }
        Plot plot = LevelManager.plots[cell];
        // the local player faces the plot already (from a corner a plot is as far across as down)
        if (this != current && BackgroundPainter.abs(plot.x - x) > BackgroundPainter.abs(plot.y - y)) {
            direction = (byte) (plot.x > x ? -1 : 0);
        } else if (this != current) {
            direction = (byte) (plot.y > y ? 2 : 1);
        }
        // Plant (-4) and harvest (-5) only set the shown action and leave the plot as it is.
        switch (effect) {
            case -2:
                plot.soilState = 1;
                plot.dry = true;
                plot.crop = new Crop((byte) -1);
                break;
            case -3:
                plot.dry = false;
                break;
            case -6:
                if (plot.crop != null) {
                    // The bounds check guards Crop.kinds. Crops of kind 1 also reset their cell
                    // flags.
                    if (plot.crop.typeId > -1 && plot.crop.typeId < Crop.kinds.length && Crop.kinds[plot.crop.typeId] == 1) {
                        GameScreen.setCellFlags(cell, (byte) -1);
                    }
                    plot.crop = new Crop((byte) -1);
                }
                break;
            case -7:
                if (plot.crop != null) {
                    plot.crop.boosted = true;
                }
                break;
        }
    }

    // the fire key on another player: choose a bag item to give it (st14)
    public void activate() {
        GameScreen.getInstance().openGiftToPlayer();
    }

    // a speech bubble over the head (chat, or the map name on arrival)
    public void say(String s) {
        text = s;
        textTimer = 60;
    }

    public void draw(Graphics g) {
        draw(g, x, y, direction);
        // The name sits 42 pixels above the feet, over the head.
        TextRenderer.drawText(g, name, x, y - 42, 0xFFFFFF, Graphics.BOTTOM | Graphics.HCENTER);
        if (actionState != -1) {
            // the tool swung towards the faced tile
            int dx = direction == -1 ? 14 : direction == 0 ? -14 : 0;
            int dy = direction == 2 ? 8 : direction == 1 ? -30 : -16;
            g.setColor(0x8B5A2B);
            // actionTimer & 4 makes the tool tip jump 4 pixels every 4 updates.
            g.drawLine(x + dx / 2, y - 18, x + dx, y + dy - (actionTimer & 4));
        }
        if (state == 16 || state == 18 || state == 19) {
            // the fishing line
            g.setColor(0xFFFFFF);
            // subState 0 to 3 makes the end of the line bob.
            g.drawLine(x + 6, y - 30, x + 20, y - 10 + subState);
        }
        if (emoteTimer > 0) {
            EffectDrawer.draw(g, emote, x, y - 48, 0, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    // the figure with its feet at (px, py), facing dir
    public void draw(Graphics g, int px, int py, byte dir) {
        if (GameResources.characterShadow != null) {
            g.drawImage(GameResources.characterShadow, px, py, Graphics.VCENTER | Graphics.HCENTER);
        }
        // A server avatar replaces both the drawn figure and the scene pieces.
        if (avatar != null && avatar.image != null) {
            avatar.drawFrame(0, px, py, 0, Graphics.BOTTOM | Graphics.HCENTER, g);
            return;
        }
        // The legs alternate by one pixel with the walking frame.
        int step = frame & 1;
        g.setColor(0x2A3A5A + (hatIndex & 7) * 0x101010);
        g.fillRect(px - 6, py - 12 + step, 5, 12 - step);
        g.fillRect(px + 1, py - 12 + (step ^ 1), 5, 12 - (step ^ 1));
        // The & 7 keeps any index, negative ones too, inside the 8 colours.
        g.setColor(CLOTH[clothIndex & 7]);
        g.fillRect(px - 8, py - 26, 16, 15);
        g.setColor(0xF5C89A);
        g.fillArc(px - 7, py - 40, 14, 14, 0, 360);
        g.setColor(HAIR[hairIndex & 7]);
        g.fillArc(px - 8, py - 42, 16, 12, 0, 180);
        if (gender == 0) {
            g.fillRect(px - 8, py - 36, 3, 9);
            g.fillRect(px + 5, py - 36, 3, 9);
        }
        if (accIndex >= 0) {
            g.setColor(CLOTH[(accIndex + 3) & 7]);
            g.fillRect(px - 9, py - 44, 18, 4);
        }
        g.setColor(0);
        if (dir == 2) {
            g.fillRect(px - 4, py - 34, 2, 2);
            g.fillRect(px + 2, py - 34, 2, 2);
        } else if (dir == 0) {
            g.fillRect(px - 5, py - 34, 2, 2);
        } else if (dir == -1) {
            g.fillRect(px + 3, py - 34, 2, 2);
        }
        // the server's scene pieces, when it sent them, over the shapes
        if (EffectDrawer.entries != null) {
            // dir runs from -1 to 2, so facing picks columns 0 to 3.
            int facing = dir + 1;
            // The & 0x7F drops the sign, so the modulo never gives a negative row.
            EffectDrawer.draw(g, EffectDrawer.hats[(hatIndex & 0x7F) % EffectDrawer.hats.length][facing], px, py, 0, Graphics.BOTTOM | Graphics.HCENTER);
            EffectDrawer.draw(g, EffectDrawer.clothes[(clothIndex & 0x7F) % EffectDrawer.clothes.length][facing], px, py - 12, 0, Graphics.BOTTOM | Graphics.HCENTER);
            EffectDrawer.draw(g, EffectDrawer.hairStyles[(hairIndex & 0x7F) % EffectDrawer.hairStyles.length][facing], px, py - 24, 0, Graphics.BOTTOM | Graphics.HCENTER);
            // Accessories are not wrapped: an index past the table draws nothing.
            if (accIndex >= 0 && accIndex < EffectDrawer.accessories.length) {
                EffectDrawer.draw(g, EffectDrawer.accessories[accIndex][facing], px, py - 36, 0, Graphics.BOTTOM | Graphics.HCENTER);
            }
        }
    }
}
