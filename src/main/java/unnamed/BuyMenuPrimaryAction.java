package unnamed;

import main.GameCanvas;

// Recipes (st21), icon 9: what the recipe needs (-25 {1, short id}, answered by -25 case 1).
final class BuyMenuPrimaryAction implements Action {
    private GameScreen screen;

    BuyMenuPrimaryAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The id is sent without its sign; entry ids may be negative in the list.
        NetworkClient.getInstance().requestById(-25, 1, Math.abs(GameScreen.entryIds[GameScreen.selectedIndex]));
        GameCanvas.showLoading();
    }
}
