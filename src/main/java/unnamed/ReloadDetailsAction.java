package unnamed;

final class ReloadDetailsAction
        implements Action {

    private GameScreen game;

    ReloadDetailsAction(GameScreen _game) {
        game = _game;
    }

    public final void execute() {
        game.resetScreen2();
    }
}
