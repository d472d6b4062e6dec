/*
 * Harvests the current plot through a static GameScreen call when this toolbar entry runs.
 */
package unnamed;

// Plot toolbar, ripe crop: harvest.
final class BuyCommandAction implements Action {
    private GameScreen screen;

    BuyCommandAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameScreen.harvestPlot();
    }
}
