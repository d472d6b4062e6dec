/*
 * Action that selects a target with selectTarget(1), then builds a plot menu only when a target
 * was found and its kind is 5.
 */
package unnamed;

final class ShowRankingAction implements Action {
   private GameScreen game;

   ShowRankingAction(GameScreen game) {
      this.game = game;
   }

   public final void execute() {
      GameScreen.selectTarget(1);
      if (GameScreen.selectedTarget != null && GameScreen.selectedTarget.kind == 5) {
         this.game.buildPlotMenu((Actor)GameScreen.selectedTarget);
      }

   }
}
