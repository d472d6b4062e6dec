package unnamed;

// Toolbar option 0 (icon 16), shown while menuEnabled[0] is set: ask for it (-27 {menuEnabled[0]}).
final class FirstOptionAction implements Action {
    private GameScreen screen;

    FirstOptionAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-27, GameScreen.menuEnabled[0]);
    }
}
