package unnamed;

import main.GameCanvas;

// Task board (st30), icon 3: close it (answered by -32 case 0).
final class ConfirmAction implements Action {
    private GameScreen screen;

    ConfirmAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-32, 0);
        GameCanvas.showLoading();
    }
}
