package unnamed;

// Toolbar of several entries, left key (icon 6): the previous entry.
final class MenuCenterKeyAction implements Action {
    private GameScreen screen;

    MenuCenterKeyAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Steps back one entry, wrapping from the first to the last entry.
        if (--this.screen.toolbarIndex < 0) {
            this.screen.toolbarIndex = this.screen.toolbarEntries.size() - 1;
        }
    }
}
