package unnamed;

// Toolbar on a sub-map (icon 3): leave it.
final class MenuBackAction implements Action {
    private GameScreen screen;

    MenuBackAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Leaves through the static GameScreen.leaveSubMap.
     */
    public final void execute() {
        GameScreen.leaveSubMap();
    }
}
