package unnamed;

// Battle moves (st38), "Chọn": choose the move of the selected slot.
final class SlotSetupChooseAction implements Action {
    private GameScreen screen;

    SlotSetupChooseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.showPresetMenu();
    }
}
