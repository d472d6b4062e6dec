package unnamed;

// Family storage (st44), bag item, icon 4: put it in.
final class FeedAction6 implements Action {
    private GameScreen screen;

    FeedAction6(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Opens the put dialog; nothing is sent until it is confirmed.
        this.screen.putItemDialog();
    }
}
