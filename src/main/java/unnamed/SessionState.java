package unnamed;

// Entering the card game centre (packet 21 mode 1): its messages go to the game-centre handler.
public final class SessionState {

    public static void registerGameHandler() {
        // Called on entering the card centre; the registration itself is done in
        // GamePacketHandler.
        GamePacketHandler.register();
    }
}
