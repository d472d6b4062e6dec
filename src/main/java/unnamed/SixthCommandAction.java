/*
 * Hands the axe tool to the screen's useAxe, with no network call.
 */
package unnamed;

// Obstacle toolbar (icon 6): the axe.
final class SixthCommandAction implements Action {
    private GameScreen screen;

    SixthCommandAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.useAxe();
    }
}
