package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Ranking (st9), OK: visit the player's farm (-2 {0, int id}, answered by -11 and -2).
final class RankingMenuAction implements Action {
    private GameScreen screen;

    RankingMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        RankEntry entry = (RankEntry) GameScreen.choices.elementAt(GameScreen.selectedIndex);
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
