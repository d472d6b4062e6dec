package unnamed;

import main.GameCanvas;

// Items to upgrade (st33), OK: ask what upgrading the chosen item takes (-34 {1, slot}, answered by -34 case 1).
final class PreviewUpgradeAction implements Action {
    private GameScreen screen;

    PreviewUpgradeAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-34, 1, ((BaseItem) this.screen.entries.elementAt(GameScreen.selectedIndex)).slot);
        GameCanvas.showLoading();
    }
}
