package unnamed;

// Family storage (st44), stored item, icon 4: take it to the bag.
final class FeedAction3 implements Action {
    private GameScreen screen;

    FeedAction3(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Opens the take dialog; nothing is sent until it is confirmed.
        this.screen.takeFamilyItemDialog();
    }
}
