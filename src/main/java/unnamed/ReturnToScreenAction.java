/*
 * Action that closes the GameScreen given to it at construction.
 */
package unnamed;

final class ReturnToScreenAction
        implements Action {

    private GameScreen game;

    ReturnToScreenAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.closeScreen();
    }
}
