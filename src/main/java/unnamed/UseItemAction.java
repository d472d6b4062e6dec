package unnamed;

import main.GameCanvas;

// Bag (st0), an item with days left, icon 0: renew it (-8 {6, slot}).
final class UseItemAction implements Action {
    private GameScreen screen;

    UseItemAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendOption(6, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
