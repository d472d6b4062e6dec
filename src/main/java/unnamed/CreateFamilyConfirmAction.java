/*
 * Builds a create-FAM request from the form's two text fields and the tab index, sends it, shows
 * loading and closes the form.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Create a FAM (st40), OK: send its name, slogan and badge (-40 {0, UTF name, UTF slogan, byte badge}, answered by -40 case 0).
final class CreateFamilyConfirmAction implements Action {
    private GameScreen screen;

    CreateFamilyConfirmAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        String name = this.screen.bottomPanelA.getText().trim();
        // A name that is blank after trimming stops here with a message, but the slogan may be
        // empty.
        if (name.length() == 0) {
            GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
            return;
        }
        NetworkClient client = NetworkClient.getInstance();
        // The request is written into the client's outgoing message, which send then transmits.
        client.outgoing = new NetMessage(-40);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(0);
            out.writeUTF(name);
            out.writeUTF(this.screen.bottomBar.getText().trim());
            // The tab index carries the chosen badge.
            out.writeByte(GameScreen.tabIndex);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
        // The form closes only after both fields have been read and the request sent.
        this.screen.closeScreen();
    }
}
