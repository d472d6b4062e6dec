/*
 * Checks the quantity and price from the stall dialog, frames the listing request by hand, sends
 * it, and then leaves the dialog.
 */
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
        int count = this.screen.readQuantity(GameScreen.items[GameScreen.selectedIndex].count);
        // A negative result from readQuantity stops here, and nothing is sent.
        if (count < 0) {
            return;
        }
        int price;
        // Text that is not a number becomes 0, so it fails the price check below just as an
        // entered 0 does.
        try {
            price = Integer.parseInt(this.screen.priceInput.getText());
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
        // After sending, runs the action on the left soft key, as the other quantity dialogs' OK
        // actions do.
        this.screen.leftCommand.action.execute();
    }
}
