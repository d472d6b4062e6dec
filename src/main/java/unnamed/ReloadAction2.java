/*
 * Action whose execute opens the fertilizer list on its stored GameScreen.
 */
package unnamed;

final class ReloadAction2 implements Action {
   private GameScreen game;

   ReloadAction2(GameScreen game) {
      this.game = game;
   }

   public final void execute() {
      this.game.openFertilizerList();
   }
}
