package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Canvas;
import javax.tools.ToolProvider;

import main.GameCanvas;

// Starts the stand-in server on a free loopback port and the MIDlet in MicroEmulator's headless mode, once per test run.
final class GameHarness {
    /**
     * Stays null until start() has loaded the server's main method, so it also marks that the
     * harness is already running.
     */
    private static Method server;

    /**
     * Synchronized and idempotent: the server and the emulator are started once per JVM, and every
     * later call returns at once.
     */
    static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        int port;
        // Port 0 lets the system pick a free port. The probe socket is closed before the server
        // binds that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File classes = new File("target/server");
        classes.mkdirs();
        // Every file in stubs/server is passed to the compiler, so the directory must hold only
        // Java sources.
        File[] sources = new File("stubs/server").listFiles();
        String[] args = new String[sources.length + 2];
        args[0] = "-d";
        args[1] = classes.getPath();
        for (int i = 0; i < sources.length; i++) {
            args[i + 2] = sources[i].getPath();
        }
        // Null streams send compiler output to the standard streams. A non-zero result means at
        // least one source failed.
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args) != 0) {
            throw new IllegalStateException("the stand-in server does not compile");
        }
        // The server's default-package classes come from their own loader over target/server. That
        // loader is kept reachable through this method for serverLoader().
        server = new URLClassLoader(new URL[]{classes.toURI().toURL()}).loadClass("GameServer").getMethod("main", String[].class);
        String[] serverArgs = {String.valueOf(port)};
        Thread serverThread = new Thread(() -> {
            try {
                server.invoke(null, (Object) serverArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A daemon thread, so a server that never returns does not keep the JVM alive after the
        // tests. Its exceptions are only printed.
        serverThread.setDaemon(true);
        serverThread.start();
        // Polls until the server accepts a connection: 202 attempts 50 ms apart, about 10 s. After
        // that the last connect error is rethrown.
        for (int i = 0; ; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (i > 200) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
        // Set before the emulator starts, so the MIDlet connects to this server and not another
        // one.
        NetworkClient.port = port;
        // With the system class loader, the MIDlet's classes are the ones the tests reference, so
        // the tests read the same static fields the game writes. With in-memory record stores,
        // nothing persists between runs.
        Thread emulator = new Thread(() -> org.microemu.app.Headless.main(
                new String[]{"--appclassloader", "system", "--rms", "memory", "main.GameMidlet"}));
        emulator.setDaemon(true);
        emulator.start();
        waitFor(() -> GameCanvas.currentScreen != null);
    }

    // Another player: a raw socket client speaking the framing (byte type, int length, payload), registered and logged in.
    static class Peer {
        interface Body {
            void write(DataOutputStream o) throws IOException;
        }

        final String name;
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;
        final int id;

        Peer(String name) throws Exception {
            this.name = name;
            socket = new Socket("127.0.0.1", NetworkClient.port);
            // A reply that never comes fails after 10 s with a SocketTimeoutException instead of
            // hanging the test.
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            // -3 {0, UTF user, UTF pass, UTF refCode, int providerId, UTF device}: register
            send(-3, o -> {
                o.writeByte(0);
                o.writeUTF(name);
                o.writeUTF("pw");
                o.writeUTF("");
                o.writeInt(-1);
                o.writeUTF("test");
            });
            // Only the type of the reply is checked, not its content.
            expect(-3);
            send(-1, o -> {
                o.writeUTF(name);
                o.writeUTF("pw");
            });
            // The login reply starts with this player's id.
            id = expect(-1).readInt();
        }

        /**
         * The body is buffered first so its length can precede it. The type goes out as its low 8
         * bits, and expect() compares it to the sign-extended byte, so types must lie in
         * -128..127.
         */
        void send(int type, Body body) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            body.write(new DataOutputStream(bytes));
            out.writeByte(type);
            out.writeInt(bytes.size());
            out.write(bytes.toByteArray());
            out.flush();
        }

        // the next message of this type (others are skipped)
        DataInputStream expect(int type) throws IOException {
            while (true) {
                byte t = in.readByte();
                // A skipped message is still read in full, so the next read starts at a type byte.
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                if (t == type) {
                    return new DataInputStream(new ByteArrayInputStream(payload));
                }
            }
        }

        // makes its character (gender 0, born on the 12th of spring, as from another phone: no tutorial); its farm is sent
        Peer withCharacter() throws IOException {
            send(-5, o -> {
                o.writeByte(0);
                o.writeByte(12);
                o.writeByte(0);
            });
            expect(-2);
            return this;
        }

        // ... and first byte
        DataInputStream expect(int type, int sub) throws IOException {
            // A message whose first byte differs is dropped whole. The stream returned is
            // positioned just after that byte.
            while (true) {
                DataInputStream d = expect(type);
                if (d.readByte() == sub) {
                    return d;
                }
            }
        }
    }

    interface Condition {
        /**
         * May throw, so a check can use reflection. The exception ends waitFor.
         */
        boolean holds() throws Exception;
    }

    // the loader of the stand-in server's classes (its state is reached through them)
    static ClassLoader serverLoader() {
        return server.getDeclaringClass().getClassLoader();
    }

    // The stand-in server's field of an object (its classes are in the default package, loaded apart).
    static Object field(Object o, String name) throws Exception {
        // Pass a Class for a static field. Only fields declared by that exact class are found, not
        // inherited ones.
        Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o instanceof Class ? null : o);
    }

    static void waitFor(Condition c) throws Exception {
        // A 20 s deadline polled every 20 ms. The condition is checked at least once, and a
        // timeout fails as an assertion.
        long end = System.currentTimeMillis() + 20000;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    // A key press as the phone delivers it to the canvas; returns once the game loop has run two frames since.
    static void press(int key) throws Exception {
        GameCanvas canvas = GameCanvas.instance;
        // Values under 10 are taken as digits first, so a named key constant below 10 would be
        // sent as a digit. Any key not listed becomes '#'.
        int code = key < 10 ? '0' + key
                : key == GameCanvas.keyUp ? canvas.getKeyCode(Canvas.UP)
                : key == GameCanvas.keyDown ? canvas.getKeyCode(Canvas.DOWN)
                : key == GameCanvas.keyLeft ? canvas.getKeyCode(Canvas.LEFT)
                : key == GameCanvas.keyRight ? canvas.getKeyCode(Canvas.RIGHT)
                : key == GameCanvas.keyFire ? canvas.getKeyCode(Canvas.FIRE)
                : key == GameCanvas.keyLeftSoft ? -6 : key == GameCanvas.keyRightSoft ? -7
                : key == GameCanvas.keyBack ? -8 : key == GameCanvas.keyMenu ? '*' : '#';
        // keyPressed is protected. Invoking it reflectively still runs GameCanvas's override.
        Method pressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
        Method released = Canvas.class.getDeclaredMethod("keyReleased", int.class);
        pressed.setAccessible(true);
        released.setAccessible(true);
        int frame = GameCanvas.frameCount;
        pressed.invoke(canvas, code);
        released.invoke(canvas, code);
        // Three or more frames after the press, or the loop has stopped, so a key that ends the
        // game does not time out.
        waitFor(() -> GameCanvas.frameCount > frame + 2 || !GameCanvas.running);
    }

    // A tap on the touch screen at (x, y).
    static void tap(int x, int y) throws Exception {
        Method pressed = Canvas.class.getDeclaredMethod("pointerPressed", int.class, int.class);
        Method released = Canvas.class.getDeclaredMethod("pointerReleased", int.class, int.class);
        pressed.setAccessible(true);
        released.setAccessible(true);
        int frame = GameCanvas.frameCount;
        pressed.invoke(GameCanvas.instance, x, y);
        released.invoke(GameCanvas.instance, x, y);
        waitFor(() -> GameCanvas.frameCount > frame + 2);
    }

    // Typing on a PC keyboard: each character reaches the current screen as a key code.
    static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            // Goes straight to the screen, with no frame wait. '\b' is sent as its character code
            // like any other.
            GameCanvas.currentScreen.dispatchKey(text.charAt(i));
        }
    }

    // A player as a new user makes one: registers, logs in, creates the character (gender 0, born on the 12th of spring),
    // and waits for the farm.
    static void newPlayer(String user, String pass) throws Exception {
        newPlayer(user, pass, false);
    }

    // ... a male one ("Nam": the arrow on the character form) if asked
    static void newPlayer(String user, String pass, boolean male) throws Exception {
        LoginScreen login = LoginScreen.getInstance();
        login.choose((byte) 1);
        login.accountField.setText(user);
        login.passwordField.setText(pass);
        login.confirmPasswordField.setText(pass);
        press(GameCanvas.keyFire);
        // The registration reply shows a dialog, and the next Fire closes it.
        waitFor(() -> GameCanvas.dialogVisible);
        press(GameCanvas.keyFire);
        login.choose((byte) 5);
        logIn(user, pass);
        // Screen state 2 is the character form that follows the first login.
        waitFor(() -> login.screenState == 2);
        if (male) {
            press(GameCanvas.keyRight);
        }
        login.birthDayField.setText("12");
        press(GameCanvas.keyFire);
        press(GameCanvas.keyFire);
        // Plots are loaded only once the farm has arrived.
        waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && !GameCanvas.loading && LevelManager.plots != null);
    }

    // Log out to the login screen as a lost session does: the connection closes, and once the game loop has handled what
    // it was holding, the canvas goes back to the login screen.
    static void backToLogin() throws Exception {
        NetworkClient.getInstance().close();
        int frame = GameCanvas.frameCount;
        waitFor(() -> GameCanvas.frameCount > frame + 2);
        // Restarting before the loop has seen the closed connection would leave it to handle that
        // after the login screen is up.
        GameCanvas.restart();
    }

    // A new character starts the tutorial (level 0); the tests of other features leave it as the code does at its end.
    static void endTutorial() throws Exception {
        waitFor(() -> GameScreen.levelId == 0);
        GameScreen.initLevel(100);
        GameScreen.getInstance().closeScreen();
    }

    static void logIn(String user, String pass) throws Exception {
        LoginScreen login = LoginScreen.getInstance();
        login.accountField.setText(user);
        login.passwordField.setText(pass);
        press(GameCanvas.keyFire);
    }

    // The text of the dialog on screen, waiting for one to show.
    static String dialogText() throws Exception {
        // Returns at once if a dialog is already showing, even an earlier one. Lines are joined
        // with single spaces.
        waitFor(() -> GameCanvas.dialogLines != null);
        StringBuffer text = new StringBuffer();
        for (String line : GameCanvas.dialogLines) {
            text.append(text.length() > 0 ? " " : "").append(line);
        }
        return text.toString();
    }
}
