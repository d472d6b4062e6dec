package unnamed;

final class RefreshScreenAction
        implements Action {

    private GameScreen game;

    RefreshScreenAction(GameScreen _game) {
        game = _game;
    }

    public final void execute() {
        game.resetScreen2();
    }
}
