/*
 * Acts as backspace for the chat box, dropping the last character of its text field.
 */
package unnamed;

// "Xóa": deletes the last typed character.
public final class ClearChatAction implements Action {
    private ChatBox chat;

    public ClearChatAction(ChatBox chat) {
        this.chat = chat;
    }

    public final void execute() {
        String text = chat.textField.getText();
        // An empty field is left alone, so substring never gets a negative end.
        if (text.length() > 0) {
            chat.textField.setText(text.substring(0, text.length() - 1));
        }
    }
}
