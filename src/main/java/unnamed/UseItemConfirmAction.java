package unnamed;

import main.GameCanvas;

// Quantity to put in (gift chest st2, family storage st44), OK: send it (-9 {2, slot, count}).
final class UseItemConfirmAction implements Action {
    private GameScreen screen;

    UseItemConfirmAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        int count = this.screen.readQuantity(GameScreen.items[GameScreen.selectedIndex].count);
        if (count < 0) {
            return;
        }
        NetworkClient.getInstance().transferItem(2, GameScreen.selectedIndex, count);
        GameCanvas.showLoading();
        this.screen.leftCommand.action.execute();
    }
}
