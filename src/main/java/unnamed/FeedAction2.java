package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Processing slots (st25), bag item, icon 2: put it in (-26 {1, bag slot}).
final class FeedAction2 implements Action {
    private GameScreen screen;

    FeedAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-26);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(1);
            out.writeByte(GameScreen.selectedIndex);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
