package unnamed;

import main.GameCanvas;

// "Xay" on the materials panel (-26 case 7): grinds the typed quantity.
final class GrindAction implements Action {

    GrindAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        int count;
        try {
            // Text that is not a number, including an empty field, grinds 1.
            count = Integer.parseInt(GameScreen.getInstance().quantityInput.getText());
        } catch (NumberFormatException ex) {
            count = 1;
        }
        NetworkClient.getInstance().sendCommand(-26, 7, count);
        GameCanvas.showLoading();
    }
}
