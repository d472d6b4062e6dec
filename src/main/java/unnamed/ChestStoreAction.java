package unnamed;

// Gift chest (st2), bag item: put it in.
final class ChestStoreAction implements Action {
    private GameScreen screen;

    ChestStoreAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only opens the dialog; nothing is sent here.
        this.screen.putItemDialog();
    }
}
