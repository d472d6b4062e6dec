package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Bait for the trap (st37): put the chosen food in (-36 {3, slot}, answered by -36 case 2).
final class AddAction implements Action {
    private GameScreen screen;

    AddAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-36);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(3);
            out.writeByte(GameScreen.selectedIndex);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
