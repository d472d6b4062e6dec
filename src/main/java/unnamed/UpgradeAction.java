package unnamed;

// Items to upgrade (st33), icon 3: close the list.
final class UpgradeAction implements Action {
    /**
     * The screen whose list this closes, set once by the constructor.
     */
    private GameScreen screen;

    UpgradeAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Icon 3 does nothing here but close the screen.
        this.screen.closeScreen();
    }
}
