/*
 * Action that closes the GameScreen given to it at construction.
 */
package unnamed;

final class RefreshDisplayAction
        implements Action {

    private GameScreen game;

    RefreshDisplayAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.closeScreen();
    }
}
