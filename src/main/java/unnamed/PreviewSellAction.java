package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Upgrade terms (st34), OK: upgrade, keeping the materials on failure when option 1 is shown (-34 {2, option}).
final class PreviewSellAction implements Action {
    private GameScreen screen;

    PreviewSellAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-34);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(2);
            out.writeByte(GameScreen.selectedIndex);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
        this.screen.resetScreen2();
    }
}
