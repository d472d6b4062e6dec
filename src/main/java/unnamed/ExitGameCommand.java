/*
 * Closes the dialog and asks NetworkClient to use the bag item at GameScreen.selectedIndex.
 */
package unnamed;

import main.GameCanvas;

final class ExitGameCommand implements Action {
   ExitGameCommand(GameScreen screen) {
   }

   public final void execute() {
      GameCanvas.closeDialog();
      NetworkClient.getInstance().useBagItem(GameScreen.selectedIndex);
   }
}
