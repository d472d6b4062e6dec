/*
 * Keeps the screen it was built with and closes it through that screen's closeScreen.
 */
package unnamed;

// Guide list (st27), icon 3: close.
final class GuideBackAction implements Action {
    private GameScreen screen;

    GuideBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
