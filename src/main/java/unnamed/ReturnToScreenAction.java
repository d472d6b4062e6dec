package unnamed;

final class ReturnToScreenAction
        implements Action {

    private GameScreen game;

    ReturnToScreenAction(GameScreen _game) {
        game = _game;
    }

    public final void execute() {
        game.resetScreen2();
    }
}
