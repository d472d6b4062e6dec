/*
 * Closes the popup list by clearing GameCanvas.menu. Nothing is sent to the server.
 */
package unnamed;

import main.GameCanvas;

// Closes the upgrade-materials list (-34 case 0).
final class ServerListCancelAction implements Action {

    ServerListCancelAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        GameCanvas.menu = null;
    }
}
