package unnamed;

// On a sub-map (icon 3): leave it.
final class LevelBackAction implements Action {
    private GameScreen screen;

    LevelBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // leaveSubMap is static, so the held screen is not used here.
        GameScreen.leaveSubMap();
    }
}
