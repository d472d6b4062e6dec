package unnamed;

import main.GameCanvas;

// Sends "yes" to the server's question (-39) and closes the dialog.
final class LoginRetryCallback implements Action {

    private final byte actionId;

    LoginRetryCallback(PacketHandler packetHandler, byte index) {
        actionId = index;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnswer(actionId, true);
        GameCanvas.closeDialog();
    }
}
