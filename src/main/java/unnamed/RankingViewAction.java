/*
 * Builds a fresh MenuRenderer for the chosen ranking row's player, then asks the server for that
 * player's details and shows the loading indicator until the answer comes.
 */
package unnamed;

import main.GameCanvas;

// Ranking (st9), icon 4: the player's profile (-7 {8, int id}, answered by -7 case 8).
final class RankingViewAction implements Action {
    private GameScreen screen;

    RankingViewAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        RankEntry entry = (RankEntry) GameScreen.choices.elementAt(GameScreen.selectedIndex);
        GameScreen.painter = new MenuRenderer();
        GameScreen.painter.player = GameScreen.findPlayerById(entry.id);
        // When findPlayerById finds no one, a new Player holding only the row's id and name is
        // used meanwhile.
        if (GameScreen.painter.player == null) {
            GameScreen.painter.player = new Player();
            GameScreen.painter.player.id = entry.id;
            GameScreen.painter.player.name = entry.name;
        }
        NetworkClient.getInstance().sendWithId(-7, 8, entry.id);
        GameCanvas.showLoading();
    }
}
