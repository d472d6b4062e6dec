package unnamed;

// Family storage (st44), quantity to take, OK: move it to the bag (-9 {3, index, count}).
final class SellItemConfirmAction implements Action {
    private GameScreen screen;

    SellItemConfirmAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        int count = this.screen.readQuantity(GameScreen.storageItems[GameScreen.selectedIndex].count);
        // A negative count means the input was refused, so nothing is sent.
        if (count < 0) {
            return;
        }
        // Sends the entry id, whereas storage st8 sends the list index.
        NetworkClient.getInstance().transferItem(3, GameScreen.entryIds[GameScreen.selectedIndex], count);
        this.screen.leftCommand.action.execute();
    }
}
