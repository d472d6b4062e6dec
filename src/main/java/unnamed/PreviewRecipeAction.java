package unnamed;

import main.GameCanvas;

// Egg hatching (st29), OK: hatch the chosen egg (-8 {0, its bag slot}).
final class PreviewRecipeAction implements Action {
    private GameScreen screen;

    PreviewRecipeAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The bag slot stored in the entry is sent, not the list index.
        NetworkClient.getInstance().useBagItem(((BaseItem) this.screen.entries.elementAt(GameScreen.selectedIndex)).slot);
        GameCanvas.showLoading();
    }
}
