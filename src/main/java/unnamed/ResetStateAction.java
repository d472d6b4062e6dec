package unnamed;

// Quantity to take or buy (gift chest st2, shop st13, gifts st15), icon 3: close the dialog; icon 3 then closes the screen.
final class ResetStateAction implements Action {
    final GameScreen game;

    ResetStateAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        this.game.dialogOpen = false;
        this.game.quantityInput = null;
        this.game.leftCommand = null;
        // The left key stays empty and icon 3 now closes the screen, so a second press leaves it.
        this.game.rightCommand = new Command((byte) 3, new UpdatePanelAction(this));
    }
}
