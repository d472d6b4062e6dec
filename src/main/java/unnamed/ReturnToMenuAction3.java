package unnamed;

// Sets the player's phase to 24 and resets the game screen.
final class ReturnToMenuAction3 implements Action {

    private PurchaseSetupAction owner;

    ReturnToMenuAction3(PurchaseSetupAction action) {
        owner = action;
    }

    public final void execute() {
        Player.current().walkDelay = 24;
        owner.game.closeScreen();
    }
}
