package unnamed;

// Pressing wind stones (st22), icon 3: close it.
final class PlanterBackAction implements Action {
    private GameScreen screen;

    PlanterBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only closes the screen; nothing is sent to the server.
        this.screen.closeScreen();
    }
}
