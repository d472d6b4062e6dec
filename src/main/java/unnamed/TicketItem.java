package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A cell of the lottery grid: the picture of one ticket.
public final class TicketItem extends BaseItem {
   public byte mode;
   public Image image;

   public final void draw(Graphics g) {
      this.drawBackground(g);
      if (this.image != null) {
         g.drawImage(this.image, this.x + (this.width >> 1), this.y + (this.height >> 1), 3);
      }
   }
}
