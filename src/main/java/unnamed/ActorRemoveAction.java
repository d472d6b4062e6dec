package unnamed;

import main.GameCanvas;

// Animal menu, icon 14: remove it (-28 {14, id, type}, the answer updates the animal).
final class ActorRemoveAction implements Action {
    private GameScreen screen;
    private Actor actor;

    ActorRemoveAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(14, this.actor);
        GameCanvas.showLoading();
    }
}
