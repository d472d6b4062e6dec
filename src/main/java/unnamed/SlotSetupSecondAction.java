/*
 * Sends the three chosen battle moves, but only after checking that every slot has a move.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Battle moves (st38), icon 1: fight with the three moves (-36 {6, move, move, move}, answered by -36 case 6).
final class SlotSetupSecondAction implements Action {
    private GameScreen screen;

    SlotSetupSecondAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        short[] moves = this.screen.requirements[0];
        // Any negative entry means that slot has no move yet. The user gets a message and nothing
        // is sent.
        if (moves[0] < 0 || moves[1] < 0 || moves[2] < 0) {
            GameCanvas.showMessage("Hãy chọn đủ 3 ô");
            return;
        }
        NetworkClient client = NetworkClient.getInstance();
        // The message is built in the client's outgoing field and then sent with send, so it must
        // be filled in before that call.
        client.outgoing = new NetMessage(-36);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(6);
            // writeByte keeps only the low 8 bits of each short move value.
            out.writeByte(moves[0]);
            out.writeByte(moves[1]);
            out.writeByte(moves[2]);
        } catch (IOException e) {
        }
        // An IOException while writing is ignored, and send still runs with whatever was written.
        client.send();
        GameCanvas.showLoading();
    }
}
