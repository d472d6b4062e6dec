package unnamed;

// Processing requirements (st24), icon 3: back to the list.
final class OpenStorageDetailAction implements Action {
    private GameScreen screen;

    OpenStorageDetailAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeDialog();
    }
}
