/*
 * Action that buys the selected extra item in the quantity typed into the screen's input, then
 * runs the left soft key's action.
 */
package unnamed;

import main.GameCanvas;

final class SetQuantityAction
        implements Action {

    private GameScreen game;

    SetQuantityAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        // An empty or blank field only shows a prompt, and no request is sent.
        if (game.quantityInput.getText().trim().compareTo("") == 0) {
            GameCanvas.showMessage("Nhập số lượng");
            return;
        }
        int value = Integer.parseInt(game.quantityInput.getText());
        // Values above 127 are refused and the field is set to 127, so the next press can send
        // that maximum.
        if (value > 127) {
            GameCanvas.showMessage("Chỉ được phép nhập số <=127");
            game.quantityInput.setText("127");
            return;
        }
        NetworkClient.getInstance().buyItem(GameScreen.extraItems[GameScreen.selectedIndex].id, GameScreen.extraItems[GameScreen.selectedIndex].kind, value);
        game.leftCommand.action.execute();
    }
}
