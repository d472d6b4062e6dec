/*
 * Item cell holding an id, name, wrapped description lines, stars, count, enabled flag and icon.
 * Drawing paints the background, then the centered icon and a count badge, and an id of -1 marks
 * an empty cell that gets only the background.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextItemCell extends BaseItem {

   /**
    * The empty cell has id -1, so draw stops after the background.
    */
   public TextItemCell() {
      this.id = -1;
   }

   /**
    * Copies every field but shares the same descLines array and icon, and sets kind to 2.
    */
   public TextItemCell(TextItemCell other) {
      this.id = other.id;
      this.name = other.name;
      this.descLines = other.descLines;
      this.stars = other.stars;
      this.count = other.count;
      this.enabled = other.enabled;
      this.icon = other.icon;
      this.kind = 2;
   }

   public TextItemCell(short id, String name, String description, byte stars, byte count, boolean enabled, Image icon) {
      this.id = id;
      this.name = name;
      // Wraps the description once, to panelWidth minus 40 pixels, so a later width change does
      // not rewrap it.
      this.descLines = TextRenderer.font.wrapText(description, GameScreen.panelWidth - 40);
      this.stars = stars;
      this.count = count;
      this.enabled = enabled;
      this.icon = icon;
      this.kind = 2;
   }

   public final void draw(Graphics g) {
      this.drawBackground(g);
      if (this.id == -1) {
         return;
      }

      // 3 is HCENTER|VCENTER, so the icon is centered; for example, x 10 and width 40 give centerX
      // 30.
      byte anchor = 3;
      int centerX = this.x + (this.width >> 1);
      int centerY = this.y + (this.height >> 1);
      // A null icon is skipped, but the count badge is still drawn.
      if (this.icon != null) {
         g.drawImage(this.icon, centerX, centerY, anchor);
      }

      ScreenDrawer.drawCountBadge(g, this.x, this.y, this.count);
   }
}
