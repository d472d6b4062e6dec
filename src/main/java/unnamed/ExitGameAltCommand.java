package unnamed;

import main.GameCanvas;

final class ExitGameAltCommand implements Action {
   ExitGameAltCommand(GameScreen screen) {
   }

   public final void execute() {
      GameCanvas.hideDialog();
      NetworkClient.getInstance().sendLeave(GameScreen.selectedIndex);
   }
}
