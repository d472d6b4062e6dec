package unnamed;

// Holds the player still for 24 frames (walkDelay) and closes the screen.
final class ReturnAction2 implements Action {

    private ButtonSetupAction owner;

    ReturnAction2(ButtonSetupAction action) {
        owner = action;
    }

    /**
     * Same steps as ReturnToMenuAction3, bound to ButtonSetupAction instead.
     */
    public final void execute() {
        Player.current().walkDelay = 24;
        owner.game.closeScreen();
    }
}
