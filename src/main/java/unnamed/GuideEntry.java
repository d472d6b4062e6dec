package unnamed;

// A text entry of a list (guide, notice, message, quest, event gift): its wrapped lines.
public final class GuideEntry {
   public int id;
   public String[] lines;
   public boolean completed;

   public GuideEntry(int id, String text) {
      this.id = id;
      this.lines = TextRenderer.font.wrapText(text, GameScreen.panelWidth - 40);
   }

   public GuideEntry(String[] lines) {
      this.lines = lines;
   }

   public GuideEntry(int id, String title, String description, byte reward, boolean completed) {
      this.id = id;
      String[] head = TextRenderer.font.wrapText(title, GameScreen.panelWidth - 40);
      String[] body = TextRenderer.font.wrapText(description, GameScreen.panelWidth - 40);
      this.lines = new String[head.length + body.length + 1];
      System.arraycopy(head, 0, this.lines, 0, head.length);
      System.arraycopy(body, 0, this.lines, head.length, body.length);
      // the reward amount follows the coin icon drawn after the label
      this.lines[this.lines.length - 1] = new StringBuffer(GameResources.rewardLabel).append("     ").append(reward).toString();
      this.completed = completed;
   }
}
