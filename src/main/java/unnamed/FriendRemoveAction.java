/*
 * Sends the removal of the selected friend, drops that entry from the local friend list, then
 * shows the list again.
 */
package unnamed;

// Yes to removing a friend (-15 {3, int id}).
final class FriendRemoveAction implements Action {
    private GameScreen screen;

    FriendRemoveAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().replyToEntry(3, ((RankEntry) GameScreen.friendList.elementAt(GameScreen.selectedIndex)).id);
        // This runs after the send, because the send still reads the entry's id at this index.
        GameScreen.friendList.removeElementAt(GameScreen.selectedIndex);
        this.screen.openFriendList();
    }
}
