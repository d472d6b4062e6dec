/*
 * Handles one on-screen touch button per instance, turning touches into key flags in GameCanvas.
 * update runs each frame and reads pointer state, and paint draws the matching keyboard sprite
 * frame. A swipe button keeps a drag anchor in GameCanvas.dragX and dragY and resets it after each
 * detected swipe. Tap buttons react only on the frame the pointer is released inside them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * On-screen touch button. With target index 100 it reads swipes and sets the held
 * direction keys; otherwise a tap sets the target key or runs the callback.
 */
public final class TouchButton {

    private int x;
    private int y;
    private int width;
    private int height;
    private byte kind;
    /**
     * The value 100 marks the swipe pad and -1 marks a callback button; any other value indexes
     * GameCanvas.keyPressed.
     */
    private int targetIndex;
    private Action callback;

    public boolean pressed;
    private Sprite sprite = null;

    public TouchButton(byte kind, int x, int y, int targetIndex) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.targetIndex = targetIndex;
        // The hit box is the size of one keyboard sprite frame.
        this.width = GameResources.keyboardSprite.frameWidth;
        this.height = GameResources.keyboardSprite.frameHeight;
        this.pressed = false;
        this.callback = null;
    }

    public TouchButton(byte kind, int x, int y, Action callback) {
        // This constructor always uses sprite frame 4, whatever kind is passed, and a target of -1
        // so taps run the callback.
        this.kind = 4;
        this.x = x;
        this.y = y;
        this.targetIndex = -1;
        this.width = GameResources.keyboardSprite.frameWidth;
        this.height = GameResources.keyboardSprite.frameHeight;
        this.pressed = false;
        this.callback = callback;
    }

    public final void update() {
        // For the swipe pad, a press starts inside the box and lasts while the pointer is held,
        // even after the finger leaves the box.
        if (targetIndex == 100) {
            if (!pressed) {
                if (GameCanvas.isPressedIn(x, y, width, height)) {
                    pressed = true;
                }
            } else if (!GameCanvas.pointerHeld) {
                pressed = false;
            } else {
                int dx = GameCanvas.pointerX - GameCanvas.dragX;
                int dy = GameCanvas.pointerY - GameCanvas.dragY;
                // The larger axis wins, and the movement must exceed 7 px from the anchor. For
                // example, dx 10 and dy 3 hold only right. Equal movement on both axes does
                // nothing.
                if (BackgroundPainter.abs(dx) > BackgroundPainter.abs(dy) && BackgroundPainter.abs(dx) > 7) {
                    GameCanvas.keyHeld[GameCanvas.keyUp] = false;
                    GameCanvas.keyHeld[GameCanvas.keyDown] = false;
                    GameCanvas.keyHeld[GameCanvas.keyLeft] = false;
                    GameCanvas.keyHeld[GameCanvas.keyRight] = false;
                    if (dx > 0) {
                        GameCanvas.keyHeld[GameCanvas.keyRight] = true;
                    } else {
                        GameCanvas.keyHeld[GameCanvas.keyLeft] = true;
                        // A leftward swipe also fires a one-shot left press while the player is at
                        // a fishing spot.
                        if (Player.current().fishingSpot != -1) {
                            GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                        }
                    }
                    // Moving the anchor to the pointer means each further 8 px drag counts as a
                    // new swipe.
                    GameCanvas.dragY = GameCanvas.pointerY;
                    GameCanvas.dragX = GameCanvas.pointerX;
                } else if (BackgroundPainter.abs(dx) < BackgroundPainter.abs(dy) && BackgroundPainter.abs(dy) > 7) {
                    GameCanvas.keyHeld[GameCanvas.keyUp] = false;
                    GameCanvas.keyHeld[GameCanvas.keyDown] = false;
                    GameCanvas.keyHeld[GameCanvas.keyLeft] = false;
                    GameCanvas.keyHeld[GameCanvas.keyRight] = false;
                    if (dy > 0) {
                        GameCanvas.keyHeld[GameCanvas.keyDown] = true;
                    } else {
                        GameCanvas.keyHeld[GameCanvas.keyUp] = true;
                    }
                    GameCanvas.dragX = GameCanvas.pointerX;
                    GameCanvas.dragY = GameCanvas.pointerY;
                }
            }
        } else {
            // A tap button shows as pressed only on the release frame. A key target takes
            // precedence over the callback.
            pressed = false;
            if (GameCanvas.pointerReleased && GameCanvas.isInside(x, y, width, height)) {
                pressed = true;
                if (targetIndex != -1) {
                    GameCanvas.keyPressed[targetIndex] = true;
                } else if (callback != null) {
                    callback.execute();
                }
            }
        }
    }

    public final void paint(Graphics g) {
        if (pressed) {
            // The pressed state uses the highlighted sprite sheet with the same frame index.
            GameResources.keyboardSelectedSprite.drawFrame(kind, x, y, 0, 0, g);
        } else {
            GameResources.keyboardSprite.drawFrame(kind, x, y, 0, 0, g);
        }
    }
}
