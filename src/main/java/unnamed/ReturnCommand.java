/*
 * Action that sends option 2 with GameScreen's static selected index, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ReturnCommand implements Action {
   ReturnCommand(GameScreen screen) {
   }

   public final void execute() {
	  NetworkClient.getInstance().sendOption(2, GameScreen.selectedIndex);
      GameCanvas.closeDialog();
   }
}
