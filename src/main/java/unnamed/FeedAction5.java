package unnamed;

import main.GameCanvas;

// Family storage (st44), the extra slot: one more slot (answered by -42 case 0).
final class FeedAction5 implements Action {
    private GameScreen screen;

    FeedAction5(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-42, 0);
        GameCanvas.showLoading();
    }
}
