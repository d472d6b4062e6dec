/*
 * Undoes a card selection on the betting table.
 */
package unnamed;

import java.util.Vector;

import main.GameMidlet;

// "Bỏ chọn": lowers the raised cards.
public final class SelectCardListener implements Action {
    private BettingScreen screen;

    public SelectCardListener(BettingScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector cards = BettingScreen.getCards(screen);
        // Unraised cards rest at the screen height minus the soft-key bar minus three quarters of
        // a card's height. Raised cards are sent back to that y.
        int bottomY = GameScreen.screenHeight - BaseScreen.softKeyHeight - GameResources.cardImage.getHeight() * 3 / 4;
        for (int i = 0; i < cards.size(); i++) {
            if (screen.slotState[i] != -1) {
                ((Card) cards.elementAt(i)).targetY = bottomY;
            }
        }
        // Once the slots are cleared, the skip button reappears only if it is the local player's
        // turn.
        screen.clearSlots();
        screen.rightCommand = screen.currentPlayer == GameMidlet.player.id ? screen.skipButton : null;
    }
}
