package unnamed;

import main.GameCanvas;

// Friends (st5), OK: visit the friend's farm (-2 {0, int id}, answered by -11 and -2).
final class FriendMenuAction implements Action {
    private GameScreen screen;

    FriendMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        RankEntry entry = (RankEntry) GameScreen.friendList.elementAt(GameScreen.selectedIndex);
        // The visited farm's id is stored before the request, so it is already set when the
        // answers arrive.
        GameScreen.currentWorldId = entry.id;
        NetworkClient.getInstance().visitFarm(entry.id);
        GameCanvas.showLoading();
    }
}
