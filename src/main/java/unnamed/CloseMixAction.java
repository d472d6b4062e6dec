package unnamed;

// Item list (st32), icon 3: close it.
final class CloseMixAction implements Action {
    private GameScreen screen;

    CloseMixAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Back key: the panel closes through closeScreen like the others.
     */
    public final void execute() {
        this.screen.closeScreen();
    }
}
