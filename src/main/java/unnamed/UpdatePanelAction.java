/*
 * Action that closes the screen held in the owning ResetStateAction's game field.
 */
package unnamed;

final class UpdatePanelAction
        implements Action {

    private ResetStateAction owner;

    UpdatePanelAction(ResetStateAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.game.closeScreen();
    }
}
