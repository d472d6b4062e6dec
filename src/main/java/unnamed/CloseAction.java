package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

// Chat window (st4), OK: send the text on the shown tab (-13 {channel, int id, UTF text}: 3 private to the thread's player, 2 FAM, 1 world).
final class CloseAction implements Action {
    private GameScreen screen;

    CloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        String text = this.screen.dialog.getText().trim();
        if (text.length() == 0 || GameScreen.tabIndex == 0 && GameScreen.tabLists[0].size() == 0) {
            return;
        }
        int id = 0;
        if (GameScreen.tabIndex == 0) {
            id = ((OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.savedIndex)).id;
        }
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-13);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(GameScreen.tabIndex == 0 ? 3 : GameScreen.tabIndex == 1 ? 2 : 1);
            out.writeInt(id);
            out.writeUTF(text);
        } catch (IOException e) {
        }
        client.send();
        this.screen.dialog.setText("");
    }
}
