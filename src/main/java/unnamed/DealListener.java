package unnamed;

// OK on the cards shown at the end of a game: the table waits for the next one.
public final class DealListener implements Action {
    private BettingScreen screen;

    public DealListener(BettingScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Ends the shown game on the betting screen; nothing is sent from here.
        screen.endGame();
    }
}
