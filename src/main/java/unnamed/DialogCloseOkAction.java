package unnamed;

import main.GameCanvas;

// Processing list (st24), OK (also back from an entry): what the entry needs (-26 {7, short id}, answered by -26 case 7).
final class DialogCloseOkAction implements Action {
    private GameScreen screen;

    DialogCloseOkAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // entryIds values may be negative; the server is sent the absolute value.
        NetworkClient.getInstance().requestById(-26, 7, Math.abs(GameScreen.entryIds[GameScreen.selectedIndex]));
        GameCanvas.showLoading();
    }
}
