package unnamed;

// Wind stone slots (st23), icon 3: close them.
final class ColorMenuBackAction implements Action {
    private GameScreen screen;

    ColorMenuBackAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Back key: the slots close through closeScreen like the others.
     */
    public final void execute() {
        this.screen.closeScreen();
    }
}
