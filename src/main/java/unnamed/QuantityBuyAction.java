package unnamed;

import main.GameCanvas;

// Confirm buying the selected item in the requested quantity.
final class QuantityBuyAction implements Action {

    private GameScreen screen;

    QuantityBuyAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.leftPanel.getText().trim().compareTo("") == 0) {
            GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        int count;
        try {
            count = Integer.parseInt(screen.leftPanel.getText());
        } catch (Exception e) {
            GameCanvas.showMessage("Nhập số lượng");
            screen.leftPanel.setText(new StringBuffer().append(GameScreen.items[GameScreen.selectedIndex].count).toString());
            return;
        }
        if (count > GameScreen.items[GameScreen.selectedIndex].count || count < 1) {
            GameCanvas.showMessage(new StringBuffer("0 < ").append(GameResources.quantity).append(" <= ").append(GameScreen.items[GameScreen.selectedIndex].count).toString());
            screen.leftPanel.setText(new StringBuffer().append(GameScreen.items[GameScreen.selectedIndex].count).toString());
            return;
        }
        NetworkClient.getInstance().sendBuyItem(GameScreen.selectedIndex, count);
        screen.leftCommand.action.execute();
    }
}
