/*
 * Sends command -28 with argument 3 to the server, then calls GameCanvas.showLoading.
 */
package unnamed;

import main.GameCanvas;

final class ServerCommandAction28_3 implements Action {
   ServerCommandAction28_3(ActionFactory factory) {
   }

   public final void execute() {
      NetworkClient.getInstance().sendCommand(-28, 3);
      GameCanvas.showLoading();
   }
}
