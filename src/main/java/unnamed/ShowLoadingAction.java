/*
 * Shows the exit confirmation text with a command of type 1 that wraps ExitGameAction2.
 */
package unnamed;

import main.GameCanvas;

final class ShowLoadingAction implements Action {
   ShowLoadingAction(ActionFactoryB factory) {
   }

   public final void execute() {
      GameCanvas.showConfirm(GameResources.exitConfirm, new Command((byte)1, new ExitGameAction2(this)));
   }
}
