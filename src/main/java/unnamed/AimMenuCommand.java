package unnamed;

// The table menu before a battle.
public final class AimMenuCommand implements Action {
    private AimScreen screen;

    public AimMenuCommand(AimScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.showMenu();
    }
}
