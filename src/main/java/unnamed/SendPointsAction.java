/*
 * Action that asks the server to take the caught animal at the index GameScreen.indexOfRecord
 * gives for the stored Boss entry.
 */
package unnamed;

import main.GameCanvas;

final class SendPointsAction
        implements Action {

    private final Boss entry;

    SendPointsAction(Boss owner, Boss entry) {
        this.entry = entry;
    }

    public final void execute() {
        NetworkClient.getInstance().takeCaughtAnimal(GameScreen.indexOfRecord(entry));
        GameCanvas.showLoading();
    }
}
