/*
 * Reads the notice field and does nothing if it is blank after trimming. Otherwise it builds the
 * message in the shared client's outgoing slot, sends it, and clears the field.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// FAM notice (st42) as its owner, OK: post the text (-40 {5, UTF text}, answered by -40 case 5).
final class NoticeSendAction implements Action {
    private GameScreen screen;

    NoticeSendAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        String text = this.screen.bottomPanelA.getText().trim();
        if (text.length() == 0) {
            return;
        }
        NetworkClient client = NetworkClient.getInstance();
        // client.send() takes no argument, so the message must be placed in outgoing first.
        client.outgoing = new NetMessage(-40);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(5);
            out.writeUTF(text);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
        // Clearing the field means a second press sends nothing until new text is typed.
        this.screen.bottomPanelA.setText("");
    }
}
