/*
 * Action that closes the GameScreen given to it at construction.
 */
package unnamed;

final class ReloadDetailsAction
        implements Action {

    private GameScreen game;

    ReloadDetailsAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.closeScreen();
    }
}
