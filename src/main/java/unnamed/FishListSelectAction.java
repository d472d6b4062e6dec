package unnamed;

import main.GameCanvas;

// Fish pond (st31), OK: put the chosen fish in the pond (-8 {0, its bag slot}).
final class FishListSelectAction implements Action {
    private GameScreen screen;

    FishListSelectAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Sends the fish's own bag slot, not its position in this list.
        NetworkClient.getInstance().useBagItem(((BaseItem) this.screen.entries.elementAt(GameScreen.selectedIndex)).slot);
        GameCanvas.showLoading();
    }
}
