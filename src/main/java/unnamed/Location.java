package unnamed;

// A member of the family (FAM) list: rank 0 member, 1 manager, 2 owner.
public final class Location {
   public String name;
   public int id;
   public byte rank;
   public byte iconType;
   public boolean firstFlag;
   public boolean secondFlag;
   public int score;

   public Location(String name, int id, byte rank, byte iconType, boolean firstFlag, boolean secondFlag, int score) {
      this.name = name;
      this.id = id;
      this.rank = rank;
      this.iconType = iconType;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.score = score;
   }
}
