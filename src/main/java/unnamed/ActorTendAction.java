package unnamed;

import main.GameCanvas;

// Animal menu, icon 15: tend it (-28 {15, id, type}, the answer updates the animal).
final class ActorTendAction implements Action {
    private GameScreen screen;
    private Actor actor;

    ActorTendAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(15, this.actor);
        GameCanvas.showLoading();
    }
}
