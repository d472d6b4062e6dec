package unnamed;

import main.GameCanvas;

// Storage (st8), an expired stored item, icon 0: renew it (-18 {3, index}).
final class StorageUseAction implements Action {
    private GameScreen screen;

    StorageUseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-18, 3, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
