package unnamed;

final class ReloadPanelAction
        implements Action {

    private SelectLocationAction panel;

    ReloadPanelAction(SelectLocationAction p) {
        panel = p;
    }

    public final void execute() {
        panel.screen.openConfirm();
    }
}
