package unnamed;

// OK on the end-of-battle message (-36 case 6): back to the map's own keys.
final class LostListener implements Action {

    /**
     * The packet handler is not kept.
     */
    LostListener(PacketHandler packetHandler) {
    }

    public final void execute() {
        GameScreen.getInstance().closeScreen();
    }
}
