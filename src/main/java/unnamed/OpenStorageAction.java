package unnamed;

// Processing requirements (st24), icon 3: back to the list.
final class OpenStorageAction implements Action {
    private GameScreen screen;

    OpenStorageAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeDialog();
    }
}
