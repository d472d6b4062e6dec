package unnamed;

import main.GameCanvas;

// Recipes (st21), icon 8: the recipe's description (-25 {3, short id}, answered by -25 case 3).
final class BuyMenuSecondaryAction implements Action {
    private GameScreen screen;

    BuyMenuSecondaryAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The same unsigned id as the ingredients request, with subcommand 3 for the description.
        NetworkClient.getInstance().requestById(-25, 3, Math.abs(GameScreen.entryIds[GameScreen.selectedIndex]));
        GameCanvas.showLoading();
    }
}
