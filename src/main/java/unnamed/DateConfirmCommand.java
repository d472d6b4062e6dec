/*
 * Checks the birth-day field on the login screen and, for a day from 1 to 31, moves the screen to
 * its story state with a scrolling intro text.
 */
package unnamed;

import main.GameCanvas;

final class DateConfirmCommand implements Action {
   private LoginScreen screen;

   DateConfirmCommand(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      LoginScreen login;
      // An empty or all-whitespace entry shows a warning instead.
      if ((login = this.screen).birthDayField.getText().trim().compareTo("") == 0) {
         GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
      } else {
         int day;
         if ((day = Integer.parseInt(login.birthDayField.getText().trim())) >= 1 && day <= 31) {
            // The story is wrapped to width 160 and scrolled by GameScreen; with the side commands
            // cleared, the only way on is the centre command through StoryContinueCommand.
            login.screenState = 3;
            login.storyLines = TextRenderer.font.wrapText("Đang sống vui vẻ cùng gia đình tại 1 thành phố hiện đại và sầm uất, bỗng nhiên 1 ngày bạn nhận được tin ông nội của bạn sống tại ngôi làng Gió đã qua đời và để lại cho bạn một nông trại... Còn chần chờ gì nữa mà không bắt tay ngay vào việc quản lý và xây dựng nông trại theo ý thích của mình nhỉ. (*_^)", 160);
            GameScreen.getInstance().startTextScroll(login.storyLines, GameScreen.panelWidth, GameScreen.centerX, GameScreen.centerY2 - 90);
            login.leftCommand = null;
            login.rightCommand = null;
            login.centerCommand = new Command((byte)1, new StoryContinueCommand(login));
         } else {
            GameCanvas.showMessage("0 > Ngày sinh < 32");
         }
      }
   }
}
