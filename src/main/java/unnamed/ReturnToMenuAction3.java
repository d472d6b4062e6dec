package unnamed;

// Holds the player still for 24 frames (walkDelay) and closes the screen.
final class ReturnToMenuAction3 implements Action {

    private PurchaseSetupAction owner;

    ReturnToMenuAction3(PurchaseSetupAction action) {
        owner = action;
    }

    /**
     * Same steps as ReturnAction2, bound to PurchaseSetupAction instead of ButtonSetupAction.
     */
    public final void execute() {
        Player.current().walkDelay = 24;
        owner.game.closeScreen();
    }
}
