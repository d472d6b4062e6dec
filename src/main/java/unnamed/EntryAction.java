package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Cooking (st20), icon 9: cook the ticked ingredients (-26 {12, slot...}).
final class EntryAction implements Action {
    private GameScreen screen;

    EntryAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-26);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(12);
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
