/*
 * Runs the game on one canvas, with all state static and shared between two threads and every
 * screen. The platform's event thread writes key and pointer events into latches and held flags.
 * The loop thread in run moves the latches into per-frame flags, lets the network client dispatch,
 * and gives input to just one of the dialog, the popup menu or the current screen. It then updates
 * the screen and repaints about every 60 ms. The constructor must run first: it sets instance,
 * measures the display into GameScreen's layout fields, loads resources and opens the login
 * screen.
 */
package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.BackgroundPainter;
import unnamed.BaseScreen;
import unnamed.Command;
import unnamed.FontRenderer;
import unnamed.GameResources;
import unnamed.GameScreen;
import unnamed.InputField;
import unnamed.LoginScreen;
import unnamed.NetworkClient;
import unnamed.PopupMenu;
import unnamed.ScreenDrawer;
import unnamed.TextRenderer;

// The canvas: key and pointer state, the main loop, dialogs, the loading overlay, the menu and the current screen.
public class GameCanvas extends Canvas implements Runnable {
    public static GameCanvas instance;
    /**
     * run sets this and loops for as long as it stays true.
     */
    public static boolean running;

    /**
     * Digit keys take indices 0 to 9 (keyIndex), these named keys 10 to 18 and "#" takes 19, so
     * arrays of 20 cover every mapped key.
     */
    public static final int keyUp = 10;
    public static final int keyDown = 11;
    public static final int keyLeft = 16;
    public static final int keyRight = 17;
    public static final int keyFire = 18;
    public static final int keyLeftSoft = 12;
    public static final int keyRightSoft = 13;
    public static final int keyMenu = 14;
    public static final int keyBack = 15;
    /**
     * Set by run when a latched key is moved in; only clearKeys here sets entries back to false.
     */
    public static boolean[] keyPressed = new boolean[20];
    /**
     * Written straight from the event thread: true on press and repeat, false on release.
     */
    public static boolean[] keyHeld = new boolean[20];
    /**
     * Set straight from the event thread, with no latch; cleared by clearKeys.
     */
    public static boolean[] keyReleased = new boolean[20];
    // key and pointer events wait here for the start of the next frame, so that a frame never loses one half-way
    private static final boolean[] keyLatch = new boolean[20];
    private static boolean pointerDownLatch;
    private static boolean pointerReleasedLatch;
    /**
     * pointerX and pointerY follow every press, drag and release, while dragX and dragY keep the
     * point where the press began.
     */
    public static int pointerX;
    public static int pointerY;
    public static int dragX;
    public static int dragY;
    /**
     * run copies pointerDown and pointerReleased from their latches each frame, so each is true
     * for just one frame per event; pointerHeld comes from the event thread.
     */
    public static boolean pointerDown;
    public static boolean pointerHeld;
    public static boolean pointerReleased;
    public static boolean touchMode;
    public static int frameCount;

    /**
     * Gets handleInput only when no dialog, menu or loading box is up, but gets update every
     * frame.
     */
    public static BaseScreen currentScreen;
    /**
     * When not null, the menu takes input ahead of the current screen; restart sets it back to
     * null.
     */
    public static PopupMenu menu;
    public static InputField textInput = new InputField();
    // the keys the touch screen's home and bag buttons press (GameScreen.createButtons): the left soft key, "*"
    public static final int homeAction = keyLeftSoft;
    public static final int tabAction = keyMenu;
    /**
     * Blocks screen input. run clears it after 15 s, and opening a dialog also clears it.
     */
    public static boolean loading;
    /**
     * Set and cleared together with dialogLines; null dialogLines means no dialog.
     */
    public static boolean dialogVisible;
    private static long loadingSince;
    public static String[] dialogLines;
    /**
     * The left choice answers fire, the left soft key or a tap in the bottom-left 60 by 30 area;
     * the right choice answers the right soft key or a tap in the bottom-right area.
     */
    private static Command dialogLeft;
    private static Command dialogRight;

    public GameCanvas() {
        instance = this;
        // Set before getWidth and getHeight, so that the sizes read are those of the full-screen
        // canvas.
        setFullScreenMode(true);
        touchMode = hasPointerEvents();
        int w = getWidth();
        int h = getHeight();
        GameScreen.screenWidth = w;
        GameScreen.screenHeight = h;
        GameScreen.centerX = GameScreen.screenCenterX = w >> 1;
        // For a 240 by 320 display: centre (120, 160), a 220 by 270 panel at (10, 15), and the
        // list at y 65.
        GameScreen.centerY = GameScreen.centerY2 = GameScreen.screenCenterY = h >> 1;
        GameScreen.panelWidth = w - 20;
        GameScreen.panelHeight = h - 50;
        GameScreen.panelX = 10;
        GameScreen.originY = GameScreen.panelY = 15;
        GameScreen.listY = GameScreen.originY + 50;
        GameResources.loadResources();
        setScreen(LoginScreen.getInstance());
    }

