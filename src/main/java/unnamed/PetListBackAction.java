package unnamed;

// Pets (st26), icon 3: close the list.
final class PetListBackAction implements Action {
    private GameScreen screen;

    PetListBackAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Only closes the list; nothing is sent to the server.
     */
    public final void execute() {
        this.screen.closeScreen();
    }
}
