package unnamed;

import main.GameCanvas;

// Animal menu (own farm or another's), icon 10: start its work (-28 {10, id, type}, the answer updates the animal).
final class ActorStartAction implements Action {
    private GameScreen screen;
    private Actor actor;

    ActorStartAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(10, this.actor);
        GameCanvas.showLoading();
    }
}
