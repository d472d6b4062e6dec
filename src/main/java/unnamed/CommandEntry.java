package unnamed;

public final class CommandEntry {
   public Action callback;

   public byte kind;

   public int index;

   public CommandEntry(byte b, Action action) {
      this.kind = b;
      this.callback = action;
   }
}
