package unnamed;

// Gift to a player (st14), icon 3: close it.
final class GiftItemBackAction implements Action {
    private GameScreen screen;

    GiftItemBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the gift form closes through closeScreen like the others.
        this.screen.closeScreen();
    }
}
