/*
 * Sends a use request for the bag slot held by the chosen list cell, then shows loading until the
 * server answers.
 */
package unnamed;

import main.GameCanvas;

// Item list (st32): use the chosen bag item.
final class BuyAction implements Action {
    private GameScreen screen;
    private PurchaseItemCell cell;

    BuyAction(GameScreen screen, PurchaseItemCell cell) {
        this.screen = screen;
        this.cell = cell;
    }

    public final void execute() {
        // The cell's own slot picks the item, not the screen's selected index.
        NetworkClient.getInstance().useBagItem(this.cell.slot);
        GameCanvas.showLoading();
    }
}
