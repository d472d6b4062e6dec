package unnamed;

import main.GameCanvas;

// Family storage (st44), quantity to take, OK: move it to the bag (-9 {3, index, count}).
final class SellItemConfirmAction implements Action {
    private GameScreen screen;

    SellItemConfirmAction(GameScreen screen) {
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
        if (count > GameScreen.moreItems[GameScreen.selectedIndex].count || count < 1) {
            GameCanvas.showMessage(new StringBuffer("0 < ").append(GameResources.quantity).append(" <= ").append(GameScreen.moreItems[GameScreen.selectedIndex].count).toString());
            this.screen.leftPanel.setText(new StringBuffer().append(GameScreen.moreItems[GameScreen.selectedIndex].count).toString());
            return;
        }
        NetworkClient.getInstance().transferItem(3, GameScreen.plotIndexes[GameScreen.selectedIndex], count);
        this.screen.leftCommand.action.execute();
    }
}
