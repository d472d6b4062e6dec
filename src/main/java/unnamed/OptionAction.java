package unnamed;

import main.GameCanvas;

// An entry of the server's option menu (-24): sends the value of the chosen entry.
final class OptionAction implements Action {

    OptionAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        // The chosen popup index must fall inside entryIds.
        NetworkClient.getInstance().sendCommand(-24, GameScreen.entryIds[PopupMenu.chosenIndex]);
        GameCanvas.showLoading();
    }
}
