package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Item choice asked by the server (st17, -8 case 5 mode in tabIndex): send the chosen bag slot (-8 {5, mode, slot}).
final class ConfirmCraftAction2 implements Action {
    private GameScreen screen;

    ConfirmCraftAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        // The message is built on client.outgoing, and send() transmits it.
        client.outgoing = new NetMessage(-8);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(5);
            // tabIndex carries the mode the server asked for, not a tab.
            out.writeByte(GameScreen.tabIndex);
            out.writeByte(GameScreen.selectedIndex);
        } catch (IOException e) {
        }
        // A write error is ignored, and whatever was written is still sent.
        client.send();
        GameCanvas.showLoading();
        this.screen.closeScreen();
    }
}
