package unnamed;

// Plot toolbar, growing crop: grow it at once for dina (action 3 with no fertiliser slot).
final class ExtraCommandAction implements Action {
    private GameScreen screen;

    ExtraCommandAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (GameScreen.lacksHealth(1)) {
            return;
        }
        // Slot -1 means no fertiliser, which makes action 3 the paid instant grow.
        NetworkClient.getInstance().sendPlotAction(GameScreen.selectedPlot, 3, -1);
    }
}
