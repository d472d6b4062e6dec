package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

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
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-28);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(10);
            out.writeByte(this.actor.id);
            out.writeByte(this.actor.type);
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
