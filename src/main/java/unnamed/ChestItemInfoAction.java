package unnamed;

import main.GameCanvas;

// Gift chest (st2), bag item, icon 2: discard it.
final class ChestItemInfoAction implements Action {
    private GameScreen screen;

    ChestItemInfoAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameCanvas.showConfirm(GameResources.discardItemConfirm, new Command((byte) 1, new ConfirmPurchaseAction(null)));
    }
}
