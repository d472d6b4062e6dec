package unnamed;

import main.GameConfig;

// Show the confirmation dialog for the selected item.
final class ShowPurchaseDialogAction implements Action {

    ShowPurchaseDialogAction(PurchaseSetupAction parent) {
    }

    public final void execute() {
        GameConfig.showConfirm(GameResources.discardItemConfirm, new Command((byte) 1, new ConfirmPurchaseAction(this)));
    }
}
