package unnamed;

import main.GameCanvas;

final class SendPointsAction
        implements Action {

    private final Boss entry;

    SendPointsAction(Boss g, Boss _entry) {
        entry = _entry;
    }

    public final void execute() {
        int id = GameScreen.indexOfRecord(entry);
        NetworkClient.getInstance().requestRecord(id);
        GameCanvas.showLoading();
    }
}
