/*
 * Action that closes the screen held by the owning SelectLocationAction.
 */
package unnamed;

final class ClosePanelAction
        implements Action {

    private SelectLocationAction owner;

    ClosePanelAction(SelectLocationAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.screen.closeScreen();
    }
}
