package unnamed;

// Storage (st8), bag item, icon 4: put it in the storage.
final class BagItemInfoAction implements Action {
    private GameScreen screen;

    BagItemInfoAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only opens the dialog for the stack; nothing is sent here.
        this.screen.storeStackDialog();
    }
}
