package unnamed;

final class ReturnMenuAction
        implements Action {

    private OpenMainMenuAction panel;

    ReturnMenuAction(OpenMainMenuAction am) {
        panel = am;
    }

    public final void execute() {
        panel.screen.openSeedMenu();
    }
}
