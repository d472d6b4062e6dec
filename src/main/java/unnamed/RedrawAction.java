/*
 * Action that closes the GameScreen it was built with.
 */
package unnamed;

final class RedrawAction
        implements Action {

    private GameScreen game;

    RedrawAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.closeScreen();
    }
}
