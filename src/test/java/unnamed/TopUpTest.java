/*
 * Drives the deposit panel of a farm by simulated key presses, checking its SMS entry and its
 * phone-card entry. openDepositPanel creates a character on a separate peer connection, logs in
 * with it, clears any dialog, and walks the home menu to the deposit item. press waits for frames
 * to end, so each key is read before the next check. The static atFarm flag is shared by both
 * tests, so only the first call makes the character and logs in.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import main.GameCanvas;

public class TopUpTest {
    /**
     * Set after the first login so later calls skip creating the character and logging in.
     */
    private static boolean atFarm;

    @Test
    public void theSmsThePanelShowsGoesToItsShortCode() throws Exception {
        openDepositPanel();
        // Each entry is a String[]: index 3 holds its shown text and index 1 its kind.
        String[] sms = (String[]) GameScreen.getInstance().entries.elementAt(0);
        assertEquals("Ho\u1eb7c so\u1ea1n tay: NT napsms g\u1eedi \u0111\u1ebfn \u0111\u1ea7u s\u1ed1 8785", sms[3]);
        press(GameCanvas.keyFire);
        assertEquals("G\u1eedi tin nh\u1eafn th\u00e0nh c\u00f4ng", GameHarness.dialogText());
        // Connection.sent records each message as {address, text}; only the latest is checked.
        assertArrayEquals(new String[]{"sms://8785", "NT napsms"}, Connection.sent.get(Connection.sent.size() - 1));
    }

    @Test
    public void aPhoneCardNeedsTheCarrierSerialAndCodeAndIsNotCredited() throws Exception {
        openDepositPanel();
        // Read before the card flow so the end can show the balance is unchanged.
        int dina = GameScreen.amounts[0];
        // Moving up from the first entry selects the card entry.
        press(GameCanvas.keyUp);
        assertEquals("card", ((String[]) GameScreen.getInstance().entries.elementAt(GameScreen.selectedIndex))[1]);
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameCanvas.menu != null);
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.getInstance().dialogOpen);
        press(GameCanvas.keyFire);
        assertEquals("Nh\u1eadp s\u1ed1 seri v\u00e0 m\u00e3 th\u1ebb", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        // Both fields are set directly instead of typed; the serial put here appears in the
        // failure text.
        GameScreen.getInstance().bottomPanelA.setText("12345");
        GameScreen.getInstance().bottomBar.setText("67890");
        press(GameCanvas.keyFire);
        assertEquals("Kh\u00f4ng ki\u1ec3m tra \u0111\u01b0\u1ee3c th\u1ebb VTT s\u1ed1 seri 12345, xin th\u1eed l\u1ea1i sau", GameHarness.dialogText());
        assertEquals(dina, GameScreen.amounts[0]);
    }

    // at the farm of a player who made his character earlier, the home menu's "Nạp tiền"
    private static void openDepositPanel() throws Exception {
        GameHarness.start();
        if (!atFarm) {
            // a character made earlier, on a connection of its own as from another phone
            new GameHarness.Peer("napsms").withCharacter().socket.close();
            GameHarness.logIn("napsms", "pw");
            atFarm = true;
        }
        GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && LevelManager.plots != null && !GameCanvas.loading);
        // A leftover dialog would take the left soft key, so it is dismissed first.
        if (GameCanvas.dialogLines != null) {
            press(GameCanvas.keyFire);
        }
        // State 36 is the deposit panel that the end of this method waits for, so a panel still
        // open is left first.
        if (GameScreen.screenState == 36) {
            press(GameCanvas.keyRightSoft);
        }
        press(GameCanvas.keyLeftSoft);
        GameHarness.waitFor(() -> GameCanvas.menu != null);
        // The menu's commands are private, so reflection reads them to find the deposit item's
        // position.
        Field commands = PopupMenu.class.getDeclaredField("commands");
        commands.setAccessible(true);
        Vector<?> menu = (Vector<?>) commands.get(GameCanvas.menu);
        // One down press per item above it: an item at index 2 needs two presses.
        for (int i = 0; !GameResources.mainMenuItems[4].equals(((Command) menu.elementAt(i)).label); i++) {
            press(GameCanvas.keyDown);
        }
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.screenState == 36 && !GameCanvas.loading);
    }

    // a key press, and the end of the frame that read it (the canvas clears all keys at the end of a frame)
    private static void press(int key) throws Exception {
        // Pressed during frame 7, the wait ends once frameCount reaches 9, after frame 8 has read
        // the key.
        int frame = GameCanvas.frameCount;
        GameHarness.press(key);
        GameHarness.waitFor(() -> GameCanvas.frameCount > frame + 1);
    }
}
