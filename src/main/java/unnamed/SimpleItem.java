/*
 * Models a plain item, kind 3, built from server fields or copied from another item.
 */
package unnamed;

// Type 3: a plain item drawn with its icon from the item archive.
public final class SimpleItem extends BaseItem {

   public SimpleItem() {
      this.id = -1;
   }

   /**
    * The copy shares the descLines array and the icon object with the original. kind is set to 3,
    * not copied.
    */
   public SimpleItem(SimpleItem other) {
      this.id = other.id;
      this.name = other.name;
      this.descLines = other.descLines;
      this.stars = other.stars;
      this.count = other.count;
      this.enabled = other.enabled;
      this.icon = other.icon;
      this.kind = 3;
   }

   /**
    * The description is wrapped once to the panel width minus 40 pixels. The icon stays unset
    * here.
    */
   public SimpleItem(short id, String name, String description, byte stars, byte count, boolean enabled) {
      this.id = id;
      this.name = name;
      this.descLines = TextRenderer.font.wrapText(description, GameScreen.panelWidth - 40);
      this.stars = stars;
      this.count = count;
      this.enabled = enabled;
      this.kind = 3;
   }
}
