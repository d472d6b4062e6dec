/*
 * The constructor picks the role. Without the flag it shows a two-entry popup, and the second
 * entry is another instance with remove true. That instance only asks for confirmation, and
 * FriendRemoveAction runs on yes.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

// Friends (st5), icon 0: the friend's menu, chat with the friend or remove the friend after a confirmation.
final class FriendSelectAction implements Action {
    private GameScreen screen;
    private boolean remove;

    FriendSelectAction(GameScreen screen) {
        this.screen = screen;
    }

    FriendSelectAction(GameScreen screen, boolean remove) {
        this.screen = screen;
        this.remove = remove;
    }

    public final void execute() {
        if (this.remove) {
            GameCanvas.showConfirm(GameResources.removeFriendConfirm, new Command((byte) 1, new FriendRemoveAction(this.screen)));
            return;
        }
        Vector commands = new Vector();
        // The chat entry's label is the fourth of friendMenuItems.
        commands.addElement(new Command(GameResources.friendMenuItems[3], new FriendChatAction(this.screen)));
        commands.addElement(new Command("X\u00f3a b\u1ea1n", new FriendSelectAction(this.screen, true)));
        PopupMenu.show(commands, 0);
    }
}
