package unnamed;

// "Bỏ lượt": passes the turn (answered by packet 26).
public final class SkipTurnListener implements Action {
    private BettingScreen screen;

    public SkipTurnListener(BettingScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendPass();
    }
}
