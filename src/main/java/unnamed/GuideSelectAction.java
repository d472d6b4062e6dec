package unnamed;

import java.io.IOException;

import main.GameCanvas;

// Guide lists: st27 asks for the entry by id (-26 {9, id}), st39 for the page by index (-38 {index}, answered by -38 with text).
final class GuideSelectAction implements Action {
    private GameScreen screen;

    GuideSelectAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (GameScreen.screenState == 27) {
            NetworkClient client = NetworkClient.getInstance();
            client.outgoing = new NetMessage(-26);
            try {
                client.outgoing.output().writeByte(9);
                client.outgoing.output().writeByte(((GuideEntry) this.screen.entries.elementAt(GameScreen.selectedIndex)).id);
            } catch (IOException e) {
            }
            client.send();
        } else {
            NetworkClient.getInstance().sendCommand(-38, GameScreen.selectedIndex);
        }
        GameCanvas.showLoading();
    }
}
