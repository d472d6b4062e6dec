package unnamed;

// Plot toolbar, plowed empty plot: the seed list.
final class HarvestCommandAction implements Action {
    private GameScreen screen;

    HarvestCommandAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only opens the seed list; planting is sent from there.
        this.screen.openSeedList();
    }
}
