/*
 * Closes the shop through the screen's closeScreen when its back icon runs.
 */
package unnamed;

// Shop (st13), icon 3: close it.
final class ConfirmItemAction implements Action {
    private GameScreen screen;

    ConfirmItemAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
