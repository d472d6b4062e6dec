/*
 * Action that plows a plot through the GameScreen it was constructed with.
 */
package unnamed;

final class ResetAction implements Action {
   private GameScreen game;

   ResetAction(GameScreen game) {
      this.game = game;
   }

   public final void execute() {
      this.game.plowPlot();
   }
}
