package unnamed;

import main.GameCanvas;

// NPC 214 toolbar in the own farm (icon 21): the wind stone slots (answered by -26 case 3).
final class OwnerMenuAction implements Action {
    private GameScreen screen;

    OwnerMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-26, 3);
        GameCanvas.showLoading();
    }
}
