package unnamed;

// Processing requirements (st24), icon 3: back to the list.
final class OpenDetailAction implements Action {
    private GameScreen screen;

    OpenDetailAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeDialog();
    }
}
