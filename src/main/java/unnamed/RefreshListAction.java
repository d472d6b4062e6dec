package unnamed;

final class RefreshListAction
        implements Action {

    private GameScreen game;

    RefreshListAction(GameScreen _game) {
        game = _game;

    }

    public final void execute() {
        game.resetScreen2();
    }
}
