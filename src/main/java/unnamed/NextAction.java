/*
 * Reads the current and the new password from two fields of the screen and stops with a message
 * when either is blank. Otherwise it sends both, shows the loading indicator and closes the
 * screen.
 */
package unnamed;

import main.DeviceInfo;
import main.GameCanvas;
import main.GameMidlet;

// Change password (st45), OK: send the current and the new password (login(1, ...), answered by -3).
final class NextAction implements Action {
    private GameScreen screen;

    NextAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        String password = this.screen.bottomPanelA.getText();
        String newPassword = this.screen.bottomBar.getText();
        // A blank field sends nothing and leaves the screen open for another try.
        if (password.length() == 0 || newPassword.length() == 0) {
            GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
            return;
        }
        NetworkClient.getInstance().login(1, GameMidlet.username, password, newPassword, -1, DeviceInfo.getInfo());
        GameCanvas.showLoading();
        this.screen.closeScreen();
    }
}
