package unnamed;

// A row of a player list (friends, ranking, members' requests, calendar days): id, name, status and a shown value.
public final class RankEntry {
   public int id;
   public String name;
   public byte status;
   public byte kind;
   public String score;

   public RankEntry(int id, String name) {
      this.id = id;
      this.name = name;
   }

   public RankEntry(int id, String name, byte status, int score) {
      this(id, name);
      this.status = status;
      this.score = String.valueOf(score);
   }

   public RankEntry(byte kind, int id, String name) {
      this(id, name);
      this.kind = kind;
   }

   public RankEntry(byte kind, int id, String name, short score) {
      this(kind, id, name);
      this.score = String.valueOf(score);
   }
}
