package unnamed;

// Toolbar of several entries, right key (icon 5): the next entry.
final class MenuRightKeyAction implements Action {
    private GameScreen screen;

    MenuRightKeyAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Steps forward one entry, wrapping from the last back to the first.
        if (++this.screen.toolbarIndex >= this.screen.toolbarEntries.size()) {
            this.screen.toolbarIndex = 0;
        }
    }
}
