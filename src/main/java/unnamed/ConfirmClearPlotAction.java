/*
 * Plows the selected plot after a confirm by sending plot action 0 with -1 as the last argument.
 */
package unnamed;

// Yes to plowing over a seedling.
final class ConfirmClearPlotAction implements Action {
    private GameScreen screen;

    ConfirmClearPlotAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // When health is short, nothing is recorded or sent.
        if (GameScreen.lacksHealth(1)) {
            return;
        }
        Player.current().setLastAction((byte) 0);
        NetworkClient.getInstance().sendPlotAction(GameScreen.selectedPlot, 0, -1);
    }
}
