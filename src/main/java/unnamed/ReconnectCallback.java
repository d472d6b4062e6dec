package unnamed;

// The home key shown on another player's farm (-2): goes back to the own farm.
final class ReconnectCallback implements Action {

    /**
     * The handler argument is not kept; the action holds no state.
     */
    ReconnectCallback(PacketHandler packetHandler) {
    }

    public final void execute() {
        GameScreen.goHome();
    }
}
