package unnamed;

// Processing slots (st25), icon 3: close them.
final class CraftBackAction implements Action {
    private GameScreen screen;

    CraftBackAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Back key: the slots close through closeScreen like the others.
     */
    public final void execute() {
        this.screen.closeScreen();
    }
}
