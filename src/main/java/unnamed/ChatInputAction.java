package unnamed;

// "Chat": sends the typed line to the table and shows it at the local player's seat.
public final class ChatInputAction implements Action {
    private ChatBox chat;

    public ChatInputAction(ChatBox chat) {
        this.chat = chat;
    }

    public final void execute() {
        String text = chat.textField.getText();
        // Empty text is not sent. Unlike map chat, the text is not trimmed.
        if (text.length() == 0) {
            return;
        }
        NetworkClient.getInstance().sendTableChat(text);
        // Shown at the local seat at once, under the player's own id.
        chat.owner.onChat(PlayerInfo.getInstance().id, text);
        chat.textField.setText("");
    }
}
