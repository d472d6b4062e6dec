package unnamed;

// The home key shown on another player's land (-33): goes back to the own farm.
final class WorldSwitchAction implements Action {

    WorldSwitchAction(PacketHandler packetHandler) {
    }

    /**
     * A static call, so neither a screen nor the handler is needed.
     */
    public final void execute() {
        GameScreen.goHome();
    }
}
