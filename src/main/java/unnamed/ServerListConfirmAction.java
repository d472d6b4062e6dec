package unnamed;

import main.GameCanvas;

// Picks an entry of the upgrade-materials list (-34 case 0); answered by -34 case 1.
final class ServerListConfirmAction implements Action {

    ServerListConfirmAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-34, PopupMenu.chosenIndex);
        GameCanvas.showLoading();
    }
}
