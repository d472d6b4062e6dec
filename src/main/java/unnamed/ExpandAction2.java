package unnamed;

// Own stall (st12), bag item: the quantity and price dialog to list it.
final class ExpandAction2 implements Action {
    private GameScreen screen;

    ExpandAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.showQuantityDialog();
    }
}
