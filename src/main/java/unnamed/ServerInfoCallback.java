package unnamed;

// OK on the server's top-up message (-45): offers to send the SMS.
final class ServerInfoCallback implements Action {

    private final String number;
    private final String text;

    ServerInfoCallback(PacketHandler packetHandler, String number, String text) {
        this.number = number;
        this.text = text;
    }

    public final void execute() {
        BackgroundPainter.showNotice(number, text);
    }
}
