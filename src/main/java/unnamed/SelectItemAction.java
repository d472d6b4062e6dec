package unnamed;

// Own stall (st12), icon 3: close it.
final class SelectItemAction implements Action {
    private GameScreen screen;

    SelectItemAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only closes the stall screen; nothing is sent to the server.
        this.screen.closeScreen();
    }
}
