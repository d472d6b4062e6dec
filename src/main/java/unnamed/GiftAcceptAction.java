/*
 * Sends the take-all request through the shared NetworkClient and raises the loading screen;
 * nothing on the screen changes here.
 */
package unnamed;

import main.GameCanvas;

// Gift chest (st2), icon 8: take everything (-9 {5}).
final class GiftAcceptAction implements Action {
    private GameScreen screen;

    GiftAcceptAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-9, 5);
        GameCanvas.showLoading();
    }
}
