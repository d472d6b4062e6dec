package unnamed;

// A player's profile (st28), icon 3: close it.
final class ExitAction implements Action {
    private GameScreen screen;

    ExitAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the profile closes through closeScreen like the others.
        this.screen.closeScreen();
    }
}
