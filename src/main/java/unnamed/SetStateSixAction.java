/*
 * Holds a GameScreen and, when executed, calls its confirmRemoveCrop with byte 6.
 */
package unnamed;

final class SetStateSixAction implements Action {
   private GameScreen game;

   SetStateSixAction(GameScreen game) {
      this.game = game;
   }

   public final void execute() {
      this.game.confirmRemoveCrop((byte)6);
   }
}
