package unnamed;

// Create a FAM (st40), icon 3: close it.
final class CreateFamilyCloseAction implements Action {
    private GameScreen screen;

    CreateFamilyCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Back key: the form closes through closeScreen like the others.
     */
    public final void execute() {
        this.screen.closeScreen();
    }
}
