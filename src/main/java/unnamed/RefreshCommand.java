/*
 * Action that calls submitLogin on the login screen given at construction.
 */
package unnamed;

final class RefreshCommand implements Action {
   private LoginScreen screen;

   RefreshCommand(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
	  screen.submitLogin();
   }
}
