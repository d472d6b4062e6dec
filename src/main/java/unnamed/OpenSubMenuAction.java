/*
 * Action that clears the dialog and quantity input, then installs three soft keys whose actions
 * reach the screen through this object: bag, exit command and session leave.
 */
package unnamed;

final class OpenSubMenuAction
        implements Action {

    final GameScreen screen;

    OpenSubMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.dialogOpen = false;
        screen.quantityInput = null;
        screen.rightCommand = new Command((byte) 3, new OpenMenuAction(this));
        screen.leftCommand = new Command((byte) 4, new ExitGameAction(this));
        screen.centerCommand = new Command((byte) 1, new SessionLeaveAction(this));
    }
}
