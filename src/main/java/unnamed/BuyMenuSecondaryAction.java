package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Recipes (st21), icon 8: the recipe's description (-25 {3, short id}, answered by -25 case 3).
final class BuyMenuSecondaryAction implements Action {
    private GameScreen screen;

    BuyMenuSecondaryAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-25);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(3);
            out.writeShort(Math.abs(GameScreen.plotIndexes[GameScreen.selectedIndex]));
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
