package unnamed;

// FAM notice (st42) as its owner, icon 3: close it.
final class NoticeInputCloseAction implements Action {
    private GameScreen screen;

    NoticeInputCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Only closes the screen; nothing is sent to the server.
     */
    public final void execute() {
        this.screen.closeScreen();
    }
}
