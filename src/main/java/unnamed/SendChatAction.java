/*
 * Action that sends the trimmed text of bottomPanelA as chat, clears the field and shows loading.
 */
package unnamed;

import main.GameCanvas;

final class SendChatAction
        implements Action {

    private GameScreen game;

    SendChatAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
       // Blank or whitespace-only text sends nothing and leaves the field unchanged.
       if(game.bottomPanelA.getText().trim().length() == 0)
           return;
        NetworkClient.getInstance().sendChat(1, 0, game.bottomPanelA.getText().trim());
        game.bottomPanelA.setText("");
        GameCanvas.showLoading();
    }
}
