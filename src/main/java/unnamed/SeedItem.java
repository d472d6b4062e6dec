/*
 * Models a seed item. Objects are built either from server fields or as a copy of another seed.
 */
package unnamed;

// Type 1: a seed; plantKind 1 is a fruit tree (takes 3x3 cells), season 4 grows all year, cost the energy to plant.
public final class SeedItem extends BaseItem {
   public byte typeId;
   public byte requiredLevel;
   public byte season;
   public byte plantKind;
   public short growTime;
   public byte cost;

   /**
    * The empty constructor leaves every field at its default except id, which is set to -1.
    */
   public SeedItem() {
      this.id = -1;
   }

   /**
    * Copies each field one by one. descLines and icon are object references, so the copy shares
    * those arrays and objects with the original. kind is forced to 1 rather than copied.
    */
   public SeedItem(SeedItem other) {
      this.id = other.id;
      this.name = other.name;
      this.typeId = other.typeId;
      this.requiredLevel = other.requiredLevel;
      this.descLines = other.descLines;
      this.season = other.season;
      this.plantKind = other.plantKind;
      this.growTime = other.growTime;
      this.cost = other.cost;
      this.count = other.count;
      this.enabled = other.enabled;
      this.icon = other.icon;
      this.kind = 1;
   }

   /**
    * The description is wrapped once here to the panel width minus 40 pixels. A panelWidth change
    * made later doesn't re-wrap items that already exist.
    */
   public SeedItem(short id, String name, byte typeId, byte requiredLevel, String description, byte season, byte plantKind, short growTime, byte cost, byte count, boolean enabled) {
      this.id = id;
      this.name = name;
      this.typeId = typeId;
      this.requiredLevel = requiredLevel;
      this.descLines = TextRenderer.font.wrapText(description, GameScreen.panelWidth - 40);
      this.season = season;
      this.plantKind = plantKind;
      this.growTime = growTime;
      this.cost = cost;
      this.count = count;
      this.enabled = enabled;
      this.kind = 1;
   }
}
