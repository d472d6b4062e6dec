package unnamed;

import main.GameCanvas;

// Yes to "throw this item away?": discards the selected bag item.
final class DiscardConfirmCommand implements Action {
   /**
    * The command argument is not kept; the slot comes from GameScreen.
    */
   DiscardConfirmCommand(OpenStoryCommand command) {
   }

   public final void execute() {
      NetworkClient.getInstance().discardBagItem(GameScreen.selectedIndex);
      GameCanvas.showLoading();
   }
}
