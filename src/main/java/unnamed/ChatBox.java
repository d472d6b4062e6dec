/*
 * Lazily created single chat box holding an input field and three soft-key commands whose actions
 * receive this box. It starts hidden.
 */
package unnamed;

public final class ChatBox {

    private static ChatBox instance;
    public InputField textField;
    public boolean visible = false;
    public Command leftCommand = new Command("Đóng", new CloseChatAction(this));
    public Command centerCommand = new Command("Chat", new ChatInputAction(this));
    public Command rightCommand = new Command("Xóa", new ClearChatAction(this));
    ChatState owner;
    long lastOpened;

    public static ChatBox getInstance() {
        if (instance == null) {
            return instance = new ChatBox();
        }
        return instance;
    }

    /**
     * Places the field as a full-width, 20 px high scrolling strip whose top is 10 px above
     * screenHeight minus topBarHeight, and limits it to 40 characters.
     */
    protected ChatBox() {
        textField = new InputField();
        textField.x = 0;
        textField.y = GameScreen.screenHeight - BaseScreen.topBarHeight - 10;
        textField.width = GameScreen.screenWidth;
        textField.height = 20;
        textField.scrollable = true;
        textField.setMaxLength(40);
    }
}
