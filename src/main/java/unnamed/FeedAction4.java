package unnamed;

import main.GameCanvas;

// Family storage (st44), stored item, icon 2 (managers): discard it.
final class FeedAction4 implements Action {
    private GameScreen screen;

    FeedAction4(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameCanvas.showConfirm(GameResources.discardItemConfirm, new Command((byte) 1, new FeedDiscardAction(this.screen)));
    }
}
