/*
 * Holds one item slot and draws it. place puts the slot on a grid of 25 px cells. draw paints the
 * marker, the icon and the count badge. drawDetails writes the name, stars, description and price
 * downward from a given y. Icons load on first draw from one archive that every item shares, and
 * each item keeps its own.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A bag, shop or trade slot: kind is the item type code (0 equipment .. 6), id -1 an empty slot.
public abstract class BaseItem {
   /**
    * Opened on the first draw of any non-empty item, then shared by all.
    */
   private static ResourceArchive archive;
   public short id = -1;
   public String name;
   public byte count;
   public byte kind = -1;
   public byte stars;
   public byte group;
   public boolean enabled;
   public String[] descLines;
   public Image icon = null;
   public int price;
   public byte currency = -1;
   // the source slot of a listed copy (100 + n for an equipped item), or a mark: 1 ticked, -1 hidden
   public int slot;
   public int instanceId;
   public int x;
   public int y;
   public int width;
   public int height;

   /**
    * Cells are 25 px apart with 24 px boxes, which leaves a 1 px gap. With 5 columns, index 7
    * lands in column 2, row 1: left + 50, top + 25.
    */
   public final void place(int cols, int left, int top, int index) {
      this.x = left + index % cols * 25;
      this.y = top + index / cols * 25;
      this.width = 24;
      this.height = 24;
   }

   public final void setDetails(int price, byte currency) {
      this.price = price;
      this.currency = currency;
   }

   public final void remove() {
      this.id = -1;
      this.kind = -1;
      // Name, icon and price are kept.
      this.count = 0;
   }

   public final void drawBackground(Graphics g) {
      g.drawImage(GameResources.markerImage, this.x, this.y, 0);
   }

   public void draw(Graphics g) {
      this.drawBackground(g);
      // -1 is an empty slot, -100 the slot that opens more slots
      if (this.id < 0) {
         return;
      }

      if (this.icon == null) {
         if (archive == null) {
            archive = new ResourceArchive("/data/item.an");
         }
         // The icon's key in the archive is the decimal id.
         this.icon = archive.load("" + this.id);
      }
      // Anchor 3 is HCENTER | VCENTER, so the icon sits centred in its 24 px box.
      g.drawImage(this.icon, this.x + (this.width >> 1), this.y + (this.height >> 1), 3);
      ScreenDrawer.drawCountBadge(g, this.x, this.y, this.count);
   }

   public void drawDetails(Graphics g, int textX, int y) {
      if (this.id < 0) {
         return;
      }

      int centerX = GameScreen.panelX + (GameScreen.panelWidth >> 1);
      TextRenderer.drawText(g, this.name, centerX, y, ScreenDrawer.textColor, 17);
      if (this.stars > 0) {
         y += 15;
         // Stars are 12 px apart in a row centred on the panel: 3 stars start at centerX - 18.
         // Afterwards y is moved back 7, so the next step of 15 advances only 8.
         int starX = centerX - this.stars * 12 / 2;

         for(byte i = 0; i < this.stars; ++i) {
            g.drawImage(GameResources.starImage, starX + i * 12, y, 0);
         }

         y -= 7;
      }

      if (this.descLines != null) {
         y += 15;

         for(byte i = 0; i < this.descLines.length; ++i) {
            TextRenderer.drawText(g, this.descLines[i], textX, y, 0, 0);
            if (i != this.descLines.length - 1) {
               y += 13;
            }
         }
      }

      // Currency 2 prints a label and the price. Any other value but -1 picks a money-sprite frame
      // by that value and shows the price in the warning colour when GameScreen.amounts for that
      // currency is below the price; -1 shows no price.
      if (this.currency == 2) {
         y += 19;
         TextRenderer.drawText(g, new StringBuffer("Đ.Cống hiến: ").append(this.price).toString(), textX - 5, y, 0, 0);
      } else if (this.currency != -1) {
         y += 19;
         int priceX = GameScreen.panelX + (GameScreen.panelWidth >> 1);
         GameResources.moneySprite.drawFrame(this.currency, priceX - 5, y + 9, 0, 10, g);
         TextRenderer.drawText(g, String.valueOf(this.price), priceX, y, GameScreen.amounts[this.currency] < this.price ? ScreenDrawer.warningColor : 0, 20);
      }

   }
}
