package unnamed;

// Toolbar option 2 (icon 18), shown while menuEnabled[2] is set: ask for it (-27 {menuEnabled[2]}).
final class ThirdOptionAction implements Action {
    private GameScreen screen;

    ThirdOptionAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-27, GameScreen.menuEnabled[2]);
    }
}
