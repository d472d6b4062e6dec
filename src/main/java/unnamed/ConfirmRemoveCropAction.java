/*
 * Removes the selected plot's crop after a confirm; the stored kind is both the recorded last
 * action and the plot action sent.
 */
package unnamed;

// Yes to removing the crop: plot action 5 (crop) or 6 (tree).
final class ConfirmRemoveCropAction implements Action {
    private GameScreen screen;
    private byte kind;

    ConfirmRemoveCropAction(GameScreen screen, byte kind) {
        this.screen = screen;
        this.kind = kind;
    }

    public final void execute() {
        // Too little health ends it here, with nothing recorded or sent.
        if (GameScreen.lacksHealth(1)) {
            return;
        }
        Player.current().setLastAction(this.kind);
        NetworkClient.getInstance().sendPlotAction(GameScreen.selectedPlot, this.kind, -1);
    }
}
