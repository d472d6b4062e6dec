package unnamed;

import main.GameCanvas;

// Home menu, "Nạp tiền": asks the server for the top-up list (-46), which opens the panel (st36).
final class OpenDepositAction implements Action {
    OpenDepositAction(ActionFactoryB factory) {
    }

    public final void execute() {
        NetworkClient.getInstance().requestTopUp();
        GameCanvas.showLoading();
    }
}
