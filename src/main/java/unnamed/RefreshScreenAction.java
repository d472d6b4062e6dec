/*
 * Action that closes the GameScreen given to it at construction.
 */
package unnamed;

final class RefreshScreenAction
        implements Action {

    private GameScreen game;

    RefreshScreenAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.closeScreen();
    }
}
