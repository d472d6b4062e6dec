package unnamed;

// FAM members (st43), icon 3: close the list.
final class PopupListCloseAction implements Action {
    private GameScreen screen;

    PopupListCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Only closes the screen; nothing is sent to the server.
     */
    public final void execute() {
        this.screen.closeScreen();
    }
}
