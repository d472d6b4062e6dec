package unnamed;

final class RefreshDisplayAction
        implements Action {

    private GameScreen game;

    RefreshDisplayAction(GameScreen _game) {
        game = _game;
    }

    public final void execute() {
        game.resetScreen2();
    }
}
