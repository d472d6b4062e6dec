package unnamed;

import main.GameCanvas;

// Ranking (st9), OK: visit the player's farm (-2 {0, int id}, answered by -11 and -2).
final class RankingMenuAction implements Action {
    private GameScreen screen;

    RankingMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        RankEntry entry = (RankEntry) GameScreen.choices.elementAt(GameScreen.selectedIndex);
        GameScreen.currentWorldId = entry.id;
        NetworkClient.getInstance().visitFarm(entry.id);
        GameCanvas.showLoading();
    }
}
