package unnamed;

// FAM requests (st42, tab 1), icon 3: close.
final class MessageCloseAction implements Action {
    private GameScreen screen;

    MessageCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Closes through the screen this action was created with.
        this.screen.closeScreen();
    }
}
