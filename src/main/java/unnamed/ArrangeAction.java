package unnamed;

// Fertiliser list (st3), OK: fertilise the plot with the chosen one.
final class ArrangeAction implements Action {
    private GameScreen screen;

    ArrangeAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The fertiliser is applied while the list is still open, then the list closes.
        this.screen.applyFertilizer();
        this.screen.closeScreen();
    }
}
