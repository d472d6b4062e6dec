package unnamed;

// The OK of the stall's sub-menu: leaves it for the farm.
final class SessionLeaveAction
        implements Action {
    private OpenSubMenuAction panel;

    SessionLeaveAction(OpenSubMenuAction as) {
        panel = as;
    }

    public final void execute() {
        panel.screen.resetScreen2();
    }
}
