package unnamed;

import main.GameCanvas;

// Animal menu, icon 4: harvest (-28 {4, id, type}, the answer updates the animal).
final class ActorKindAction implements Action {
    private GameScreen screen;
    private Actor actor;

    ActorKindAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(4, this.actor);
        GameCanvas.showLoading();
    }
}
