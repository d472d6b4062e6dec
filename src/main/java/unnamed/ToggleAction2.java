package unnamed;

// Shop (st13), shop item: buy it.
final class ToggleAction2 implements Action {
    private GameScreen screen;

    ToggleAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The same buySelected call as taking a gift in st15.
        this.screen.buySelected();
    }
}
