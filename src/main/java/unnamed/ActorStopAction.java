package unnamed;

import main.GameCanvas;

// Animal menu (own farm or another's), icon 11: stop its work (-28 {11, id, type}, the answer updates the animal).
final class ActorStopAction implements Action {
    private GameScreen screen;
    private Actor actor;

    ActorStopAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(11, this.actor);
        GameCanvas.showLoading();
    }
}
