/*
 * Sends command -28 with argument 1 to the server, then calls GameCanvas.showLoading.
 */
package unnamed;

import main.GameCanvas;

final class ServerCommandAction28_1 implements Action {
   ServerCommandAction28_1(ActionFactory factory) {
   }

   public final void execute() {
      NetworkClient.getInstance().sendCommand(-28, 1);
      GameCanvas.showLoading();
   }
}
