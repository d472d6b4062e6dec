/*
 * Checks the quantity typed for the selected item against its count and sends item action 1 with
 * that quantity. Blank or non-numeric text shows "Nhập số lượng" (enter a quantity). A bad number
 * or one outside the range also resets the field to the full count.
 */
package unnamed;

import main.GameCanvas;

// Validates the entered quantity and sends it for the selected item.
final class QuantityConfirmAction implements Action {

    private GameScreen screen;

    QuantityConfirmAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.quantityInput.getText().trim().compareTo("") == 0) {
            GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        int count = 0;
        try {
            count = Integer.parseInt(screen.quantityInput.getText());
        } catch (Exception e) {
            GameCanvas.showMessage("Nhập số lượng");
            screen.quantityInput.setText(String.valueOf(GameScreen.items[GameScreen.selectedIndex].count));
            return;
        }
        // Only 1 up to the selected item's count is sent. For example, 0 with a count of 3 is
        // refused and the field resets to 3.
        if (count > GameScreen.items[GameScreen.selectedIndex].count || count < 1) {
            GameCanvas.showMessage(new StringBuffer("0 < ").append(GameResources.quantity).append(" <= ").append(GameScreen.items[GameScreen.selectedIndex].count).toString());
            screen.quantityInput.setText(String.valueOf(GameScreen.items[GameScreen.selectedIndex].count));
            return;
        }
        NetworkClient.getInstance().sendItemAction(1, GameScreen.selectedIndex, count);
        // After sending, the screen's current left command action runs.
        screen.leftCommand.action.execute();
    }
}
