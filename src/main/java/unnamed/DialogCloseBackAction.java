package unnamed;

// Processing list (st24) back from an entry, icon 3: close it.
final class DialogCloseBackAction implements Action {
    private GameScreen screen;

    DialogCloseBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the list closes through closeScreen like the others.
        this.screen.closeScreen();
    }
}
