package unnamed;

// Score list (st18), icon 3: close it.
final class RankingBackAction implements Action {
    private GameScreen screen;

    RankingBackAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Only closes the score list; nothing is sent to the server.
     */
    public final void execute() {
        this.screen.closeScreen();
    }
}
