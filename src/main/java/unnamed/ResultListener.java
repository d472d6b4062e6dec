package unnamed;

// Back from a guide page (-38) to the guide list.
final class ResultListener implements Action {

    ResultListener(PacketHandler packetHandler) {
    }

    public final void execute() {
        // Cleared before openGuide so the list shows rather than a page.
        GameScreen.getInstance().showingDetail = false;
        GameScreen.getInstance().openGuide();
    }
}
