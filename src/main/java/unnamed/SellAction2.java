package unnamed;

// Cooking (st20), icon 2: untick the ingredient.
final class SellAction2 implements Action {
    private GameScreen screen;

    SellAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameScreen.items[GameScreen.selectedIndex].slot = 0;
    }
}
