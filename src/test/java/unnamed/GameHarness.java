package unnamed;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import main.GameCanvas;

// Starts the stand-in server on a free loopback port and the MIDlet in MicroEmulator's headless mode, once per test run.
final class GameHarness {
    private static Process server;

    static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/server/GameServer.java", String.valueOf(port)).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; ; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (i > 200) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        NetworkClient.port = port;
        Thread emulator = new Thread(() -> org.microemu.app.Headless.main(
                new String[]{"--appclassloader", "system", "--rms", "memory", "main.GameMidlet"}));
        emulator.setDaemon(true);
        emulator.start();
        waitFor(() -> GameCanvas.currentScreen != null);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitFor(Condition c) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    // A key press as the canvas records it; the game loop reads it on its next frame.
    static void press(int key) throws Exception {
        GameCanvas.keyPressed[key] = true;
        waitFor(() -> !GameCanvas.keyPressed[key]);
    }

    // Typing on a PC keyboard: each character reaches the current screen as a key code.
    static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            GameCanvas.currentScreen.dispatchKey(text.charAt(i));
        }
    }
}
