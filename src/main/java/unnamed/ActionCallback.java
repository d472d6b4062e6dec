package unnamed;

import main.GameCanvas;

// Sends the stored choice to the server and closes the dialog.
final class ActionCallback implements Action {

    private final byte actionId;

    ActionCallback(PacketHandler packetHandler, byte index) {
        actionId = index;
    }

    @Override
    public final void execute() {
        NetworkClient.getInstance().sendAnswer(actionId, false);
        GameCanvas.closeDialog();
    }
}
