/*
 * Action that asks the server to move into the selected area, unless the player is already there
 * or the area is marked full.
 */
package unnamed;

import main.GameCanvas;

final class EnterAreaAction
        implements Action {

    EnterAreaAction(GameScreen screen) {
    }

    public final void execute() {
        if (GameScreen.selectedIndex == GameScreen.currentArea) {
            GameCanvas.showMessage(new StringBuffer("Bạn đang ở khu ").append(GameScreen.selectedIndex).toString());
            return;
        }
        // Each choice's string form is parsed as a number, and 2 marks a full area, so no request
        // is sent for it.
        if (Integer.parseInt(GameScreen.choices.elementAt(GameScreen.selectedIndex).toString()) == 2) {
            GameCanvas.showMessage("Khu vực này đã đầy, vui lòng chọn khu vực khác");
        } else {
            NetworkClient.getInstance().enterArea(GameScreen.selectedIndex);
            GameCanvas.showLoading();
        }
    }
}
