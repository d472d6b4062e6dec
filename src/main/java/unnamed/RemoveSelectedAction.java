/*
 * Action that sends reply 0 for the selected GuideEntry, removes it from the choices and keeps the
 * selection valid.
 */
package unnamed;

final class RemoveSelectedAction
        implements Action {

    private GameScreen game;

    RemoveSelectedAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        NetworkClient.getInstance().replyToEntry(0, ((GuideEntry) GameScreen.choices.elementAt(GameScreen.selectedIndex)).id);
        GameScreen.choices.removeElementAt(GameScreen.selectedIndex);
        // An empty list loses its left and center keys, so nothing can act on a missing entry.
        if (GameScreen.choices.size() == 0) {
            game.leftCommand = null;
            game.centerCommand = null;
        } else {
            // While the index still fits, the next entry has slid into it; otherwise the selection
            // moves to the new last entry, so size 3 with index 3 becomes index 2.
            if (GameScreen.choices.size() > GameScreen.selectedIndex) {
                return;
            }
            GameScreen.selectedIndex = GameScreen.choices.size() - 1;
            Navigator.focus(GameScreen.selectedIndex);
        }
    }
}
