package unnamed;

import java.io.IOException;

import main.GameCanvas;

// Yes to discarding a family storage item (-42 {5, int id}, answered by -42 case 5).
final class FeedDiscardAction implements Action {
    private GameScreen screen;

    FeedDiscardAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-42);
        try {
            client.outgoing.output().writeByte(5);
            client.outgoing.output().writeInt(GameScreen.plotIndexes[GameScreen.selectedIndex]);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
