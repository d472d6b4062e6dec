package unnamed;

import main.GameCanvas;

// NPC 214 toolbar (icon 20): the processing list (answered by -26 case 4).
final class CommonMenuAction implements Action {
    private GameScreen screen;

    CommonMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-26, 4);
        GameCanvas.showLoading();
    }
}
