package unnamed;

import main.GameCanvas;

// Bag (st0), the hammer: take it in hand (-8 {0, slot}).
final class BuyItemAction implements Action {
    private GameScreen screen;

    BuyItemAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The selected list index is sent as the bag slot.
        NetworkClient.getInstance().useBagItem(GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
