/*
 * Leaves the cooking screen by calling closeScreen on the screen it was built with.
 */
package unnamed;

// Cooking (st20), icon 3: close it.
final class CookBackAction implements Action {
    private GameScreen screen;

    CookBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
