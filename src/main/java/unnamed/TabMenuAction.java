package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

// Mailbox (st6), a player's message: OK accepts it (-16 {1, int id}), icon 2 deletes it (-16 {0, int id}).
final class TabMenuAction implements Action {
    private GameScreen screen;
    private int answer;

    TabMenuAction(GameScreen screen, int answer) {
        this.screen = screen;
        this.answer = answer;
    }

    public final void execute() {
        Vector queue = GameScreen.queues[GameScreen.tabIndex];
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-16);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(answer);
            out.writeInt(((GuideEntry) queue.elementAt(GameScreen.selectedIndex)).id);
        } catch (IOException e) {
        }
        client.send();
        queue.removeElementAt(GameScreen.selectedIndex);
        if (queue.size() == 0) {
            this.screen.leftCommand = null;
            this.screen.centerCommand = null;
        } else if (GameScreen.selectedIndex >= queue.size()) {
            GameScreen.selectedIndex = queue.size() - 1;
            Navigator.focus(GameScreen.selectedIndex);
        }
    }
}
