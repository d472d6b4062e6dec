/*
 * Base of the screens. It holds three soft-key commands, and handleInput runs the command whose
 * key was pressed or whose 30x30 box at the bottom-left, bottom-right or bottom centre was tapped.
 * paint only resets translation and clip for subclasses to draw on, and update and dispatchKey do
 * nothing by default.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public abstract class BaseScreen {
   public static int softKeyHeight = 22;

   public static int topBarHeight = 20;

   public Command leftCommand;

   public Command centerCommand;

   public Command rightCommand;

   // a screen that has drawn its scrolled world comes back here to the screen's own coordinates, where it draws the rest
   public void paint(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
   }

   public void dispatchKey(int keyCode) {
   }

   public void update() {
   }

   public void handleInput() {
      if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
         GameCanvas.clearKeys();
         if (this.centerCommand != null) {
            this.centerCommand.action.execute();
         }
      }

      if (GameCanvas.keyPressed[GameCanvas.keyLeftSoft]) {
         GameCanvas.clearKeys();
         if (this.leftCommand != null) {
            this.leftCommand.action.execute();
         }
      }

      if (GameCanvas.keyPressed[GameCanvas.keyRightSoft]) {
         // Only the right soft key's flag is reset here, while the two checks above call
         // clearKeys.
         GameCanvas.keyPressed[GameCanvas.keyRightSoft] = false;
         if (this.rightCommand != null) {
            this.rightCommand.action.execute();
         }
      }

      // Tap boxes are checked whether or not the device has soft keys; a tap inside overlapping
      // boxes runs each matching command.
      if (GameCanvas.pointerReleased) {
         if (GameCanvas.isInside(0, GameScreen.screenHeight - 30, 30, 30) && this.leftCommand != null) {
            this.leftCommand.action.execute();
         }

         if (GameCanvas.isInside(GameScreen.screenWidth - 30, GameScreen.screenHeight - 30, 30, 30) && this.rightCommand != null) {
            this.rightCommand.action.execute();
         }

         if (GameCanvas.isInside(GameScreen.centerX - 15, GameScreen.screenHeight - 30, 30, 30) && this.centerCommand != null) {
            this.centerCommand.action.execute();
         }
      }

      // Keys are cleared at the end, so a press read in this frame is not handled again in the
      // next.
      GameCanvas.clearKeys();
   }
}
