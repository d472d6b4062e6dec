/*
 * Action that opens the member editor on the GameScreen it was built with.
 */
package unnamed;

final class ReloadScreenAction
        implements Action {

    private GameScreen game;

    ReloadScreenAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.openMemberEditor();
    }
}
