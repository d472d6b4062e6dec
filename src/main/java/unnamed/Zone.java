package unnamed;

// An area of the map (LevelManager.zones); its id and season come with the map, the rest from packet -11.
// x, y, width, height in tiles.
public final class Zone {
    public byte id;
    public byte season;
    public String name = "";
    public String description = "";
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean active;

    public Zone(byte id, byte season) {
        this.id = id;
        this.season = season;
    }

    public boolean contains(int px, int py) {
        return active && px >= x * 24 && px < (x + width) * 24 && py >= y * 24 && py < (y + height) * 24;
    }
}
