package unnamed;

// Back from a calendar text page (-19 case 1).
final class ActionHandler implements Action {

    ActionHandler(PacketHandler packetHandler) {
    }

    public final void execute() {
        // The detail flag is cleared before closeScreen runs.
        GameScreen.getInstance().showingDetail = false;
        GameScreen.getInstance().closeScreen();
    }
}
