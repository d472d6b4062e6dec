package unnamed;

import main.GameConfig;

final class SendFixedCodeAction
        implements Action {

    SendFixedCodeAction(GameScreen _game) {
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-22, 6);
        GameConfig.showLoading();
    }
}
