/*
 * Turns one social menu entry number into either a screen change or a server request, and builds
 * the FAM sub-menu out of new instances of itself with higher entry numbers. Screen-opening
 * entries return at once, while each request breaks out of the switch so the loading overlay goes
 * up until the answer arrives.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

// The home menu's social entries: 0 friends (st5), 1 mailbox (st6), 2 ranking (-20 {0}), 3 the FAM menu, 4 help (-38 {-1});
// the FAM menu: 5 enter the FAM (its notice, -40 {5}), 6 create one (-40 {0}), 7 find one (-40 {1}), 8 leave it (-40 {6});
// 9 the event gifts (-7 {7}, st19); 11 the FAM storage (-42 {1}, st44), 12 the FAM's diaries (st7, -17 {2}).
final class SocialMenuAction implements Action {
    private GameScreen screen;
    private int entry;

    SocialMenuAction(GameScreen screen, int entry) {
        this.screen = screen;
        this.entry = entry;
    }

    public final void execute() {
        // Entry 8 has no case of its own: it and any unlisted number fall to the default branch,
        // which sends -40 {6}. Entry 10 sends -21 {0}.
        switch (this.entry) {
            case 0:
                this.screen.openFriendList();
                return;
            case 1:
                this.screen.openMailbox();
                return;
            case 2:
                NetworkClient.getInstance().sendEvent(-20, 0);
                break;
            case 3:
                Vector commands = new Vector();
                // Each FAM action name i gets entry 5 + i, so the fourth name (i = 3) gets entry
                // 8, which only the default branch handles.
                for (int i = 0; i < GameResources.familyActions.length; i++) {
                    commands.addElement(new Command(GameResources.familyActions[i], new SocialMenuAction(this.screen, 5 + i)));
                }
                commands.addElement(new Command("Kho Fam", new SocialMenuAction(this.screen, 11)));
                commands.addElement(new Command(GameResources.familyDiaryTabs[0], new SocialMenuAction(this.screen, 12)));
                // Returns instead of breaking, because opening a menu waits for no server answer
                // and needs no loading overlay.
                PopupMenu.show(commands, 0);
                return;
            case 4:
                NetworkClient.getInstance().sendCommand(-38, -1);
                break;
            case 5:
                NetworkClient.getInstance().sendCommand(-40, 5);
                break;
            case 6:
                NetworkClient.getInstance().sendCommand(-40, 0);
                break;
            case 7:
                NetworkClient.getInstance().sendCommand(-40, 1);
                break;
            case 9:
                NetworkClient.getInstance().sendCommand(-7, 7);
                break;
            case 10:
                NetworkClient.getInstance().sendCommand(-21, 0);
                break;
            case 11:
                NetworkClient.getInstance().sendCommand(-42, 1);
                break;
            case 12:
                // The item list is opened before the tab request goes out. This case also returns
                // without the overlay.
                this.screen.showItemList(0, 2);
                NetworkClient.getInstance().requestTab(2);
                return;
            default:
                NetworkClient.getInstance().sendCommand(-40, 6);
        }
        GameCanvas.showLoading();
    }
}
