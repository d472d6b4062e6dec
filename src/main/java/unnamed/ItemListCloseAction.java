package unnamed;

// Tabbed list (st7), icon 3: close it.
final class ItemListCloseAction implements Action {
    private GameScreen screen;

    ItemListCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
