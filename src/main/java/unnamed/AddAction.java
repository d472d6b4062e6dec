package unnamed;

import main.GameCanvas;

// Bait for the trap (st37): put the chosen food in (-36 {3, slot}, answered by -36 case 2).
final class AddAction implements Action {
    private GameScreen screen;

    AddAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-36, 3, GameScreen.selectedIndex);
        GameCanvas.showLoading();
    }
}
