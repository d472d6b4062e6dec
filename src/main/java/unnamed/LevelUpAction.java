package unnamed;

import main.GameCanvas;

// OK on the level-up message (-6 case 18).
final class LevelUpAction implements Action {

    LevelUpAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
