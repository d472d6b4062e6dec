package unnamed;

import main.GameCanvas;

// Storage (st8), the extra slot: one more slot (-18 {1}, answered by -18 case 1).
final class StorageExpandAction implements Action {
    private GameScreen screen;

    StorageExpandAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-18, 1);
        GameCanvas.showLoading();
    }
}
