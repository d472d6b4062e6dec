package unnamed;

// Help list (st39), icon 3: close it.
final class GuideCloseAction implements Action {
    private GameScreen screen;

    GuideCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the help list closes through closeScreen like the others.
        this.screen.closeScreen();
    }
}
