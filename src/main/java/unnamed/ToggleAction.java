package unnamed;

import main.GameCanvas;

// Shop (st13), icon 0: reload the shop list (answered by -9 case 0).
final class ToggleAction implements Action {
    private GameScreen screen;

    ToggleAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-9, 0);
        GameCanvas.showLoading();
    }
}
