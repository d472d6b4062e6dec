/*
 * Asks the user to confirm discarding the selected gift bag item.
 */
package unnamed;

import main.GameCanvas;

// Gifts (st15), bag item, icon 2: discard it.
final class SelectAction2 implements Action {
    private GameScreen screen;

    SelectAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The Yes command is icon 1 and wraps a ConfirmPurchaseAction built with null.
        GameCanvas.showConfirm(GameResources.discardItemConfirm, new Command((byte) 1, new ConfirmPurchaseAction(null)));
    }
}
