/*
 * Back key with two levels: the first press closes the card form, and a later press closes the
 * whole top-up panel.
 */
package unnamed;

// Top-up (st36), icon 3: close the card form, else the panel.
final class DepositBackAction implements Action {
    private GameScreen screen;

    DepositBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.dialogOpen) {
            this.screen.dialogOpen = false;
            // The left key is cleared and a fresh back command is set, so the next press finds
            // dialogOpen false and reaches closeScreen.
            this.screen.leftCommand = null;
            this.screen.rightCommand = new Command((byte) 3, new DepositBackAction(this.screen));
            return;
        }
        this.screen.closeScreen();
    }
}