    public static void setScreen(BaseScreen screen) {
        currentScreen = screen;
        // Drops this frame's presses, so the key that switched screens does not also act on the
        // new one.
        clearKeys();
    }

    public void run() {
        running = true;
        while (running) {
            long start = System.currentTimeMillis();
            frameCount++;
            // A key pressed any time during the last frame shows up as pressed now, even if it was
            // already released.
            for (int i = 0; i < keyLatch.length; i++) {
                if (keyLatch[i]) {
                    keyLatch[i] = false;
                    keyPressed[i] = true;
                }
            }
            pointerDown = pointerDownLatch;
            pointerReleased = pointerReleasedLatch;
            if (pointerDown) {
                pointerDownLatch = false;
            }
            if (pointerReleased) {
                pointerReleasedLatch = false;
            }
            // Any exception in one frame is printed and the loop goes on to paint and sleep.
            try {
                NetworkClient.getInstance().dispatch();
                // Only one receiver gets input in a frame: the dialog first, then the menu, then
                // the screen unless loading.
                if (dialogLines != null) {
                    handleDialogInput();
                } else if (menu != null) {
                    menu.update();
                } else if (!loading && currentScreen != null) {
                    currentScreen.handleInput();
                }
                // Runs even under a dialog, menu or loading box, so the screen keeps changing
                // behind them.
                if (currentScreen != null) {
                    currentScreen.update();
                }
                // A loading box started at t = 0 is dropped by the first frame after t = 15000 ms,
                // even if no reply arrived.
                if (loading && System.currentTimeMillis() - loadingSince > 15000) {
                    loading = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            repaint();
            serviceRepaints();
            // Aims at 60 ms per frame: a frame that took 20 ms sleeps 40, and one that took 58 ms
            // or more still sleeps 5.
            long wait = 60 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics g) {
        g.setClip(0, 0, getWidth(), getHeight());
        try {
            if (currentScreen != null) {
                currentScreen.paint(g);
            }
            // The clip is reset because the screen's painting may have narrowed it; each layer
            // painted later lies on top.
            g.setClip(0, 0, getWidth(), getHeight());
            if (menu != null) {
                menu.paint(g);
            }
            if (textInput.visible) {
                textInput.paint(g);
            }
            // read once: the game loop may close the dialog while this thread paints it
            String[] lines = dialogLines;
            if (lines != null) {
                paintDialog(g, lines);
            }
            if (loading) {
                ScreenDrawer.drawRoundedBox(g, GameScreen.centerX - 40, GameScreen.centerY - 12, 80, 24);
                TextRenderer.drawText(g, "...", GameScreen.centerX, GameScreen.centerY, 0, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each line takes 15 px plus 20 for the box, so 3 lines make a 65 px box whose top is at
     * centerY - 32.
     */
    private static void paintDialog(Graphics g, String[] dialogLines) {
        int h = dialogLines.length * 15 + 20;
        int y = GameScreen.centerY - (h >> 1);
        BackgroundPainter.drawBackground(g);
        ScreenDrawer.drawRoundedBox(g, 5, y, GameScreen.screenWidth - 10, h);
        for (int i = 0; i < dialogLines.length; i++) {
            TextRenderer.drawText(g, dialogLines[i], GameScreen.centerX, y + 17 + i * 15, 0, 3);
        }
        ScreenDrawer.drawBottomLabels(g, dialogLeft, null, dialogRight);
    }

    private static void handleDialogInput() {
        Command chosen = null;
        // && binds tighter than ||, so a tap counts only in the frame of its release. isInside
        // includes both edges: on a 320 px high display, y 290 to 320 qualifies.
        if (keyPressed[keyFire] || keyPressed[keyLeftSoft] || pointerReleased && isInside(0, GameScreen.screenHeight - 30, 60, 30)) {
            chosen = dialogLeft;
        } else if (keyPressed[keyRightSoft] || pointerReleased && isInside(GameScreen.screenWidth - 60, GameScreen.screenHeight - 30, 60, 30)) {
            chosen = dialogRight;
        }
        // Keys are cleared and the dialog closed before the action runs. The action may then open
        // a new dialog that stays open, and the choosing key does not reach the next handler.
        if (chosen != null) {
            clearKeys();
            closeDialog();
            chosen.action.execute();
        }
    }

    public static void showMessage(String text) {
        showMessage(text, null);
    }

    /**
     * There is always a single OK button; a given ok lends only its action, under the label "OK".
     */
    public static void showMessage(String text, Command ok) {
        showDialog(text, ok != null ? new Command("OK", ok.action) : new Command("OK", closer()), null);
    }

    /**
     * yes must not be null, because its action is read at once.
     */
    public static void showConfirm(String text, Command yes) {
        showDialog(text, new Command("OK", yes.action), new Command(GameResources.no, closer()));
    }

    /**
     * Replaces any open dialog and hides the loading box. A command with a null label gets "OK" on
     * the left or GameResources.no on the right.
     */
    public static void showDialog(String text, Command left, Command right) {
        dialogLines = FontRenderer.defaultFont.wrapText(text, GameScreen.screenWidth - 20);
        dialogLeft = left == null || left.label != null ? left : new Command("OK", left.action);
        dialogRight = right == null || right.label != null ? right : new Command(GameResources.no, right.action);
        dialogVisible = true;
        loading = false;
    }

    public static void closeDialog() {
        dialogLines = null;
        dialogVisible = false;
    }

    // The dialog is closed before a choice runs: this choice does nothing more.
    private static Action closer() {
        return new Action() {
            public void execute() {
            }
        };
    }

    public static void showLoading() {
        loading = true;
        // Each call restarts the 15 s limit that run enforces.
        loadingSince = System.currentTimeMillis();
    }

    public static void hideLoading() {
        loading = false;
    }

    /**
     * keyHeld, pointerHeld and the latches stay untouched, so keys still down remain held and
     * events not yet moved in still arrive next frame.
     */
    public static void clearKeys() {
        for (int i = 0; i < keyPressed.length; i++) {
            keyPressed[i] = false;
            keyReleased[i] = false;
        }
        pointerDown = false;
        pointerReleased = false;
    }

    public static boolean isPressedIn(int x, int y, int w, int h) {
        return pointerDown && isInside(x, y, w, h);
    }

    /**
     * Both edges are inclusive: x = 0 with w = 60 accepts pointerX 0 through 60.
     */
    public static boolean isInside(int x, int y, int w, int h) {
        return pointerX >= x && pointerX <= x + w && pointerY >= y && pointerY <= y + h;
    }

    public static void exit() {
        GameMidlet.exit();
    }

    public static void restart() {
        closeDialog();
        menu = null;
        loading = false;
        setScreen(LoginScreen.getInstance());
    }

    /**
     * Maps digits to 0 to 9, codes -6 and -7 to the soft keys, -8 and 8 to back, "*" to menu and
     * "#" to 19. Other codes go through getGameAction, whose IllegalArgumentException for an
     * invalid code is caught; -1 means unmapped.
     */
    private int keyIndex(int keyCode) {
        if (keyCode >= '0' && keyCode <= '9') {
            return keyCode - '0';
        }
        switch (keyCode) {
            case -6:
                return keyLeftSoft;
            case -7:
                return keyRightSoft;
            case -8:
            case 8:
                return keyBack;
            case '*':
                return keyMenu;
            case '#':
                return 19;
        }
        try {
            switch (getGameAction(keyCode)) {
                case UP:
                    return keyUp;
                case DOWN:
                    return keyDown;
                case LEFT:
                    return keyLeft;
                case RIGHT:
                    return keyRight;
                case FIRE:
                    return keyFire;
            }
        } catch (IllegalArgumentException e) {
        }
        return -1;
    }

    /**
     * Besides latching for the next frame, passes the raw code at once on the event thread to the
     * current screen, but only when no dialog or menu is open.
     */
    protected void keyPressed(int keyCode) {
        int i = keyIndex(keyCode);
        if (i >= 0) {
            keyLatch[i] = true;
            keyHeld[i] = true;
        }
        if (dialogLines == null && menu == null && currentScreen != null) {
            currentScreen.dispatchKey(keyCode);
        }
    }

    /**
     * Repeats only keep the key held; they never make a new press.
     */
    protected void keyRepeated(int keyCode) {
        int i = keyIndex(keyCode);
        if (i >= 0) {
            keyHeld[i] = true;
        }
    }

    protected void keyReleased(int keyCode) {
        int i = keyIndex(keyCode);
        if (i >= 0) {
            keyHeld[i] = false;
            keyReleased[i] = true;
        }
    }

    protected void pointerPressed(int x, int y) {
        pointerX = dragX = x;
        pointerY = dragY = y;
        pointerDownLatch = true;
        pointerHeld = true;
    }

    /**
     * Moves only the current point; dragX and dragY keep the press origin.
     */
    protected void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
    }

    protected void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerHeld = false;
        pointerReleasedLatch = true;
    }
}
