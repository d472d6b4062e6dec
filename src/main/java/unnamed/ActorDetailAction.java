package unnamed;

import main.GameCanvas;

// Animal menu, icon 12: its details (-28 {12, id, type}, the answer updates the animal).
final class ActorDetailAction implements Action {
    private GameScreen screen;
    private Actor actor;

    ActorDetailAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(12, this.actor);
        GameCanvas.showLoading();
    }
}
