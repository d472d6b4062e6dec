package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Items to upgrade (st33), OK: ask what upgrading the chosen item takes (-34 {1, slot}, answered by -34 case 1).
final class PreviewUpgradeAction implements Action {
    private GameScreen screen;

    PreviewUpgradeAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-34);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(1);
            out.writeByte(((BaseItem) this.screen.entries.elementAt(GameScreen.selectedIndex)).slot);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
