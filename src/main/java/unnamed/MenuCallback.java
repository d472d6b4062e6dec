package unnamed;

// OK on the server's menu (-14): sends the menu id back.
final class MenuCallback implements Action {

    private final byte menuId;

    MenuCallback(PacketHandler packetHandler, byte id) {
        menuId = id;
    }

    public final void execute() {
        NetworkClient.getInstance().sendCommand(-14, menuId);
    }
}
