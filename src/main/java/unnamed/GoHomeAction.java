package unnamed;

// On another player's farm (icon 7): go home.
final class GoHomeAction implements Action {
    private GameScreen screen;

    GoHomeAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // goHome is static, so the held screen is not used here.
        GameScreen.goHome();
    }
}
