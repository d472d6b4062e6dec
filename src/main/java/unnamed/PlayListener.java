package unnamed;

import main.GameCanvas;

// "Tiếp tục" (built by BettingScreen, not shown yet): closes the message.
public final class PlayListener implements Action {
    private BettingScreen screen;

    public PlayListener(BettingScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
