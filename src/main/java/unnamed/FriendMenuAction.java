package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Friends (st5), OK: visit the friend's farm (-2 {0, int id}, answered by -11 and -2).
final class FriendMenuAction implements Action {
    private GameScreen screen;

    FriendMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        RankEntry entry = (RankEntry) GameScreen.effectList.elementAt(GameScreen.selectedIndex);
        GameScreen.currentWorldId = entry.id;
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-2);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(0);
            out.writeInt(entry.id);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
