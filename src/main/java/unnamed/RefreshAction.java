/*
 * Action that waters a plot through the GameScreen it was constructed with.
 */
package unnamed;

final class RefreshAction implements Action {
   private GameScreen game;

   RefreshAction(GameScreen game) {
      this.game = game;
   }

   public final void execute() {
      this.game.waterPlot();
   }
}
