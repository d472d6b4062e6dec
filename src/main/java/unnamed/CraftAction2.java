package unnamed;

import main.GameCanvas;

// Own stall (st12), listed item, icon 2: take it back to the bag (-22 {5, slot}, answered by -22 case 5).
final class CraftAction2 implements Action {
    private GameScreen screen;

    CraftAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-22, 5, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
