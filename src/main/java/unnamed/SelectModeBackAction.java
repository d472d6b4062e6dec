package unnamed;

// Item choice asked by the server (st17), icon 3: close it.
final class SelectModeBackAction implements Action {
    private GameScreen screen;

    SelectModeBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Closes without sending any item choice back to the server.
        this.screen.closeScreen();
    }
}
