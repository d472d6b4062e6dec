package unnamed;

final class UpdatePanelAction
        implements Action {

    private ResetStateAction panel;

    UpdatePanelAction(ResetStateAction ap) {
        panel = ap;
    }

    public final void execute() {
        panel.game.resetScreen2();
    }
}
