package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Processing list (st24), OK: what the entry needs (-26 {7, short id}, answered by -26 case 7).
final class TradeSelectAction implements Action {
    private GameScreen screen;

    TradeSelectAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-26);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(7);
            out.writeShort(Math.abs(GameScreen.plotIndexes[GameScreen.selectedIndex]));
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
