/*
 * Action that closes the open dialog, then sends command -6 with argument 3 through the shared
 * NetworkClient.
 */
package unnamed;

import main.GameCanvas;

final class CloseDialogCommand implements Action {
   CloseDialogCommand(GameScreen screen) {
   }

   public final void execute() {
      GameCanvas.closeDialog();
      NetworkClient.getInstance().sendCommand(-6, 3);
   }
}
