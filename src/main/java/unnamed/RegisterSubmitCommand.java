/*
 * Validates the registration form and, when it passes, connects and sends a type-0 login request
 * with account, password, GameMidlet.refCode, providerId and device info.
 */
package unnamed;

import main.GameCanvas;
import main.GameMidlet;

final class RegisterSubmitCommand implements Action {
   private LoginScreen screen;

   RegisterSubmitCommand(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      LoginScreen login;
      // Any empty field shows the fill-in warning first.
      if ((login = this.screen).accountField.getText().length() == 0 || login.passwordField.getText().length() == 0 || login.confirmPasswordField.getText().length() == 0) {
         GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
      } else if (login.accountField.getText().length() >= 5 && login.accountField.getText().length() <= 15 && login.passwordField.getText().length() >= 1 && login.confirmPasswordField.getText().length() >= 1) {
         // Lengths are checked before the two passwords are compared; a mismatch shows a warning
         // and sends nothing.
         if (login.passwordField.getText().compareTo(login.confirmPasswordField.getText()) != 0) {
            GameCanvas.showMessage("Mật khẩu không giống nhau");
         } else {
            login.connect();
            NetworkClient.getInstance().login(0, login.accountField.getText(), login.passwordField.getText(), GameMidlet.refCode, GameMidlet.providerId, main.DeviceInfo.getInfo());
            // The dialog closes only after the request is sent.
            GameCanvas.closeDialog();
         }
      } else {
         GameCanvas.showMessage("Chỉ cho phép nhập từ 5-15 ký tự");
      }
   }
}
