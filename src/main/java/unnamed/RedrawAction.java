package unnamed;

final class RedrawAction
        implements Action {

    private GameScreen game;

    RedrawAction(GameScreen _game) {
        game = _game;
    }

    public final void execute() {
        game.resetScreen2();
    }
}
