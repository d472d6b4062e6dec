package unnamed;

// Back from the materials panel (-26 case 7).
final class StackInputAction implements Action {

    StackInputAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        // Only closes the panel; nothing is sent back to the server.
        GameScreen.getInstance().closeScreen();
    }
}
