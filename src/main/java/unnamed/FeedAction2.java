package unnamed;

import main.GameCanvas;

// Processing slots (st25) and wind stone slots (st23), bag item: put it in (-26 {1, bag slot}).
final class FeedAction2 implements Action {
    private GameScreen screen;

    FeedAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-26, 1, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
