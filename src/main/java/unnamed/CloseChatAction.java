/*
 * Hides the chat box and takes focus off its text field.
 */
package unnamed;

// "Đóng": hides the chat box.
public final class CloseChatAction implements Action {
    private ChatBox chat;

    public CloseChatAction(ChatBox chat) {
        this.chat = chat;
    }

    public final void execute() {
        chat.visible = false;
        chat.textField.focused = false;
    }
}
