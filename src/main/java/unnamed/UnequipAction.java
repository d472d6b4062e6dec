package unnamed;

import main.GameCanvas;

// Equipment (st0, tab 1), an item with days left: renew it (-8 {6, 100 + slot}).
final class UnequipAction implements Action {
    private GameScreen screen;

    UnequipAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendOption(6, 100 + GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
