package unnamed;

import main.GameCanvas;

// Bag (st0), icon 2: discard the item after a confirmation.
final class SellItemAction implements Action {
    private GameScreen screen;

    SellItemAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameCanvas.showConfirm(GameResources.discardItemConfirm, new Command((byte) 1, new ConfirmPurchaseAction(null)));
    }
}
