package unnamed;

// Processing list (st24), icon 3: close it.
final class TradeBackAction implements Action {
    private GameScreen screen;

    TradeBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only closes the processing list; nothing is sent to the server.
        this.screen.closeScreen();
    }
}
