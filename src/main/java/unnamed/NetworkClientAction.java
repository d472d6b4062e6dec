package unnamed;

// Fertiliser list (st3), icon 3: close it.
final class NetworkClientAction implements Action {
    private GameScreen screen;

    NetworkClientAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Only closes the screen; nothing is sent to the server.
     */
    public final void execute() {
        this.screen.closeScreen();
    }
}
