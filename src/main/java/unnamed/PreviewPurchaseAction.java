/*
 * Asks the server to draw in the lottery by sending -35 with the value 1, and shows the loading
 * indicator.
 */
package unnamed;

import main.GameCanvas;

// Lottery (st35), OK: draw (-35 {1}, answered by -35 case 1).
final class PreviewPurchaseAction implements Action {
    private GameScreen screen;

    PreviewPurchaseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-35, 1);
        GameCanvas.showLoading();
    }
}
