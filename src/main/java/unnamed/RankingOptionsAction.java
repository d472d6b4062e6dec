package unnamed;

import java.util.Vector;

// Ranking (st9), icon 0: a menu to see the player's profile or to ask them to be a friend.
final class RankingOptionsAction implements Action {
    private GameScreen screen;
    private Action view;
    private Action addFriend;

    RankingOptionsAction(GameScreen screen, Action view, Action addFriend) {
        this.screen = screen;
        this.view = view;
        this.addFriend = addFriend;
    }

    public final void execute() {
        Vector commands = new Vector();
        commands.addElement(new Command("Thông tin", this.view));
        commands.addElement(new Command("Kết bạn", this.addFriend));
        PopupMenu.show(commands, 0);
    }
}
