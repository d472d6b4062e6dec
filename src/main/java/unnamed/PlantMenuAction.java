package unnamed;

// Seed list (st1), icon 3: close it.
final class PlantMenuAction implements Action {
    private GameScreen screen;

    PlantMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only closes the list; nothing is planted.
        this.screen.closeScreen();
    }
}
