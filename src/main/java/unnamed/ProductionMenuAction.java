package unnamed;

import main.GameCanvas;

// An NPC menu entry of a production screen: built from the bag (st20 cooking, st29 eggs to hatch, st31 fish to let into the
// pond, st37 fish food, st33 items to upgrade, st32 the farm's items) or asked of the server (st21 the recipes, -25 4; st12 the own stall, -22 2; st13 the feed, -22 0;
// st25 the craft box, -26 10).
final class ProductionMenuAction implements Action {
    private byte screenState;

    /**
     * The factory argument is not kept; only the state number is used.
     */
    ProductionMenuAction(ActionFactory factory, int screenState) {
        this.screenState = (byte) screenState;
    }

    public final void execute() {
        GameScreen screen = GameScreen.getInstance();
        // States 21, 13, 12 and 25 need the server's data, so they only send a request and show
        // loading. The rest build their lists from the bag. Any other state does nothing.
        switch (screenState) {
            case 20:
                screen.openCooking();
                break;
            case 21:
                NetworkClient.getInstance().sendCommand(-25, 4);
                GameCanvas.showLoading();
                break;
            case 13:
                NetworkClient.getInstance().sendCommand(-22, 0);
                GameCanvas.showLoading();
                break;
            case 12:
                NetworkClient.getInstance().sendCommand(-22, 2);
                GameCanvas.showLoading();
                break;
            case 25:
                NetworkClient.getInstance().sendCommand(-26, 10);
                GameCanvas.showLoading();
                break;
            case 29:
                screen.buildFilteredList();
                break;
            case 31:
                screen.buildFishList();
                break;
            case 37:
                screen.openBaitSelect();
                break;
            case 33:
                screen.buildUpgradeList();
                break;
            case 32:
                screen.buildUpgradableList();
                break;
        }
    }
}
