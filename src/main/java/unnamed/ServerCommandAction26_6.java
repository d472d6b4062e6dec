/*
 * Sends command -26 with argument 6 to the server, then calls GameCanvas.showLoading.
 */
package unnamed;

import main.GameCanvas;

final class ServerCommandAction26_6 implements Action {
   ServerCommandAction26_6(ActionFactory factory) {
   }

   public final void execute() {
      NetworkClient.getInstance().sendCommand(-26, 6);
      GameCanvas.showLoading();
   }
}
