package unnamed;

// Sends the request for the selected item.
final class ConfirmPurchaseAction implements Action {

    ConfirmPurchaseAction(ShowPurchaseDialogAction action) {
    }

    /**
     * Reads the static selection at execution time, not at creation.
     */
    public final void execute() {
        NetworkClient.getInstance().discardBagItem(GameScreen.selectedIndex);
    }
}
