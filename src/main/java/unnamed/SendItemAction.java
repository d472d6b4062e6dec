/*
 * Action that sends family request 3 for the Location given at construction, then shows loading.
 */
package unnamed;

import main.GameCanvas;

final class SendItemAction
        implements Action {

    private final Location location;

    SendItemAction(GameScreen screen, Location location) {
        this.location = location;
    }

    public final void execute() {
        NetworkClient.getInstance().sendFamilyRequest(3, location.id);
        GameCanvas.showLoading();
    }
}
