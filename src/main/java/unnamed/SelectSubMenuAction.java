package unnamed;

// Own stall (st12), quantity and price to list, icon 3: back to the stall.
final class SelectSubMenuAction implements Action {
    private GameScreen screen;

    SelectSubMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.dialogOpen = false;
        this.screen.quantityInput = null;
        this.screen.priceInput = null;
        // Both inputs are dropped and both soft keys return to the stall's own: icon 4 and icon 3.
        this.screen.leftCommand = new Command((byte) 4, new SendFixedCodeAction(this.screen));
        this.screen.rightCommand = new Command((byte) 3, new SelectItemAction(this.screen));
    }
}
