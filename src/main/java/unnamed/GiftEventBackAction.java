package unnamed;

// Event gifts (st19), icon 3: close them.
final class GiftEventBackAction implements Action {
    private GameScreen screen;

    GiftEventBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the gifts close through closeScreen like the others.
        this.screen.closeScreen();
    }
}
