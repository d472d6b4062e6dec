package unnamed;

// Opens the game screen's buy-stack dialog.
final class CancelAction implements Action {

    private ButtonSetupAction owner;

    CancelAction(ButtonSetupAction action) {
        owner = action;
    }

    /**
     * Reaches the screen through the setup action that built it.
     */
    public final void execute() {
        owner.game.takeStackDialog();
    }
}
