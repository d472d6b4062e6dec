package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Pressing wind stones (st22), OK: press the ticked stones (-26 {13, slot...}).
final class CloseTradeAction implements Action {
    private GameScreen screen;

    CloseTradeAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-26);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(13);
            for (byte i = 0; i < GameScreen.items.length; i++) {
                if (GameScreen.items[i].slot == 1) {
                    out.writeByte(i);
                }
            }
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
