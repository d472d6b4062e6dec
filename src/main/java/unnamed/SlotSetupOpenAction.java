package unnamed;

// A wild animal's menu (mode 3): the battle, three moves against its three (st38).
final class SlotSetupOpenAction implements Action {
    private GameScreen screen;

    SlotSetupOpenAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.openSlotSetup();
    }
}
