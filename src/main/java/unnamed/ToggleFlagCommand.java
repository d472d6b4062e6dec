/*
 * Action that flips the login screen's rememberPassword flag each time it runs.
 */
package unnamed;

final class ToggleFlagCommand implements Action {
   private LoginScreen screen;

   ToggleFlagCommand(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      screen.rememberPassword = !screen.rememberPassword;
   }
}
