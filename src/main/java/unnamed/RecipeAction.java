package unnamed;

import main.GameCanvas;

// The recipe key on the materials panel (-25 case 1): cooks with the marked items.
final class RecipeAction implements Action {

    RecipeAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-25, 1);
        GameCanvas.showLoading();
    }
}
