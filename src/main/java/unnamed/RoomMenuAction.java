/*
 * Each instance carries a choice fixed at construction, and execute switches on it, so one class
 * serves both the menu key and the two entries showMenu builds. Any other choice does nothing.
 */
package unnamed;

import main.GameCanvas;

// The table menu (choice 0) and its entries: 1 "Chat" opens the chat box, 2 "Rời bàn" leaves the table.
public final class RoomMenuAction implements Action {
    private RoomScreen screen;
    private int choice;

    public RoomMenuAction(RoomScreen screen, int choice) {
        this.screen = screen;
        this.choice = choice;
    }

    public final void execute() {
        ChatBox chat = ChatBox.getInstance();
        switch (choice) {
            case 0:
                screen.showMenu();
                break;
            case 1:
                chat.owner = screen;
                chat.visible = true;
                chat.textField.focused = true;
                chat.lastOpened = System.currentTimeMillis();
                break;
            case 2:
                // The shared chat box is hidden before leaving, so it does not stay visible after
                // the switch back to the GameScreen.
                chat.visible = false;
                NetworkClient.getInstance().leaveTable();
                GameCanvas.setScreen(GameScreen.getInstance());
                break;
        }
    }
}
