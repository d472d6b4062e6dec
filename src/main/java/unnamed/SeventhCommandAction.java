/*
 * Hands the hammer tool to the screen's useHammer. This class makes no network call.
 */
package unnamed;

// Obstacle toolbar (icon 7): the hammer.
final class SeventhCommandAction implements Action {
    private GameScreen screen;

    SeventhCommandAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.useHammer();
    }
}
