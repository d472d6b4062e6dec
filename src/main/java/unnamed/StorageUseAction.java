package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Storage (st8), an expired stored item, icon 0: renew it (-18 {3, index}).
final class StorageUseAction implements Action {
    private GameScreen screen;

    StorageUseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-18);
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
