/*
 * Logs in with type 2, using the password field's text as the only credential, then refills both
 * fields from stored strings.
 */
package unnamed;

import main.GameCanvas;

final class QuickLoginCommand implements Action {
   private LoginScreen screen;

   QuickLoginCommand(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      // Nothing happens while the password field is empty.
      if (!this.screen.passwordField.getText().equals("")) {
         String text = this.screen.passwordField.getText();
         if (text.equals("")) {
            GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
         } else {
            this.screen.connect();
            NetworkClient.getInstance().login(2, text, null, null, -1, main.DeviceInfo.getInfo());
            GameCanvas.closeDialog();
         }

         // After the attempt both fields are refilled from stored keys, the password field goes
         // back to input mode 2 and forgot-password mode is turned off.
         this.screen.passwordField.setText("");
         this.screen.accountField.setText("");
         this.screen.passwordField.setInputMode((byte)2);
         this.screen.accountField.setText(BackgroundPainter.getString("nlcg_onac"));
         this.screen.passwordField.setText(BackgroundPainter.getString("nlcg_onpass"));
         this.screen.forgotPasswordMode = false;
      }
   }
}
