package unnamed;

// The back key shown in a sub-map (-33, modes 7-9): leaves it.
final class SpecialModeAction implements Action {

    SpecialModeAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        // The handler argument is not kept; leaveSubMap is static.
        GameScreen.leaveSubMap();
    }
}
