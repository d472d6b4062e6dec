package unnamed;

import main.GameCanvas;

// After the story: sends the new character (gender, birthday, season of birth).
final class StoryContinueCommand implements Action {
   private LoginScreen screen;

   StoryContinueCommand(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      GameScreen.busy = false;
      // parseByte throws on empty or non-numeric text and on values outside -128 to 127.
      NetworkClient.getInstance().createCharacter(screen.gender, Byte.parseByte(screen.birthDayField.getText().trim()), screen.season);
      GameCanvas.showLoading();
   }
}
