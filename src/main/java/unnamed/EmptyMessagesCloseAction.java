package unnamed;

// FAM requests (st42, tab 1) when there are none, icon 3: close.
final class EmptyMessagesCloseAction implements Action {
    private GameScreen screen;

    EmptyMessagesCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the empty list closes through closeScreen.
        this.screen.closeScreen();
    }
}
