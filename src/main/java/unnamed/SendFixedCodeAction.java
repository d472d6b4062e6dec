/*
 * Action that sends command -22 with argument 6, then shows loading.
 */
package unnamed;

import main.GameCanvas;

final class SendFixedCodeAction
        implements Action {

    SendFixedCodeAction(GameScreen screen) {
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-22, 6);
        GameCanvas.showLoading();
    }
}
