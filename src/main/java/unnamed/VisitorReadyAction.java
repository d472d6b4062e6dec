package unnamed;

import main.GameCanvas;

// Animal menu on another player's farm, icon 8: collect the product (-28 {8, id, type}, the answer updates the animal).
final class VisitorReadyAction implements Action {
    private GameScreen screen;
    private Actor actor;

    VisitorReadyAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(8, this.actor);
        GameCanvas.showLoading();
    }
}
