package unnamed;

// Toolbar option 1 (icon 17), shown while menuEnabled[1] is set: ask for it (-27 {menuEnabled[1]}).
final class SecondOptionAction implements Action {
    private GameScreen screen;

    SecondOptionAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-27, GameScreen.menuEnabled[1]);
    }
}
