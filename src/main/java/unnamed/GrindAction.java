package unnamed;

import java.io.IOException;

import main.GameCanvas;

// "Xay" on the materials panel (-26 case 7): grinds the typed quantity.
final class GrindAction implements Action {

    GrindAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        int count;
        try {
            count = Integer.parseInt(GameScreen.getInstance().leftPanel.getText());
        } catch (NumberFormatException ex) {
            count = 1;
        }
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-26);
        try {
            client.outgoing.output().writeByte(7);
            client.outgoing.output().writeByte(count);
            client.send();
        } catch (IOException ex) {
        }
        GameCanvas.showLoading();
    }
}
