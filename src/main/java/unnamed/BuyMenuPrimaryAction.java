package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas;

// Recipes (st21), icon 9: what the recipe needs (-25 {1, short id}, answered by -25 case 1).
final class BuyMenuPrimaryAction implements Action {
    private GameScreen screen;

    BuyMenuPrimaryAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-25);
        try {
            DataOutputStream out = client.outgoing.output();
            out.writeByte(1);
            out.writeShort(Math.abs(GameScreen.plotIndexes[GameScreen.selectedIndex]));
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
    }
}
