/*
 * Action that closes the GameScreen it was built with.
 */
package unnamed;

final class ReturnToMenuAction
        implements Action {

    private GameScreen game;

    ReturnToMenuAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.closeScreen();
    }
}
