package unnamed;

import main.GameCanvas;

// The vending machine's menu (npc 21): one of its lists, 0 seeds or 1 goods (-9 {6, list}, answered by -9 case 0).
final class ShopListAction implements Action {
    private final int list;

    ShopListAction(ActionFactory factory, int list) {
        this.list = list;
    }

    public final void execute() {
        NetworkClient.getInstance().requestShop(this.list);
        GameCanvas.showLoading();
    }
}
