package unnamed;

// Change password (st45), icon 3: close it.
final class PrevAction implements Action {
    private GameScreen screen;

    PrevAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only closes the screen; no password change is sent from here.
        this.screen.closeScreen();
    }
}
