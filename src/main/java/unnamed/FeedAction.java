package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Processing slots (st25), slot item: take it to the bag (-26 {2, slot}).
final class FeedAction implements Action {
    private GameScreen screen;

    FeedAction(GameScreen screen) {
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
