package unnamed;

import main.GameCanvas;

// Quantity to put in (gift chest st2, family storage st44), OK: send it (-9 {2, slot, count}).
final class UseItemConfirmAction implements Action {
    private GameScreen screen;

    UseItemConfirmAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.leftPanel.getText().trim().compareTo("") == 0) {
            GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        int count;
        try {
            count = Integer.parseInt(this.screen.leftPanel.getText());
        } catch (Exception e) {
            count = 0;
        }
        if (count > GameScreen.items[GameScreen.selectedIndex].count || count < 1) {
            GameCanvas.showMessage(new StringBuffer("0 < ").append(GameResources.quantity).append(" <= ").append(GameScreen.items[GameScreen.selectedIndex].count).toString());
            this.screen.leftPanel.setText(new StringBuffer().append(GameScreen.items[GameScreen.selectedIndex].count).toString());
            return;
        }
        NetworkClient.getInstance().transferItem(2, GameScreen.selectedIndex, count);
        GameCanvas.showLoading();
        this.screen.leftCommand.action.execute();
    }
}
