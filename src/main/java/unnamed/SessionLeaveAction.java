package unnamed;

// The OK of the stall's sub-menu: leaves it for the farm.
final class SessionLeaveAction
        implements Action {
    private OpenSubMenuAction owner;

    SessionLeaveAction(OpenSubMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Closes the screen held by the owning sub-menu action.
        owner.screen.closeScreen();
    }
}
