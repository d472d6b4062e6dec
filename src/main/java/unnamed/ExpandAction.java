package unnamed;

import main.GameCanvas;

// Bag placeholder slot: buy one more bag slot (-8 {4}, answered by -8 case 3).
final class ExpandAction implements Action {
    private GameScreen screen;

    ExpandAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-8, 4);
        GameCanvas.showLoading();
    }
}
