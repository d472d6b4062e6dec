package unnamed;

// Type 5: an entry of the shop list that only shows its details.
public final class ChoiceEntry extends BaseItem {

   public ChoiceEntry(byte group, String name, short id, String description, short value) {
      this.name = name;
      this.id = id;
      this.descLines = TextRenderer.font.wrapText(description, GameScreen.panelWidth - 40);
      this.count = 1;
      this.kind = 5;
   }
}
