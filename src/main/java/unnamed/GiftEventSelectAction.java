package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Event gifts (st19), OK: take the chosen gift (-7 {7, index}).
final class GiftEventSelectAction implements Action {
    private GameScreen screen;

    GiftEventSelectAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-7);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(7);
            out.writeByte(GameScreen.selectedIndex);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
