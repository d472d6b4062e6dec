package unnamed;

import main.GameCanvas;

// Lottery (st35), OK on the draw's result: close it; the grid's own keys are back (the draw took them).
final class DismissAction implements Action {
    private GameScreen screen;

    DismissAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The dialog closes first, then the lottery reopens with its own keys.
        GameCanvas.closeDialog();
        this.screen.openLottery();
    }
}
