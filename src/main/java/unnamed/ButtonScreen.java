package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public abstract class ButtonScreen {
   public Command leftButton;

   public Command centerButton;

   public Command rightButton;

   public void paint(Graphics g) {
      BackgroundPainter.drawBackground(g);
      ScreenDrawer.drawSoftKeys(g, this.leftButton, this.centerButton, this.rightButton);
   }

   public void onKey(int keyCode) {
   }

   public void handleTouch() {
      if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
         GameCanvas.resetKeys();
         if (this.centerButton != null) {
            this.centerButton.action.execute();
         }
      }

      if (GameCanvas.keyPressed[GameCanvas.keySoftLeft]) {
         GameCanvas.resetKeys();
         if (this.leftButton != null) {
            this.leftButton.action.execute();
         }
      }

      if (GameCanvas.keyPressed[GameCanvas.keySoftRight]) {
         GameCanvas.keyPressed[GameCanvas.keySoftRight] = false;
         if (this.rightButton != null) {
            this.rightButton.action.execute();
         }
      }

      if (GameCanvas.pointerReleased) {
         if (GameCanvas.isPointerIn(0, GameScreen.screenHeight - 30, 30, 30) && this.leftButton != null) {
            this.leftButton.action.execute();
         }

         if (GameCanvas.isPointerIn(GameScreen.screenWidth - 30, GameScreen.screenHeight - 30, 30, 30) && this.rightButton != null) {
            this.rightButton.action.execute();
         }

         if (GameCanvas.isPointerIn(GameScreen.centerX - 15, GameScreen.screenHeight - 30, 30, 30) && this.centerButton != null) {
            this.centerButton.action.execute();
         }
      }

      GameCanvas.resetKeys();
   }
}
