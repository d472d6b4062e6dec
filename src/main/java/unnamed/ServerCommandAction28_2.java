/*
 * Sends command -28 with argument 2 to the server, then calls GameCanvas.showLoading.
 */
package unnamed;

import main.GameCanvas;

final class ServerCommandAction28_2 implements Action {
   ServerCommandAction28_2(ActionFactory factory) {
   }

   public final void execute() {
      NetworkClient.getInstance().sendCommand(-28, 2);
      GameCanvas.showLoading();
   }
}
