package unnamed;

import main.GameCanvas;

// Ranking (st9): ask the player to be a friend (-15 {2, int id}).
final class RankingAddFriendAction implements Action {
    private GameScreen screen;
    private RankEntry entry;

    RankingAddFriendAction(GameScreen screen, RankEntry entry) {
        this.screen = screen;
        this.entry = entry;
    }

    public final void execute() {
        NetworkClient.getInstance().replyToEntry(2, this.entry.id);
        GameCanvas.showLoading();
    }
}
