package unnamed;

// Pressing wind stones (st22): tick the stone; a stone of another kind clears the ticks.
final class ConfirmPartAction implements Action {
    private GameScreen screen;
    private short partId;

    ConfirmPartAction(GameScreen screen, short partId) {
        this.screen = screen;
        this.partId = partId;
    }

    public final void execute() {
        if (GameScreen.items[GameScreen.selectedIndex].id != this.partId) {
            for (byte i = 0; i < GameScreen.items.length; i++) {
                if (GameScreen.items[i].slot == 1) {
                    GameScreen.items[i].slot = 0;
                }
            }
        }
        GameScreen.items[GameScreen.selectedIndex].slot = 1;
    }
}
