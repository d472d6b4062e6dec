package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Own stall (st12), quantity and price, OK: list the bag item (-22 {3, slot, count, int price}, answered by -22 case 3).
final class TradeSubmitAction implements Action {
    private GameScreen screen;

    TradeSubmitAction(GameScreen screen) {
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
        int price;
        try {
            price = Integer.parseInt(this.screen.rightPanel.getText());
        } catch (Exception e) {
            price = 0;
        }
        if (price < 1) {
            GameCanvas.showMessage("Nhập giá tiền");
            return;
        }
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-22);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(3);
            out.writeByte(GameScreen.selectedIndex);
            out.writeByte(count);
            out.writeInt(price);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
        this.screen.leftCommand.action.execute();
    }
}
