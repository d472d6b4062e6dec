package unnamed;

// Family storage (st44), quantity to take, icon 3: back to the storage.
final class SellItemCancelAction implements Action {
    private GameScreen screen;

    SellItemCancelAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.dialogOpen = false;
        this.screen.quantityInput = null;
        // The right key returns to closing the storage; the left key is left unchanged.
        this.screen.rightCommand = new Command((byte) 3, new StorageViewCloseAction(this.screen));
    }
}
