package unnamed;

import main.GameCanvas;

// Event gifts (st19), OK: take the chosen gift (-7 {7, index}).
final class GiftEventSelectAction implements Action {
    private GameScreen screen;

    GiftEventSelectAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-7, 7, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
