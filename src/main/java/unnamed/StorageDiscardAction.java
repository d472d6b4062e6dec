/*
 * Sends the storage discard request after the user confirms.
 */
package unnamed;

import main.GameCanvas;

// Yes to discarding a stored item (-18 {2, index}).
final class StorageDiscardAction implements Action {
    private GameScreen screen;

    StorageDiscardAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The index is read when Yes is pressed, so it is the selection at that moment.
        NetworkClient.getInstance().sendCommand(-18, 2, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
