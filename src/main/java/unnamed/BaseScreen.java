package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public abstract class BaseScreen {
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
         GameCanvas.clearKeys();
         if (this.centerButton != null) {
            this.centerButton.action.execute();
         }
      }

      if (GameCanvas.keyPressed[GameCanvas.keyLeftSoft]) {
         GameCanvas.clearKeys();
         if (this.leftButton != null) {
            this.leftButton.action.execute();
         }
      }

      if (GameCanvas.keyPressed[GameCanvas.keyRightSoft]) {
         GameCanvas.keyPressed[GameCanvas.keyRightSoft] = false;
         if (this.rightButton != null) {
            this.rightButton.action.execute();
         }
      }

      if (GameCanvas.pointerReleased) {
         if (GameCanvas.isInside(0, GameScreen.screenHeight - 30, 30, 30) && this.leftButton != null) {
            this.leftButton.action.execute();
         }

         if (GameCanvas.isInside(GameScreen.screenWidth - 30, GameScreen.screenHeight - 30, 30, 30) && this.rightButton != null) {
            this.rightButton.action.execute();
         }

         if (GameCanvas.isInside(GameScreen.centerX - 15, GameScreen.screenHeight - 30, 30, 30) && this.centerButton != null) {
            this.centerButton.action.execute();
         }
      }

      GameCanvas.clearKeys();
   }
}
