/*
 * Starts the game through the harness, checks that the login screen is current with the login
 * label on its centre command, then types an account name once the field has focus.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import main.GameCanvas;

public class StartTest {
    @Test
    public void theMidletStartsOnTheLoginScreenAndTypingFillsTheAccount() throws Exception {
        GameHarness.start();
        LoginScreen login = LoginScreen.getInstance();
        assertSame(login, GameCanvas.currentScreen);
        assertEquals(GameResources.login, login.centerCommand.label);
        // Typing before the field has focus would not reach it.
        GameHarness.waitFor(() -> login.accountField.focused);
        GameHarness.type("nongdan");
        assertEquals("nongdan", login.accountField.getText());
    }
}
