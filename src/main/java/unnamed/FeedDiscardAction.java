package unnamed;

import main.GameCanvas;

// Yes to discarding a family storage item (-42 {5, int id}, answered by -42 case 5).
final class FeedDiscardAction implements Action {
    private GameScreen screen;

    FeedDiscardAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The raw entryIds value is sent here, without taking its absolute value.
        NetworkClient.getInstance().sendWithId(-42, 5, GameScreen.entryIds[GameScreen.selectedIndex]);
        GameCanvas.showLoading();
    }
}
