package unnamed;

import main.GameCanvas;

// Animal menu (own farm or another's), icon 8: collect the product (-28 {8, id, type}, the answer updates the animal).
final class ActorReadyAction implements Action {
    private GameScreen screen;
    private Actor actor;

    ActorReadyAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(8, this.actor);
        GameCanvas.showLoading();
    }
}
