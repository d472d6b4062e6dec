/*
 * Calls the screen's closeScreen to leave the recipes without sending a server request.
 */
package unnamed;

// Recipes (st21), icon 3: close them.
final class BuyMenuBackAction implements Action {
    private GameScreen screen;

    BuyMenuBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
