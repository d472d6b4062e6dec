package unnamed;

import main.GameCanvas;

// Pressing wind stones (st22), OK: press the ticked stones (-26 {13, slot...}).
final class CloseTradeAction implements Action {
    private GameScreen screen;

    CloseTradeAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendTicked(13);
        GameCanvas.showLoading();
    }
}
