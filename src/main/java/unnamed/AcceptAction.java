package unnamed;

// Chat input on the map, OK: say the text in the area (tab 0) or to the world for a fee (tab 1) (sendChat, -13 {channel 0 or 1, int 0, UTF text}).
final class AcceptAction implements Action {
    private GameScreen screen;

    AcceptAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        String text = this.screen.chatInput.getText().trim();
        // Blank text sends nothing and leaves the input open.
        if (text.length() == 0) {
            return;
        }
        NetworkClient.getInstance().sendChat(GameScreen.savedIndex, 0, text);
        // Only area chat (tab 0) shows a bubble over the local player at once.
        if (GameScreen.savedIndex == 0) {
            Player.current().say(text);
        }
        this.screen.chatInput.setText("");
        this.screen.closeScreen();
    }
}
