package unnamed;

import java.util.Vector;

// The home soft key (icon 0, "menu"): the game centre's two games and leaving the game.
final class ActionFactoryB implements Action {
    private GameScreen screen;

    ActionFactoryB(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector commands = new Vector();
        commands.addElement(new Command(GameResources.cardGameModes[0], new PurchaseOptionAction2(this)));
        commands.addElement(new Command(GameResources.cardGameModes[1], new PurchaseOptionAction3(this)));
        commands.addElement(new Command(GameResources.exitGame, new ShowLoadingAction(this)));
        PopupMenu.show(commands, 0);
    }
}
