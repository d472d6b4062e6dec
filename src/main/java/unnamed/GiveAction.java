package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Wind stone slots (st23), icon 2: take the stone out (-26 {2, slot}).
final class GiveAction implements Action {
    private GameScreen screen;

    GiveAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-26);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(2);
            out.writeByte(GameScreen.selectedIndex);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
