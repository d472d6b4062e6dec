/*
 * Action that requests the family for the id of the RankEntry selected in GameScreen.choices, then
 * shows the loading indicator.
 */
package unnamed;

import main.GameCanvas;

final class ApplyShopItemAction
        implements Action {
    
    ApplyShopItemAction(GameScreen screen) {
    }

    public final void execute() {
        NetworkClient.getInstance().requestFamily(((RankEntry) GameScreen.choices.elementAt(GameScreen.selectedIndex)).id);
        GameCanvas.showLoading();
    }
}
