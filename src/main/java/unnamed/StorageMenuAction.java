package unnamed;

import main.GameCanvas;

// Storage (st8), stored item, icon 2: discard it after a confirmation.
final class StorageMenuAction implements Action {
    private GameScreen screen;

    StorageMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameCanvas.showConfirm(GameResources.discardItemConfirm, new Command((byte) 1, new StorageDiscardAction(this.screen)));
    }
}
