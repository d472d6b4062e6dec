/*
 * Action that closes its screen's dialog and quantity input and swaps the soft keys: right opens
 * the bag, center opens the sell-one dialog, and left is removed.
 */
package unnamed;

final class OpenMainMenuAction
        implements Action {

    final GameScreen screen;

    OpenMainMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.dialogOpen = false;
        screen.quantityInput = null;
        screen.rightCommand = new Command((byte) 3, new ReturnMenuAction(this));
        screen.leftCommand = null;
        screen.centerCommand = new Command((byte) 1, new OpenNoticeAction(this));
    }
}
