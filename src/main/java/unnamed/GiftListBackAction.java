/*
 * Keeps the screen it was built with and closes it through that screen's closeScreen.
 */
package unnamed;

// Gifts (st15), icon 3: close them.
final class GiftListBackAction implements Action {
    private GameScreen screen;

    GiftListBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
