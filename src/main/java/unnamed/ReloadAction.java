/*
 * Holds the GameScreen it was made with; executing it closes that screen.
 */
package unnamed;

// Bag (st0), icon 3: close it.
final class ReloadAction implements Action {
    private GameScreen screen;

    ReloadAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
