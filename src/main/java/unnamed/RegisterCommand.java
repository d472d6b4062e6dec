/*
 * Resets the login fields from stored strings, then checks the account, password and confirm
 * fields and sends a type-1 login request that carries all three. On success the password field
 * takes the confirm field's text and the confirm field is cleared.
 */
package unnamed;

import main.GameCanvas;

final class RegisterCommand implements Action {
   private LoginScreen screen;

   RegisterCommand(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.passwordField.setText("");
      this.screen.accountField.setText("");
      this.screen.passwordField.setInputMode((byte)2);
      this.screen.accountField.setText(BackgroundPainter.getString("nlcg_onac"));
      this.screen.passwordField.setText(BackgroundPainter.getString("nlcg_onpass"));
      this.screen.changePasswordMode = false;
      LoginScreen login;
      // These checks read the fields after the reset above.
      if ((login = this.screen).accountField.getText().length() == 0 || login.passwordField.getText().length() == 0 || login.confirmPasswordField.getText().length() == 0) {
         GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
      } else if (login.accountField.getText().length() >= 5 && login.accountField.getText().length() <= 15 && login.passwordField.getText().length() >= 1 && login.confirmPasswordField.getText().length() >= 1) {
         login.connect();
         NetworkClient.getInstance().login(1, login.accountField.getText(), login.passwordField.getText(), login.confirmPasswordField.getText(), -1, main.DeviceInfo.getInfo());
         LoginScreen.getInstance().passwordField.setInputMode((byte)2);
         LoginScreen.getInstance().passwordField.setText(login.confirmPasswordField.getText());
         login.confirmPasswordField.setText("");
         LoginScreen.getInstance().changePasswordMode = false;
         // The dialog closes only after the request is sent.
         GameCanvas.closeDialog();
      } else {
         GameCanvas.showMessage("Chỉ cho phép nhập từ 5-15 ký tự");
      }
   }
}
