/*
 * Closes the screen it was built with whenever its command runs.
 */
package unnamed;

// Mailbox (st6), icon 3: close it.
final class TabCloseAction implements Action {
    private GameScreen screen;

    TabCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
