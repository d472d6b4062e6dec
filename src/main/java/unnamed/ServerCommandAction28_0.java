/*
 * Sends command -28 with argument 0 to the server, then calls GameCanvas.showLoading.
 */
package unnamed;

import main.GameCanvas;

final class ServerCommandAction28_0 implements Action {
   ServerCommandAction28_0(ActionFactory factory) {
   }

   public final void execute() {
      NetworkClient.getInstance().sendCommand(-28, 0);
      GameCanvas.showLoading();
   }
}
