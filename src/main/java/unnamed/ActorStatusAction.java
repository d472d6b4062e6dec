package unnamed;

import main.GameCanvas;

// Animal menu (own farm or another's), icon 9: feed the hungry animal (-28 {9, id, type}, the answer updates the animal).
final class ActorStatusAction implements Action {
    private GameScreen screen;
    private Actor actor;

    ActorStatusAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(9, this.actor);
        GameCanvas.showLoading();
    }
}
