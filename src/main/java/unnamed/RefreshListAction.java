/*
 * Action that closes the GameScreen it was built with.
 */
package unnamed;

final class RefreshListAction
        implements Action {

    private GameScreen game;

    RefreshListAction(GameScreen game) {
        this.game = game;

    }

    public final void execute() {
        game.closeScreen();
    }
}
