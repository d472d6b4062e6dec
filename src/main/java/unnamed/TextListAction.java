package unnamed;

// Closes the text list (-25 case 3).
final class TextListAction implements Action {

    TextListAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        GameScreen.getInstance().dialogOpen = false;
    }
}
