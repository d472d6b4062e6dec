/*
 * Sends -9 with sub-code 5 and shows the loading screen until the server answers.
 */
package unnamed;

import main.GameCanvas;

// Gift chest (st2), icon 8: take everything.
final class ChestTakeAllAction implements Action {
    private GameScreen screen;

    ChestTakeAllAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-9, 5);
        GameCanvas.showLoading();
    }
}
