package unnamed;

import main.GameCanvas;

// Processing slots (st25) and wind stone slots (st23), slot item: take it to the bag (-26 {2, slot}).
final class FeedAction implements Action {
    private GameScreen screen;

    FeedAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-26, 2, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
