package unnamed;

// Chat window (st4), OK: send the text on the shown tab (sendChat, -13 {channel, int id, UTF text}: 3 private to the thread's player, 2 FAM, 1 world).
final class CloseAction implements Action {
    private GameScreen screen;

    CloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        String text = this.screen.chatInput.getText().trim();
        // Nothing is sent for blank text, or on the private tab when it has no threads to address.
        if (text.length() == 0 || GameScreen.tabIndex == 0 && GameScreen.tabLists[0].size() == 0) {
            return;
        }
        int id = 0;
        if (GameScreen.tabIndex == 0) {
            // Only the private tab carries a player id; the other channels send 0.
            id = ((OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.savedIndex)).id;
        }
        NetworkClient.getInstance().sendChat(GameScreen.tabIndex == 0 ? 3 : GameScreen.tabIndex == 1 ? 2 : 1, id, text);
        this.screen.chatInput.setText("");
    }
}
