package unnamed;

// Shop (st13), bag item, icon 2: sell it.
final class ToggleAction3 implements Action {
    private GameScreen screen;

    ToggleAction3(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.sellOneDialog();
    }
}
