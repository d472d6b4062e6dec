package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameConfig;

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
    private int targetIndex;
    private Action callback;

    public boolean pressed;
    private Sprite sprite = null;

    public TouchButton(byte kind, int x, int y, int targetSlot) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.targetIndex = targetSlot;
        this.width = GameResources.keyboardSprite.frameWidth;
        this.height = GameResources.keyboardSprite.frameHeight;
        this.pressed = false;
        this.callback = null;
    }

    public TouchButton(byte kind, int x, int y, Action callback) {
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
        if (targetIndex == 100) {
            if (!pressed) {
                if (GameConfig.isPressIn(x, y, width, height)) {
                    pressed = true;
                }
            } else if (!GameConfig.pointerDown) {
                pressed = false;
            } else {
                int dx = GameConfig.pointerX - GameConfig.dragX;
                int dy = GameConfig.pointerY - GameConfig.dragY;
                if (BackgroundPainter.abs(dx) > BackgroundPainter.abs(dy) && BackgroundPainter.abs(dx) > 7) {
                    GameConfig.keyHeld[GameConfig.keyUp] = false;
                    GameConfig.keyHeld[GameConfig.keyDown] = false;
                    GameConfig.keyHeld[GameConfig.keyLeft] = false;
                    GameConfig.keyHeld[GameConfig.keyRight] = false;
                    if (dx > 0) {
                        GameConfig.keyHeld[GameConfig.keyRight] = true;
                    } else {
                        GameConfig.keyHeld[GameConfig.keyLeft] = true;
                        if (Player.getInstance().selectedIndex != -1) {
                            GameConfig.keyPressed[GameConfig.keyLeft] = true;
                        }
                    }
                    GameConfig.dragY = GameConfig.pointerY;
                    GameConfig.dragX = GameConfig.pointerX;
                } else if (BackgroundPainter.abs(dx) < BackgroundPainter.abs(dy) && BackgroundPainter.abs(dy) > 7) {
                    GameConfig.keyHeld[GameConfig.keyUp] = false;
                    GameConfig.keyHeld[GameConfig.keyDown] = false;
                    GameConfig.keyHeld[GameConfig.keyLeft] = false;
                    GameConfig.keyHeld[GameConfig.keyRight] = false;
                    if (dy > 0) {
                        GameConfig.keyHeld[GameConfig.keyDown] = true;
                    } else {
                        GameConfig.keyHeld[GameConfig.keyUp] = true;
                    }
                    GameConfig.dragX = GameConfig.pointerX;
                    GameConfig.dragY = GameConfig.pointerY;
                }
            }
        } else {
            pressed = false;
            if (GameConfig.isTapIn(x, y, width, height)) {
                pressed = true;
                if (targetIndex != -1) {
                    GameConfig.keyPressed[targetIndex] = true;
                } else if (callback != null) {
                    callback.execute();
                }
            }
        }
    }

    public final void paint(Graphics g) {
        if (pressed) {
            GameResources.keyboardSelectedSprite.drawFrame(kind, x, y, 0, 0, g);
        } else {
            GameResources.keyboardSprite.drawFrame(kind, x, y, 0, 0, g);
        }
    }
}
