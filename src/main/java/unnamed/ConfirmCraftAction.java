package unnamed;

import main.GameCanvas;

// Own stall (st12), the extra slot (-100): rent one more slot (answered by -22 case 4).
final class ConfirmCraftAction implements Action {
    private GameScreen screen;

    ConfirmCraftAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // After sending, loading is shown; the reply comes as -22 case 4.
        NetworkClient.getInstance().sendCommand(-22, 4);
        GameCanvas.showLoading();
    }
}
