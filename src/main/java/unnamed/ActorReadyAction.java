package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Animal menu, icon 8: collect the product (-28 {8, id, type}, the answer updates the animal).
final class ActorReadyAction implements Action {
    private GameScreen screen;
    private Actor actor;

    ActorReadyAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-28);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(8);
            out.writeByte(this.actor.id);
            out.writeByte(this.actor.type);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
