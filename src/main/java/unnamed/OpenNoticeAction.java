package unnamed;

final class OpenNoticeAction
        implements Action {

    private OpenMainMenuAction panel;

    OpenNoticeAction(OpenMainMenuAction am) {
        panel = am;
    }

    public final void execute() {
        panel.screen.sellOneDialog();
    }
}
