package unnamed;

import main.GameCanvas;

// Wind stone slots (st23), bag stone: put it in (-26 {1, bag slot}).
final class GiveAction2 implements Action {
    private GameScreen screen;

    GiveAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-26, 1, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
