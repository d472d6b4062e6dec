package unnamed;

import main.GameCanvas;

// Bag (st0), the hoe: take it in hand (-8 {0, slot}).
final class PlantAction implements Action {
    private GameScreen screen;

    PlantAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // GameScreen.selectedIndex must point at the hoe's bag slot.
        NetworkClient.getInstance().useBagItem(GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
