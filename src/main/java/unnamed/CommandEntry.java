/*
 * Pairs a byte kind with the Action it runs, plus an index.
 */
package unnamed;

public final class CommandEntry {
   public Action callback;

   public byte kind;

   public int index;

   public CommandEntry(byte kind, Action action) {
      this.kind = kind;
      this.callback = action;
   }
}
