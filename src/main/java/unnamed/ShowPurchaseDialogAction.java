package unnamed;

import main.GameCanvas;

// Show the confirmation dialog for the selected item.
final class ShowPurchaseDialogAction implements Action {

    ShowPurchaseDialogAction(PurchaseSetupAction parent) {
    }

    public final void execute() {
        GameCanvas.showConfirm(GameResources.discardItemConfirm, new Command((byte) 1, new ConfirmPurchaseAction(this)));
    }
}
