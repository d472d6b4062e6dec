/*
 * Sends the player back to the home screen through GameScreen.goHome.
 */
package unnamed;

final class RetryCommand implements Action {
   private GameScreen game;

   RetryCommand(GameScreen game) {
      this.game = game;
   }

   public final void execute() {
      GameScreen.goHome();
   }
}
