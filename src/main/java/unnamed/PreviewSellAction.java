package unnamed;

import main.GameCanvas;

// Upgrade terms (st34), OK: upgrade, keeping the materials on failure when option 1 is shown (-34 {2, option}).
final class PreviewSellAction implements Action {
    private GameScreen screen;

    PreviewSellAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The list index is sent as the option, so the list order must match the option numbers.
        // The screen closes at once, without waiting for the answer.
        NetworkClient.getInstance().sendCommand(-34, 2, GameScreen.selectedIndex);
        GameCanvas.showLoading();
        this.screen.closeScreen();
    }
}
