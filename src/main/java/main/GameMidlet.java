/*
 * Keeps the session's login data in static fields. On the first start it reads the Ref-Code and
 * Provider-Id application properties, makes a new GameCanvas the current display and runs the
 * canvas on its own thread. exit() clears the loop flag before telling the platform the MIDlet is
 * finished.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.PlayerInfo;

// The MIDlet the phone (or MicroEmulator) starts: creates the canvas and runs its loop.
public class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    public static PlayerInfo player;
    public static String username = "";
    public static String password = "";
    public static int serverId;
    public static String refCode = "";
    public static int providerId = -1;

    public GameMidlet() {
        instance = this;
    }

    protected void startApp() {
        // Returns when GameCanvas.instance is already set, so a resume after pauseApp does not
        // start a second canvas or loop thread.
        if (GameCanvas.instance != null) {
            return;
        }
        if (getAppProperty("Ref-Code") != null) {
            refCode = getAppProperty("Ref-Code");
        }
        if (getAppProperty("Provider-Id") != null) {
            // The value is trimmed before parsing; a Provider-Id that is not an integer makes
            // parseInt throw out of startApp.
            providerId = Integer.parseInt(getAppProperty("Provider-Id").trim());
        }
        GameCanvas canvas = new GameCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        new Thread(canvas).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public static void exit() {
        // The loop flag is cleared before notifyDestroyed, so the canvas thread leaves its loop;
        // notifyDestroyed does not call destroyApp again, so it is called here by hand.
        GameCanvas.running = false;
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}
