/*
 * Holds a GameScreen and, when executed, calls its confirmRemoveCrop with byte 5.
 */
package unnamed;

final class SetStateFiveAction implements Action {
   private GameScreen game;

   SetStateFiveAction(GameScreen game) {
      this.game = game;
   }

   public final void execute() {
      this.game.confirmRemoveCrop((byte)5);
   }
}
