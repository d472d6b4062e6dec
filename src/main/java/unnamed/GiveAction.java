package unnamed;

import main.GameCanvas;

// Wind stone slots (st23), icon 2: take the stone out (-26 {2, slot}).
final class GiveAction implements Action {
    private GameScreen screen;

    GiveAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-26, 2, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
