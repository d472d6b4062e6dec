package unnamed;

import main.GameCanvas;

final class SendItemAction
        implements Action {

    private final Location location;

    SendItemAction(GameScreen g, Location _location) {
        location = _location;
    }

    public final void execute() {
        NetworkClient.getInstance().requestItem(3, location.id);
        GameCanvas.showLoading();
    }
}
