package unnamed;

import main.GameCanvas;

// The lost-connection message's OK: drops the dead connection and goes back to the login screen.
final class ReconnectAction implements Action {

    ReconnectAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        NetworkClient.getInstance().close(true);
        GameCanvas.restart();
    }
}
