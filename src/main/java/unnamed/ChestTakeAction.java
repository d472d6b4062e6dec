package unnamed;

// Gift chest (st2), chest item: take it.
final class ChestTakeAction implements Action {
    private GameScreen screen;

    ChestTakeAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Taking an item goes through the screen's buySelected.
        this.screen.buySelected();
    }
}
