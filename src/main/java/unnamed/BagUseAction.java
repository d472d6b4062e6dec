package unnamed;

import main.GameCanvas;

// Storage (st8), an expired bag item, icon 0: renew it (-8 {6, slot}).
final class BagUseAction implements Action {
    private GameScreen screen;

    BagUseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendOption(6, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
