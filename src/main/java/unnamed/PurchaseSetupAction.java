package unnamed;

// Closes the game screen's input and sets its three soft-key commands for the item screen.
final class PurchaseSetupAction implements Action {

    final GameScreen game;

    PurchaseSetupAction(GameScreen screen) {
        game = screen;
    }

    /**
     * Same pattern as ButtonSetupAction; here the centre key opens the sell-stack dialog.
     */
    public final void execute() {
        game.dialogOpen = false;
        game.quantityInput = null;
        game.rightCommand = new Command((byte) 3, new ReturnToMenuAction3(this));
        game.centerCommand = new Command((byte) 4, new RetryAction(this));
        game.leftCommand = new Command((byte) 2, new ShowPurchaseDialogAction(this));
    }
}
