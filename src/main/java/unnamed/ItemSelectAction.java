package unnamed;

// Back from the materials panel (-25 case 1).
final class ItemSelectAction implements Action {

    ItemSelectAction(PacketHandler packetHandler) {
    }

    public final void execute() {
        // Back: the materials panel closes through closeScreen.
        GameScreen.getInstance().closeScreen();
    }
}
