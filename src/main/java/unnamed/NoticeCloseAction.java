package unnamed;

// FAM notice (st42), icon 3: close it.
final class NoticeCloseAction implements Action {
    private GameScreen screen;

    NoticeCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Only closes the screen; nothing is sent to the server.
     */
    public final void execute() {
        this.screen.closeScreen();
    }
}
