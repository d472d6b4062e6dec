/*
 * Action that opens the bag on the owning OpenMainMenuAction's screen.
 */
package unnamed;

final class ReturnMenuAction
        implements Action {

    private OpenMainMenuAction owner;

    ReturnMenuAction(OpenMainMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.screen.openBag();
    }
}
