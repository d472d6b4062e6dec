package unnamed;

// Shop (st13), shop item: buy it.
final class PickSlotAction implements Action {
    private GameScreen screen;

    PickSlotAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Buys whichever shop item is currently selected.
        this.screen.buySelected();
    }
}
