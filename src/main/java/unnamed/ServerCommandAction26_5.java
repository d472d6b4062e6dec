/*
 * Sends command -26 with argument 5 to the server, then calls GameCanvas.showLoading.
 */
package unnamed;

import main.GameCanvas;

final class ServerCommandAction26_5 implements Action {
   ServerCommandAction26_5(ActionFactory factory) {
   }

   public final void execute() {
      NetworkClient.getInstance().sendCommand(-26, 5);
      GameCanvas.showLoading();
   }
}
