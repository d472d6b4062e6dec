package unnamed;

// Gift chest (st2), icon 3: close it.
final class GiftMenuCloseAction implements Action {
    private GameScreen screen;

    GiftMenuCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the chest closes through closeScreen like the others.
        this.screen.closeScreen();
    }
}
