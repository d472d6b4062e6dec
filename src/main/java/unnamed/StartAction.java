package unnamed;

import main.GameCanvas;

// Task board (st30), centre key on touch screens: what the fire key does, take the selected task.
final class StartAction implements Action {
    private GameScreen screen;

    StartAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Works only on the player's own farm, or in mode 7.
        if (GameScreen.currentWorldId != Player.current().id && LevelManager.mode != 7) {
            return;
        }
        // An empty board, an out-of-range index or an empty slot (id -1) does nothing.
        if (GameScreen.decorations == null || GameScreen.selectedIndex < 0 || GameScreen.selectedIndex >= GameScreen.decorations.length
                || GameScreen.decorations[GameScreen.selectedIndex].id == -1) {
            return;
        }
        NetworkClient.getInstance().sendTaskAction(1, GameScreen.decorations[GameScreen.selectedIndex].id);
        GameCanvas.showLoading();
    }
}
