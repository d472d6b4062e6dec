package unnamed;

import main.GameCanvas;

// Guide lists: st27 asks for the entry by id (-26 {9, id}), st39 for the page by index (-38 {index}, answered by -38 with text).
final class GuideSelectAction implements Action {
    private GameScreen screen;

    GuideSelectAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (GameScreen.screenState == 27) {
            NetworkClient.getInstance().sendCommand(-26, 9, ((GuideEntry) this.screen.entries.elementAt(GameScreen.selectedIndex)).id);
        } else {
            NetworkClient.getInstance().sendCommand(-38, GameScreen.selectedIndex);
        }
        GameCanvas.showLoading();
    }
}
