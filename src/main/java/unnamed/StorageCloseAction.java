package unnamed;

// Storage (st8), icon 3: close it; the player stands still a moment.
final class StorageCloseAction implements Action {
    private GameScreen screen;

    StorageCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The walk delay is set before closing; it is the same 24 as the family storage.
        Player.current().walkDelay = 24;
        this.screen.closeScreen();
    }
}
