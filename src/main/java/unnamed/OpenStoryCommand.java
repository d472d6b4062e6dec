/*
 * Action that shows a confirm prompt with the discard-item text, attaching a type-1 Command that
 * wraps DiscardConfirmCommand.
 */
package unnamed;

import main.GameCanvas;

final class OpenStoryCommand implements Action {
   OpenStoryCommand(GameScreen screen) {
   }

   public final void execute() {
      GameCanvas.showConfirm(GameResources.discardItemConfirm, new Command((byte)1, new DiscardConfirmCommand(this)));
   }
}
