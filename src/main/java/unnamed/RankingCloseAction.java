/*
 * Stores the GameScreen it is built with and, on execute, closes that screen.
 */
package unnamed;

// Ranking (st9), icon 3: close it.
final class RankingCloseAction implements Action {
    private GameScreen screen;

    RankingCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
