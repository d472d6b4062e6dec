package unnamed;

// The back key shown in a sub-map (-2, mode 7): leaves it.
final class ReturnToLoginCallback implements Action {

    /**
     * The handler argument is not kept; leaveSubMap is static.
     */
    ReturnToLoginCallback(PacketHandler packetHandler) {
    }

    public final void execute() {
        GameScreen.leaveSubMap();
    }
}
