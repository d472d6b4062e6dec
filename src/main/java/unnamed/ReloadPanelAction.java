/*
 * Action that opens the member editor on the owning SelectLocationAction's screen.
 */
package unnamed;

final class ReloadPanelAction
        implements Action {

    private SelectLocationAction owner;

    ReloadPanelAction(SelectLocationAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.screen.openMemberEditor();
    }
}
