package unnamed;

// "Xóa": deletes the last typed character.
public final class ClearChatAction implements Action {
    private ChatBox chat;

    public ClearChatAction(ChatBox chat) {
        this.chat = chat;
    }

    public final void execute() {
        String text = chat.list.getText();
        if (text.length() > 0) {
            chat.list.setText(text.substring(0, text.length() - 1));
        }
    }
}
