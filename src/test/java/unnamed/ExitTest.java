/*
 * Runs a whole session through the harness: a new player finishes the tutorial, exits from the
 * left soft key's menu, and the test checks that the loop stopped, the client disconnected and the
 * stored username was cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import main.GameCanvas;

public class ExitTest {
    @Test
    public void exitFromTheHomeMenuClosesTheConnectionAndEndsTheMidlet() throws Exception {
        GameHarness.start();
        GameHarness.newPlayer("thoatgame", "matkhau");
        GameHarness.endTutorial();
        GameHarness.press(GameCanvas.keyLeftSoft);
        GameHarness.waitFor(() -> GameCanvas.menu != null);
        // One up press from where the menu opens reaches the exit entry, so this step depends on
        // the menu's entry order.
        GameHarness.press(GameCanvas.keyUp);
        GameHarness.press(GameCanvas.keyFire);
        assertEquals(GameResources.exitConfirm, GameHarness.dialogText());
        // This second fire press accepts the confirmation dialog that the first one opened.
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> !GameCanvas.running);
        assertFalse(NetworkClient.getInstance().isConnected());
        assertEquals("", main.GameMidlet.username);
    }
}
