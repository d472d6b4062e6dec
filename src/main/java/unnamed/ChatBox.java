package unnamed;

public final class ChatBox {

    private static ChatBox instance;
    public InputField list;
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

    protected ChatBox() {
        list = new InputField();
        list.x = 0;
        list.y = GameScreen.screenHeight - BaseScreen.topBarHeight - 10;
        list.width = GameScreen.screenWidth;
        list.height = 20;
        list.scrollable = true;
        list.setMaxLength(40);
    }
}
