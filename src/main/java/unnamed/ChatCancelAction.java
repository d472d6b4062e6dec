package unnamed;

// Chat input on the map, icon 3: close it.
final class ChatCancelAction implements Action {
    private GameScreen screen;

    ChatCancelAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Cleared so that the next open starts empty.
        this.screen.chatInput.setText("");
        this.screen.closeScreen();
    }
}
