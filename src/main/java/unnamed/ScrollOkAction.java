package unnamed;

// Tutorial text box read: close it and go on with the level's script.
final class ScrollOkAction implements Action {
    ScrollOkAction() {
    }

    public final void execute() {
        GameScreen.busy = false;
        GameScreen.getInstance().centerCommand = null;
        // flagC and tutorialStep each advance by one for every box read.
        GameScreen.flagC++;
        GameScreen.tutorialStep++;
    }
}
