package unnamed;

import main.GameCanvas;

// OK on a notice: close it.
final class DismissAction implements Action {
    private GameScreen screen;

    DismissAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
