package unnamed;

final class ClosePanelAction
        implements Action {

    private SelectLocationAction panel;

    ClosePanelAction(SelectLocationAction ap) {
        panel = ap;
    }

    public final void execute() {
        panel.screen.resetScreen2();
    }
}
