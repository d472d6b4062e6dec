package unnamed;

// Friends (st5), the menu's "Chat": a private chat thread with the friend in the chat window (st4).
final class FriendChatAction implements Action {
    private GameScreen screen;

    FriendChatAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        RankEntry entry = (RankEntry) GameScreen.friendList.elementAt(GameScreen.selectedIndex);
        // Passes the friend's id and name; nothing is sent to the server here.
        this.screen.addMessage(entry.id, entry.name);
    }
}
