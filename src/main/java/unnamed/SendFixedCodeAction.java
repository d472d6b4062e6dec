package unnamed;

import main.GameCanvas;

final class SendFixedCodeAction
        implements Action {

    SendFixedCodeAction(GameScreen _game) {
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-22, 6);
        GameCanvas.showLoading();
    }
}
