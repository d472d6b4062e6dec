package unnamed;

// Gifts (st15), gift item: take it.
final class SelectAction implements Action {
    private GameScreen screen;

    SelectAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Taking a gift uses the same buySelected path as buying in the shop.
        this.screen.buySelected();
    }
}
