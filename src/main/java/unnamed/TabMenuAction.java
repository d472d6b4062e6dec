/*
 * Answers a player's mailbox message and removes it from the list at once.
 */
package unnamed;

import java.util.Vector;

// Mailbox (st6), a player's message: OK accepts it (-16 {1, int id}), icon 2 deletes it (-16 {0, int id}).
final class TabMenuAction implements Action {
    private GameScreen screen;
    /**
     * answer is 1 to accept and 0 to delete.
     */
    private int answer;

    TabMenuAction(GameScreen screen, int answer) {
        this.screen = screen;
        this.answer = answer;
    }

    public final void execute() {
        Vector queue = GameScreen.queues[GameScreen.tabIndex];
        NetworkClient.getInstance().sendWithId(-16, answer, ((GuideEntry) queue.elementAt(GameScreen.selectedIndex)).id);
        // The entry is removed right after the send, without waiting for a reply.
        queue.removeElementAt(GameScreen.selectedIndex);
        // An empty list loses its left and centre commands. Otherwise the selection is pulled back
        // inside the list: with 3 entries and the last one (index 2) removed, it becomes 1 and
        // gets focus.
        if (queue.size() == 0) {
            this.screen.leftCommand = null;
            this.screen.centerCommand = null;
        } else if (GameScreen.selectedIndex >= queue.size()) {
            GameScreen.selectedIndex = queue.size() - 1;
            Navigator.focus(GameScreen.selectedIndex);
        }
    }
}
