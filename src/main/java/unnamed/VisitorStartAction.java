package unnamed;

import main.GameCanvas;

// Animal menu on another player's farm, icon 10: start its work (-28 {10, id, type}, the answer updates the animal).
final class VisitorStartAction implements Action {
    private GameScreen screen;
    private Actor actor;

    VisitorStartAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient.getInstance().sendAnimalAction(10, this.actor);
        GameCanvas.showLoading();
    }
}
