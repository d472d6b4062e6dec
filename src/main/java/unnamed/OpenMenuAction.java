package unnamed;

final class OpenMenuAction
        implements Action {

    private OpenSubMenuAction panel;

    OpenMenuAction(OpenSubMenuAction as) {
        panel = as;
    }

    public final void execute() {
        panel.screen.openSeedMenu();
    }
}
