package unnamed;

import main.GameCanvas;

// Yes to putting the animal's favourite food in the trap (-36 case 1).
final class FeedListener implements Action {

    FeedListener(PacketHandler packetHandler) {
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-36, 1);
        GameCanvas.showLoading();
    }
}
