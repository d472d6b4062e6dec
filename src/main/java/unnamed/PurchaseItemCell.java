/*
 * Models one purchasable item shown as a grid cell. draw paints the small tile, and drawDetails
 * paints the larger panel with the name, stars, description, expiry and price. Both methods treat
 * id -1 as an empty slot. price and currency are not declared here and come from BaseItem.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PurchaseItemCell extends BaseItem {
   public byte rank = -1;
   /**
    * A value of -1 means there is no expiry, so drawDetails places the price under the description
    * instead of beside an expiry line.
    */
   public short expiry = -1;

   public PurchaseItemCell() {
      this.id = -1;
   }

   /**
    * Copies the fields one by one, so descLines and icon are shared references, not copies.
    */
   public PurchaseItemCell(PurchaseItemCell other) {
      this.id = other.id;
      this.name = other.name;
      this.rank = other.rank;
      this.descLines = other.descLines;
      this.stars = other.stars;
      this.count = other.count;
      this.enabled = other.enabled;
      this.icon = other.icon;
      this.expiry = other.expiry;
      this.kind = 4;
   }

   public PurchaseItemCell(short id, String name, byte rank, String description, byte stars, byte count, boolean enabled, Image icon) {
      this.id = id;
      this.name = name;
      this.rank = rank;
      // Wraps the text once, at construction, to the panel width minus 40 pixels.
      this.descLines = TextRenderer.font.wrapText(description, GameScreen.panelWidth - 40);
      this.stars = stars;
      this.count = count;
      this.enabled = enabled;
      this.icon = icon;
      this.kind = 4;
   }

   public final void draw(Graphics g) {
      // an expiry of zero gets a solid red cell instead of the normal background
      if (this.expiry == 0) {
         g.setColor(16524559);
         g.fillRect(this.x, this.y, this.width, this.height);
      } else {
         this.drawBackground(g);
      }

      // An empty slot still gets its background, but no icon or count badge.
      if (this.id == -1) {
         return;
      }

      // Anchor 3 is HCENTER|VCENTER in MIDP, so the icon is centred on the cell's midpoint.
      byte anchor = 3;
      int centerX = this.x + (this.width >> 1);
      int centerY = this.y + (this.height >> 1);
      if (this.icon != null) {
         g.drawImage(this.icon, centerX, centerY, anchor);
      }

      ScreenDrawer.drawCountBadge(g, this.x, this.y, this.count);
   }

   public final void drawDetails(Graphics g, int textX, int y) {
      if (this.id == -1) {
         return;
      }

      int centerX = GameScreen.panelX + (GameScreen.panelWidth >> 1);
      TextRenderer.drawText(g, this.name, centerX, y, ScreenDrawer.textColor, 17);
      if (this.stars > 0) {
         y += 14;
         // Centres the row of stars: 3 stars make a row 36 pixels wide, so it starts 18 pixels
         // left of centre.
         int starX = centerX - this.stars * 12 / 2;

         for(byte i = 0; i < this.stars; ++i) {
            g.drawImage(GameResources.starImage, starX + i * 12, y, 0);
         }

         // The net advance after the stars is 7, because the description step adds another 14.
         y -= 7;
      }

      if (this.descLines != null) {
         y += 14;

         for(byte i = 0; i < this.descLines.length; ++i) {
            TextRenderer.drawText(g, this.descLines[i], textX, y, 0, 0);
            // The 13-pixel spacing is added only between lines, so y ends on the last line.
            if (i != this.descLines.length - 1) {
               y += 13;
            }
         }
      }

      if (this.expiry != -1) {
         y += 14;
         TextRenderer.drawText(g, new StringBuffer("HSD: ").append(this.expiry).append(GameResources.saleExpiryLabels[1]).toString(), textX, y, 0, 0);
         // The price sits to the right of the expiry line and turns warningColor when
         // GameScreen.amounts for this currency is below the price.
         if (this.currency != -1) {
            int priceX = GameScreen.panelX + (GameScreen.panelWidth >> 1) + 50;
            GameResources.moneySprite.drawFrame(this.currency, priceX - 5, y + 8, 0, 10, g);
            TextRenderer.drawText(g, String.valueOf(this.price), priceX, y, GameScreen.amounts[this.currency] < this.price ? ScreenDrawer.warningColor : 0, 0);
         }
      } else if (this.currency == 2) {
         // The price goes 18 pixels down after a one-line description and 12 after a longer one.
         int priceY = y + (14 + (this.descLines.length == 1 ? 4 : -2));
         int priceX = GameScreen.panelX + (GameScreen.panelWidth >> 1);
         TextRenderer.drawText(g, new StringBuffer("Đ.Cống hiến: ").append(this.price).toString(), priceX - 5, priceY, 0, 0);
      } else if (this.currency != -1) {
         int priceY = y + (14 + (this.descLines.length == 1 ? 4 : -2));
         int priceX = GameScreen.panelX + (GameScreen.panelWidth >> 1);
         GameResources.moneySprite.drawFrame(this.currency, priceX - 5, priceY + 9, 0, 10, g);
         TextRenderer.drawText(g, String.valueOf(this.price), priceX, priceY, GameScreen.amounts[this.currency] < this.price ? ScreenDrawer.warningColor : 0, 20);
      }

   }
}
