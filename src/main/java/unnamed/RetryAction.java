package unnamed;

// Opens the game screen's sell-stack dialog.
final class RetryAction implements Action {

    private PurchaseSetupAction owner;

    RetryAction(PurchaseSetupAction action) {
        owner = action;
    }

    /**
     * Reaches the screen through the setup action that built it.
     */
    public final void execute() {
        owner.game.storeStackDialog();
    }
}
