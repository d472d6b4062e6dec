package unnamed;

import main.GameCanvas;

// Storage item, icon 2: discard it after a confirmation.
final class ReturnListener implements Action {
    private ButtonSetupAction owner;

    ReturnListener(ButtonSetupAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Nothing is discarded here; only the confirm's OK (command 1) runs StorageDiscardAction.
        GameCanvas.showConfirm(GameResources.discardItemConfirm, new Command((byte) 1, new StorageDiscardAction(owner.game)));
    }
}
