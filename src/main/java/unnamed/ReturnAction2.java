package unnamed;

// Sets the player's phase to 24 and resets the game screen.
final class ReturnAction2 implements Action {

    private ButtonSetupAction owner;

    ReturnAction2(ButtonSetupAction action) {
        owner = action;
    }

    public final void execute() {
        Player.current().walkDelay = 24;
        owner.game.closeScreen();
    }
}
