/*
 * Action that opens the bag on the screen of its owning OpenSubMenuAction.
 */
package unnamed;

final class OpenMenuAction
        implements Action {

    private OpenSubMenuAction owner;

    OpenMenuAction(OpenSubMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.screen.openBag();
    }
}
