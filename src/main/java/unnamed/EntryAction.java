package unnamed;

import main.GameCanvas;

// Cooking (st20), icon 9: cook the ticked ingredients (-26 {12, slot...}).
final class EntryAction implements Action {
    private GameScreen screen;

    EntryAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendTicked(12);
        GameCanvas.showLoading();
    }
}
