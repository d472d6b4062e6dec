/*
 * Builds the home menu anew on every press and shows it through PopupMenu.show. The eleven
 * commands each wrap the action for one entry, and the order of the additions is the order of the
 * menu. The SocialMenuAction entries all share the screen and differ only by the code they carry.
 * The purchase, deposit and leave entries receive this factory instead of the screen.
 */
package unnamed;

import java.util.Vector;

// The home soft key (icon 0, "menu"): the game centre's two games, friends, mailbox, event gifts, ranking, FAM, help, the areas (-21 0), the top-up and leaving the game.
final class ActionFactoryB implements Action {
    private GameScreen screen;

    ActionFactoryB(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector commands = new Vector();
        commands.addElement(new Command(GameResources.cardGameModes[0], new PurchaseOptionAction2(this)));
        commands.addElement(new Command(GameResources.cardGameModes[1], new PurchaseOptionAction3(this)));
        // mainMenuItems[1] is not used here; the codes passed in order are 0, 1, 9, 2, 3, 4 and
        // 10.
        commands.addElement(new Command(GameResources.mainMenuItems[0], new SocialMenuAction(this.screen, 0)));
        commands.addElement(new Command(GameResources.mainMenuItems[2], new SocialMenuAction(this.screen, 1)));
        commands.addElement(new Command(GameResources.mainMenuItems[3], new SocialMenuAction(this.screen, 9)));
        commands.addElement(new Command("B\u1ea3ng top", new SocialMenuAction(this.screen, 2)));
        commands.addElement(new Command("FAM", new SocialMenuAction(this.screen, 3)));
        commands.addElement(new Command("H\u01b0\u1edbng d\u1eabn", new SocialMenuAction(this.screen, 4)));
        commands.addElement(new Command(GameResources.areaNames[0], new SocialMenuAction(this.screen, 10)));
        commands.addElement(new Command(GameResources.mainMenuItems[4], new OpenDepositAction(this)));
        commands.addElement(new Command(GameResources.exitGame, new ShowLoadingAction(this)));
        PopupMenu.show(commands, 0);
    }
}
