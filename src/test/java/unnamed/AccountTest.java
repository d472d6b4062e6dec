/*
 * Drives the client through a test harness against a running server, covering register, login,
 * remembered fields, password change and recovery, a session taken over from another socket, and
 * data sent just before a disconnect. Each test starts from a fresh login screen. Some tests open
 * raw sockets or use reflection to act on the server's side.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import main.GameCanvas;

public class AccountTest {
    @Before
    public void start() throws Exception {
        // A dialog left open by an earlier test is dismissed with the fire key, so the canvas
        // restarts from the login screen.
        GameHarness.start();
        if (GameCanvas.dialogLines != null) {
            GameHarness.press(GameCanvas.keyFire);
        }
        GameCanvas.restart();
        LoginScreen.getInstance().choose((byte) 5);
    }

    @Test
    public void aNewAccountRegistersCreatesItsCharacterAndReachesTheFarm() throws Exception {
        GameHarness.newPlayer("nongdan1", "matkhau", true);
        assertEquals("nongdan1", Player.current().name);
        // The created character's gender index must name the first gender text.
        assertEquals("Nam", GameResources.genderOptions[Player.current().gender]);
        assertEquals(0, LevelManager.mode);
        assertTrue(LevelManager.plots.length > 0);
    }

    @Test
    public void anExistingAccountLogsInToItsFarm() throws Exception {
        GameHarness.newPlayer("nongdan2", "matkhau");
        int id = Player.current().id;
        GameHarness.backToLogin();
        GameHarness.logIn("nongdan2", "matkhau");
        GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && !GameCanvas.loading);
        assertEquals(id, Player.current().id);
        // Logging back in lands on the player's own world, so the world id equals the player id.
        assertEquals(id, GameScreen.currentWorldId);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldTheClientsOwn() throws Exception {
        // An unknown account gets its error text from the server. Clearing the password triggers
        // the client's own empty-field text, and the login screen stays current.
        GameHarness.logIn("khongco", "sai");
        assertEquals("Sai tài khoản hoặc mật khẩu", GameHarness.dialogText());
        GameHarness.press(GameCanvas.keyFire);
        LoginScreen.getInstance().passwordField.setText("");
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Xin điền đầy đủ thông tin!", GameHarness.dialogText());
        assertSame(LoginScreen.getInstance(), GameCanvas.currentScreen);
    }

    @Test
    public void registerChecksTheLengthAndThatThePasswordsMatch() throws Exception {
        LoginScreen login = LoginScreen.getInstance();
        login.choose((byte) 1);
        // A 3-letter account is below the 5 to 15 range. At 6 letters the length passes, and the x
        // / y mismatch gives the second message.
        login.accountField.setText("abc");
        login.passwordField.setText("x");
        login.confirmPasswordField.setText("x");
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Chỉ cho phép nhập từ 5-15 ký tự", GameHarness.dialogText());
        GameHarness.press(GameCanvas.keyFire);
        login.accountField.setText("abcdef");
        login.confirmPasswordField.setText("y");
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Mật khẩu không giống nhau", GameHarness.dialogText());
    }

    @Test
    public void rememberedAccountAndPasswordAreFilledInOnTheNextStart() throws Exception {
        LoginScreen login = LoginScreen.getInstance();
        login.rememberPassword = false;
        // The tap at (30, 170) flips the remember flag from false to true.
        GameHarness.tap(30, 170);
        assertTrue(login.rememberPassword);
        GameHarness.tap(30, 125);
        GameHarness.logIn("ghinho", "bimat");
        // Waiting for the answer lets the login finish before the screen is rebuilt.
        GameHarness.dialogText();
        // Dropping the singleton makes getInstance build a new screen, which must fill its fields
        // from what was stored.
        LoginScreen.instance = null;
        LoginScreen next = LoginScreen.getInstance();
        assertEquals("ghinho", next.accountField.getText());
        assertEquals("bimat", next.passwordField.getText());
        assertTrue(next.rememberPassword);
    }

    @Test
    public void changeAndForgotPasswordAskTheServer() throws Exception {
        GameHarness.newPlayer("doimatkhau", "cu123");
        GameCanvas.restart();
        LoginScreen login = LoginScreen.getInstance();
        login.rememberPassword = true;
        GameHarness.logIn("doimatkhau", "cu123");
        GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && !GameCanvas.loading);
        GameCanvas.restart();
        login = LoginScreen.getInstance();
        // the menu's forgot password, then (the menu still there) its change password: the new password's field
        login.choose((byte) 2);
        login.choose((byte) 3);
        LoginScreen change = login;
        GameHarness.waitFor(() -> change.confirmPasswordField.focused);
        GameHarness.type("moi456");
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Đổi mật khẩu thành công", GameHarness.dialogText());
        GameHarness.press(GameCanvas.keyFire);
        // back on the login form, OK logs in (with the new password)
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && !GameCanvas.loading);
        GameCanvas.restart();
        login = LoginScreen.getInstance();
        login.choose((byte) 2);
        // After the password was changed, the forgot-password form starts with an empty password
        // field. Typing the account name returns the new password.
        assertFalse(login.passwordField.getText().length() > 0);
        LoginScreen forgot = login;
        GameHarness.waitFor(() -> forgot.passwordField.focused);
        GameHarness.type("doimatkhau");
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Mật khẩu của tài khoản doimatkhau là: moi456", GameHarness.dialogText());
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && !GameCanvas.loading);
    }

    @Test
    public void anAccountPlayingElsewhereIsAskedFirstAndTheOtherSessionLosesItsConnection() throws Exception {
        GameHarness.newPlayer("haicho", "matkhau");
        try (Socket other = new Socket("127.0.0.1", NetworkClient.port)) {
            DataOutputStream out = new DataOutputStream(other.getOutputStream());
            DataInputStream in = new DataInputStream(other.getInputStream());
            // A second socket logs in as the same account. The server first answers -39, and
            // replying -39 {1, true} takes the account over, so the harness's client shows a lost
            // connection.
            send(out, -1, "haicho", "matkhau");
            assertEquals(-39, in.readByte());
            send(out, -39, (byte) 1, true);
            assertEquals("Mất kết nối", GameHarness.dialogText());
            GameHarness.press(GameCanvas.keyFire);
            GameHarness.waitFor(() -> GameCanvas.currentScreen == LoginScreen.getInstance());
            GameHarness.logIn("haicho", "matkhau");
            assertEquals("Tài khoản đang được sử dụng nơi khác. Bạn có muốn đăng nhập lại?", GameHarness.dialogText());
            // The right soft key declines the re-login question, so the login screen stays. The
            // next attempt accepts with fire.
            GameHarness.press(GameCanvas.keyRightSoft);
            assertSame(LoginScreen.getInstance(), GameCanvas.currentScreen);
            GameHarness.logIn("haicho", "matkhau");
            GameHarness.dialogText();
            GameHarness.press(GameCanvas.keyFire);
            GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && !GameCanvas.loading);
            // Reads the raw socket until the server closes it, ending that session before the
            // socket is closed.
            while (in.read() >= 0) {
            }
        }
    }

    @Test
    public void whatTheServerSentBeforeItClosedIsHandledBeforeTheLostConnection() throws Exception {
        GameHarness.newPlayer("guicuoi", "matkhau");
        ClassLoader loader = GameHarness.serverLoader();
        Class<?> server = loader.loadClass("GameServer");
        // Holding the server's lock keeps the money change, the profile send and the socket close
        // together. The client must still apply the profile (4321 in amounts[0]) before it reports
        // the lost connection.
        synchronized (GameHarness.field(server, "lock")) {
            Object account = ((Map<?, ?>) GameHarness.field(server, "accounts")).get("guicuoi");
            Object hero = GameHarness.field(account, "hero");
            Field dina = hero.getClass().getDeclaredField("dina");
            dina.setAccessible(true);
            dina.setInt(hero, 4321);
            Object session = GameHarness.field(account, "session");
            Method profile = session.getClass().getDeclaredMethod("sendProfile");
            profile.setAccessible(true);
            profile.invoke(session);
            ((Socket) GameHarness.field(session, "socket")).close();
        }
        assertEquals("Mất kết nối", GameHarness.dialogText());
        assertEquals(4321, GameScreen.amounts[0]);
    }

    // A request as the client frames it: byte type, int length, payload.
    private static void send(DataOutputStream out, int type, Object... values) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream payload = new DataOutputStream(bytes);
        // Only String, Byte and Boolean values are handled. Any other type reaches the Boolean
        // cast and throws ClassCastException.
        for (Object v : values) {
            if (v instanceof String) {
                payload.writeUTF((String) v);
            } else if (v instanceof Byte) {
                payload.writeByte((Byte) v);
            } else {
                payload.writeBoolean((Boolean) v);
            }
        }
        // The payload is buffered first, so that its byte count can be written as the int after
        // the type byte.
        out.writeByte(type);
        out.writeInt(bytes.size());
        bytes.writeTo(out);
        out.flush();
    }
}
