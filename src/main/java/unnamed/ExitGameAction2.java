/*
 * Shuts down in order: closes the network client, clears login session and game state, requests
 * GC, then calls GameCanvas.exit.
 */
package unnamed;

import main.GameCanvas;

final class ExitGameAction2 implements Action {
   ExitGameAction2(ShowLoadingAction owner) {
   }

   public final void execute() {
      NetworkClient.getInstance().close();
      LoginScreen.getInstance().clearSession();
      GameScreen.resetState();
      System.gc();
      GameCanvas.exit();
   }
}
