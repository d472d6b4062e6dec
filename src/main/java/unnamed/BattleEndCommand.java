package unnamed;

// OK on the end-of-battle message: back to the table's soft keys.
public final class BattleEndCommand implements Action {
    private AimScreen screen;

    public BattleEndCommand(AimScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.leftCommand = new Command((byte) 0, new AimMenuCommand(screen));
        screen.rightCommand = new Command("Camera", new CameraCommand(screen));
    }
}
