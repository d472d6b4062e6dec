package unnamed;

// The profile shown in the main menu (GameScreen.painter): the player and the four cards it wears.
public final class MenuRenderer {
    public Player player;
    public ItemCard[] cards;
}
