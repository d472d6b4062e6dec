package unnamed;

final class ReturnToMenuAction
        implements Action {

    private GameScreen game;

    ReturnToMenuAction(GameScreen _game) {
        game = _game;
    }

    public final void execute() {
        game.resetScreen2();
    }
}
