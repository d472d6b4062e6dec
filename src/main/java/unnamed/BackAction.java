package unnamed;

// Chat window (st4), icon 3: close it.
final class BackAction implements Action {
    private GameScreen screen;

    BackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Closes without sending anything.
        this.screen.closeScreen();
    }
}
