package unnamed;

// Quantity to put in (gift chest st2, family storage st44), icon 3: back to the screen.
final class UseItemCancelAction implements Action {
    private GameScreen screen;

    UseItemCancelAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.dialogOpen = false;
        this.screen.quantityInput = null;
        // Icon 3 now returns to the menu, so a second press leaves the screen entirely.
        this.screen.rightCommand = new Command((byte) 3, new ReturnToMenuAction(this.screen));
    }
}
