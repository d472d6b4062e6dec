package unnamed;

// Fish pond (st31), icon 3: close it.
final class FishListBackAction implements Action {
    private GameScreen screen;

    FishListBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the pond list closes through closeScreen like the others.
        this.screen.closeScreen();
    }
}
