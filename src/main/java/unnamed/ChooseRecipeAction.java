package unnamed;

// Egg hatching (st29), icon 3: close it.
final class ChooseRecipeAction implements Action {
    private GameScreen screen;

    ChooseRecipeAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Closes without sending anything.
        this.screen.closeScreen();
    }
}
