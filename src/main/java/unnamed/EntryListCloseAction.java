package unnamed;

// FAM list (st41), icon 3: close it.
final class EntryListCloseAction implements Action {
    private GameScreen screen;

    EntryListCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the list closes through closeScreen like the others.
        this.screen.closeScreen();
    }
}
