/*
 * An equipment item: value, slot and expiry on top of BaseItem. There are three constructors: an
 * empty card with id -1, a copy, and one built from server fields, whose description is wrapped to
 * the panel width less 40. drawDetails adds a right-aligned expiry line after the base details.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Type 0: equipment; presetIndex is the equipment slot it goes to, expiry the days left (-1 for ever).
public final class ItemCard extends BaseItem {
   public short value;
   public byte presetIndex;
   /**
    * Also -1 for the empty card, whose expiry is never set.
    */
   public short expiry = -1;

   public ItemCard() {
      this.id = -1;
   }

   public ItemCard(ItemCard other) {
      this.id = other.id;
      this.value = other.value;
      this.name = other.name;
      this.presetIndex = other.presetIndex;
      this.group = other.group;
      // The copy shares the same descLines array rather than wrapping the text again.
      this.descLines = other.descLines;
      this.expiry = other.expiry;
      this.stars = other.stars;
      this.enabled = other.enabled;
      this.count = other.count;
      this.icon = other.icon;
      // The copy is always kind 0, whatever the source's kind.
      this.kind = 0;
   }

   public ItemCard(short id, short value, String name, byte presetIndex, byte group, String description, short expiry, byte stars, boolean enabled) {
      this.id = id;
      this.value = value;
      this.name = name;
      this.presetIndex = presetIndex;
      this.group = group;
      this.descLines = TextRenderer.font.wrapText(description, GameScreen.panelWidth - 40);
      this.expiry = expiry;
      this.stars = stars;
      this.enabled = enabled;
      // A card built from server fields always starts with a count of 1.
      this.count = 1;
      this.kind = 0;
   }

   public final void drawDetails(Graphics g, int textX, int y) {
      super.drawDetails(g, textX, y);
      // No expiry line for the empty card or for -1; anchor 24 is Graphics.RIGHT | Graphics.TOP,
      // so the text ends 20 px inside the panel.
      if (this.id >= 0 && this.expiry != -1) {
         TextRenderer.drawText(g, new StringBuffer(GameResources.expiryLabel).append(": ").append(this.expiry).append(GameResources.saleExpiryLabels[1]).toString(), GameScreen.panelX + GameScreen.panelWidth - 20, y, 0, 24);
      }
   }
}
