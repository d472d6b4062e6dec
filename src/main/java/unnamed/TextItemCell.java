package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextItemCell extends BaseItem {
   private String[] descLines;
   public Image icon = null;

   public TextItemCell() {
      this.id = -1;
   }

   public TextItemCell(TextItemCell other) {
      this.id = other.id;
      this.name = other.name;
      this.descLines = other.descLines;
      this.stars = other.stars;
      this.count = other.count;
      this.enabled = other.enabled;
      this.icon = other.icon;
      this.type = 2;
   }

   public TextItemCell(short id, String name, String description, byte stars, byte count, boolean enabled, Image icon) {
      this.id = id;
      this.name = name;
      this.descLines = TextRenderer.layout.wrap(description, GameScreen.panelWidth - 40);
      this.stars = stars;
      this.count = count;
      this.enabled = enabled;
      this.icon = icon;
      this.type = 2;
   }

   public final void paint(Graphics g) {
      this.drawBackground(g);
      if (this.id == -1) {
         return;
      }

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
         y += 15;
         int starX = centerX - this.stars * 12 / 2;

         for(byte i = 0; i < this.stars; ++i) {
            g.drawImage(GameResources.starImage, starX + i * 12, y, 0);
         }

         y -= 7;
      }

      if (this.descLines != null) {
         y += 15;

         for(byte i = 0; i < this.descLines.length; ++i) {
            TextRenderer.drawTextAt(g, this.descLines[i], textX, y, 0, 0);
            if (i != this.descLines.length - 1) {
               y += 13;
            }
         }
      }

      if (this.currencyType == 2) {
         y += 19;
         TextRenderer.drawTextAt(g, new StringBuffer("Đ.Cống hiến: ").append(this.currencyAmount).toString(), textX - 5, y, 0, 0);
      } else if (this.currencyType != -1) {
         y += 19;
         int priceX = GameScreen.panelX + (GameScreen.panelWidth >> 1);
         GameResources.moneySprite.drawIcon(this.currencyType, priceX - 5, y + 9, 0, 10, g);
         TextRenderer.drawTextAt(g, new StringBuffer(String.valueOf(this.currencyAmount)).toString(), priceX, y, GameScreen.amounts[this.currencyType] < this.currencyAmount ? ScreenDrawer.warningColor : 0, 20);
      }

   }
}
