package unnamed;

import main.GameCanvas;

final class CloseDialogCommand implements Action {
   CloseDialogCommand(GameScreen screen) {
   }

   public final void execute() {
      GameCanvas.hideDialog();
      NetworkClient.getInstance().sendCommand(-6, 3);
   }
}
