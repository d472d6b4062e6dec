/*
 * Sends the give-up request (task action 3) with the selected task's id, then shows the loading
 * overlay until the server answers.
 */
package unnamed;

import main.GameCanvas;

// Task board (st30), icon 4: give up the selected task.
final class TaskCancelAction implements Action {
    private GameScreen screen;

    TaskCancelAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Nothing is sent when no list is loaded, the index falls outside it, or the selected
        // cell's id is -1.
        if (GameScreen.decorations == null || GameScreen.selectedIndex < 0 || GameScreen.selectedIndex >= GameScreen.decorations.length
                || GameScreen.decorations[GameScreen.selectedIndex].id == -1) {
            return;
        }
        NetworkClient.getInstance().sendTaskAction(3, GameScreen.decorations[GameScreen.selectedIndex].id);
        GameCanvas.showLoading();
    }
}
