package unnamed;

// Closes the game screen's input and sets its three soft-key commands.
final class ButtonSetupAction implements Action {

    final GameScreen game;

    ButtonSetupAction(GameScreen screen) {
        game = screen;
    }

    /**
     * Each soft key gets a new Command holding this action, so inner actions reach the screen
     * through game.
     */
    public final void execute() {
        game.dialogOpen = false;
        game.quantityInput = null;
        game.rightCommand = new Command((byte) 3, new ReturnAction2(this));
        game.centerCommand = new Command((byte) 4, new CancelAction(this));
        game.leftCommand = new Command((byte) 2, new ReturnListener(this));
    }
}
