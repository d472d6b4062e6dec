/*
 * Keeps the GameScreen given at construction and, when run, asks that screen to close.
 */
package unnamed;

// Lottery (st35), icon 3: close it.
final class PurchaseAction implements Action {
    private GameScreen screen;

    PurchaseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
