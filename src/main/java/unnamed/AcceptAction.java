package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

// Chat input on the map, OK: say the text in the area (tab 0) or to the world for a fee (tab 1) (-13 {channel 0 or 1, int 0, UTF text}).
final class AcceptAction implements Action {
    private GameScreen screen;

    AcceptAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        String text = this.screen.dialog.getText().trim();
        if (text.length() == 0) {
            return;
        }
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-13);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(GameScreen.savedIndex);
            out.writeInt(0);
            out.writeUTF(text);
        } catch (IOException e) {
        }
        client.send();
        if (GameScreen.savedIndex == 0) {
            Player.current().say(text);
        }
        this.screen.dialog.setText("");
        this.screen.resetScreen2();
    }
}
