package unnamed;

// Battle moves (st38), move chooser, OK: set the move and go back to the slots.
final class PresetConfirmAction implements Action {
    private GameScreen screen;

    PresetConfirmAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.requirements[0][GameScreen.selectedIndex] = GameScreen.tabIndex;
        this.screen.dialogOpen = false;
        this.screen.rightCommand = new Command((byte) 3, new SlotSetupBackAction(this.screen));
        this.screen.leftCommand = new Command((byte) 1, new SlotSetupSecondAction(this.screen));
        this.screen.centerCommand = new Command("Chọn", new SlotSetupChooseAction(this.screen));
    }
}
