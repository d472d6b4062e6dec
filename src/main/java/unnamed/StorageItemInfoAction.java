package unnamed;

// Storage (st8), stored item, icon 4: take it to the bag.
final class StorageItemInfoAction implements Action {
    private GameScreen screen;

    StorageItemInfoAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Nothing is sent from this action itself.
        this.screen.takeStackDialog();
    }
}
