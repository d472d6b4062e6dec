/*
 * Action that sends command -22 with argument 6 and shows loading; it keeps no reference to its
 * owner.
 */
package unnamed;

import main.GameCanvas;

final class ExitGameAction
        implements Action {

    ExitGameAction(OpenSubMenuAction owner) {
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-22, 6);
        GameCanvas.showLoading();
    }
}
