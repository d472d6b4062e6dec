package unnamed;

// Battle moves (st38), icon 3: close it.
final class SlotSetupBackAction implements Action {
    private GameScreen screen;

    SlotSetupBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only closes; no move choice is sent from here.
        this.screen.closeScreen();
    }
}
