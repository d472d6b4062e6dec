package unnamed;

import main.GameCanvas;

final class ExitGameAction
        implements Action {

    ExitGameAction(OpenSubMenuAction as) {
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-22, 6);
        GameCanvas.showLoading();
    }
}
