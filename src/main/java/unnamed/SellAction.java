package unnamed;

// Cooking (st20): tick the ingredient; recipe view (st34), icon 3: close.
final class SellAction implements Action {
    private GameScreen screen;

    SellAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // One action serves two screens, so the current state decides which.
        if (GameScreen.screenState == 34) {
            this.screen.closeScreen();
            return;
        }
        // slot doubles as the tick flag; 1 means chosen.
        GameScreen.items[GameScreen.selectedIndex].slot = 1;
    }
}
