package unnamed;

// Storage (st8), quantity to take, OK: move it to the bag (-9 {0, index, count}).
final class StackBuyConfirmAction implements Action {
    private GameScreen screen;

    StackBuyConfirmAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        int count = this.screen.readQuantity(GameScreen.storageItems[GameScreen.selectedIndex].count);
        // A negative count means the input was refused, so nothing is sent.
        if (count < 0) {
            return;
        }
        // Sends the list index, whereas family storage st44 sends the entry id.
        NetworkClient.getInstance().tradeItem(0, GameScreen.selectedIndex, count);
        this.screen.leftCommand.action.execute();
    }
}
