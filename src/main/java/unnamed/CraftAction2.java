package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Own stall (st12), listed item, icon 2: take it back to the bag (-22 {5, slot}, answered by -22 case 5).
final class CraftAction2 implements Action {
    private GameScreen screen;

    CraftAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-22);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(5);
            out.writeByte(GameScreen.selectedIndex);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
