/*
 * Leaves the current sub-map through GameScreen when the command runs.
 */
package unnamed;

final class OptionsCommand implements Action {
   OptionsCommand(GameScreen screen) {
   }

   public final void execute() {
      GameScreen.leaveSubMap();
   }
}
