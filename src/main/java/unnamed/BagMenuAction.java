package unnamed;

import main.GameCanvas;

// Storage (st8), bag item, icon 2: discard it after a confirmation.
final class BagMenuAction implements Action {
    private GameScreen screen;

    BagMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameCanvas.showConfirm(GameResources.discardItemConfirm, new Command((byte) 1, new ConfirmPurchaseAction(null)));
    }
}
