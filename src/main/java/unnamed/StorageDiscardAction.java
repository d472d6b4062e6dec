package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Yes to discarding a stored item (-18 {2, index}).
final class StorageDiscardAction implements Action {
    private GameScreen screen;

    StorageDiscardAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-18);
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
