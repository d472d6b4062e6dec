package unnamed;

import main.GameCanvas;

// NPC 214 toolbar (icon 19): the task board (answered by -32 case 2).
final class DecorationMenuAction implements Action {
    private GameScreen screen;

    DecorationMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-32, 2);
        GameCanvas.showLoading();
    }
}
