package unnamed;

// Gift chest (st2), chest item: take it.
final class GiftSelectAction implements Action {
    private GameScreen screen;

    GiftSelectAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Takes the selected chest item through the same path as buying.
        this.screen.buySelected();
    }
}
