package unnamed;

final class ReloadScreenAction
        implements Action {

    private GameScreen game;

    ReloadScreenAction(GameScreen _game) {
        game = _game;
    }

    public final void execute() {
        game.openConfirm();
    }
}
