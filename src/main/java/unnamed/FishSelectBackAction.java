package unnamed;

// Bait for the trap (st37), icon 3: close it.
final class FishSelectBackAction implements Action {
    private GameScreen screen;

    FishSelectBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the bait list closes through closeScreen like the others.
        this.screen.closeScreen();
    }
}
