package unnamed;

// A member of the family (FAM) list: rank 0 member, 1 manager, 2 owner.
public final class Location {
   public String name;
   public int id;
   public byte rank;
   public byte iconType;
   public boolean checkedIn;
   public boolean canChat;
   public int score;

   /**
    * Stores every value as given; nothing is checked or clamped here, so rank outside 0 to 2
    * passes through.
    */
   public Location(String name, int id, byte rank, byte iconType, boolean checkedIn, boolean canChat, int score) {
      this.name = name;
      this.id = id;
      this.rank = rank;
      this.iconType = iconType;
      this.checkedIn = checkedIn;
      this.canChat = canChat;
      this.score = score;
   }
}
