package unnamed;

import main.GameCanvas;

// A table of the game-centre list: asks to sit at it (answered by packet 5).
public final class JoinTableAction implements Action {
    private int index;

    public JoinTableAction(int index) {
        this.index = index;
    }

    public final void execute() {
        GameCanvas.menu = null;
        NetworkClient.getInstance().joinTable(index);
        GameCanvas.showLoading();
    }
}
