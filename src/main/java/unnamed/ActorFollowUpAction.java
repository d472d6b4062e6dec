package unnamed;

import main.GameCanvas;

// Animal menu, icon 13: the follow-up of an idle livestock animal (-28 {13, id, type}, the answer updates the animal).
final class ActorFollowUpAction implements Action {
    private GameScreen screen;
    private Actor actor;

    ActorFollowUpAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(13, this.actor);
        GameCanvas.showLoading();
    }
}
