package unnamed;

// Touch button 4 on the map: the chat input (the digit keys open it on a keypad).
final class TabButtonAction implements Action {
    private GameScreen screen;

    TabButtonAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Opens the same chat input that the digit keys open on a keypad.
        GameScreen.openChatInput(this.screen);
    }
}
