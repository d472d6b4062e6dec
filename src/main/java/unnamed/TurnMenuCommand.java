package unnamed;

// The table menu during a battle.
public final class TurnMenuCommand implements Action {
    private AimScreen screen;

    public TurnMenuCommand(AimScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.showMenu();
    }
}
