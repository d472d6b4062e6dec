package unnamed;

// An entry of the login screen's menu (see LoginScreen.choose).
final class LoginMenuAction implements Action {
   private LoginScreen screen;
   private byte option;

   LoginMenuAction(LoginScreen screen, byte option) {
      this.screen = screen;
      this.option = option;
   }

   public final void execute() {
      screen.choose(option);
   }
}
