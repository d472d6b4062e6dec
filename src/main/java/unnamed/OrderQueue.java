package unnamed;

import java.util.Vector;

// A private chat thread: the other player's id and name, and the wrapped lines said so far.
public final class OrderQueue {
   public int id;
   public String title;
   public Vector lines = new Vector();
   public boolean unread;
   public int tabWidth;

   public OrderQueue(int id, String title) {
      this.id = id;
      this.title = title;
   }

   public final void addLine(String text) {
      String[] wrapped = TextRenderer.font.wrapText(text, 140);
      for (byte i = 0; i < wrapped.length; i++) {
         this.lines.addElement(wrapped[i]);
      }
   }
}
