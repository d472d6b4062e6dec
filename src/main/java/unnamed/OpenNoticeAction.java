/*
 * Action that opens the sell-one dialog on the owning OpenMainMenuAction's screen.
 */
package unnamed;

final class OpenNoticeAction
        implements Action {

    private OpenMainMenuAction owner;

    OpenNoticeAction(OpenMainMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.screen.sellOneDialog();
    }
}
