/*
 * Sends the shop request -9 with sub-code 0 and shows the loading screen while the reply rebuilds
 * the list.
 */
package unnamed;

import main.GameCanvas;

// Shop (st13), icon 0: reload the shop list (-9 {0}).
final class BackToListAction implements Action {
    private GameScreen screen;

    BackToListAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-9, 0);
        GameCanvas.showLoading();
    }
}
