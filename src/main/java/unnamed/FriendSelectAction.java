package unnamed;

import main.GameCanvas;

// Friends (st5), icon 0: remove the friend after a confirmation.
final class FriendSelectAction implements Action {
    private GameScreen screen;

    FriendSelectAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameCanvas.showConfirm(GameResources.removeFriendConfirm, new Command((byte) 1, new FriendRemoveAction(this.screen)));
    }
}
