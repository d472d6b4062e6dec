package unnamed;

// Family storage (st44), icon 3: close it; the player stands still a moment.
final class StorageViewCloseAction implements Action {
    private GameScreen screen;

    StorageViewCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The same 24 walk delay as closing storage st8.
        Player.current().walkDelay = 24;
        this.screen.closeScreen();
    }
}
