package unnamed;

import main.GameCanvas;

final class ExitGameCommand implements Action {
   ExitGameCommand(GameScreen screen) {
   }

   public final void execute() {
      GameCanvas.hideDialog();
      NetworkClient.getInstance().sendLeave(GameScreen.selectedIndex);
   }
}
