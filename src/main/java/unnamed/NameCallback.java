package unnamed;

import main.GameMidlet;

// OK on the account message (-31): keeps the password the server sent.
final class NameCallback implements Action {

    private final String password;

    NameCallback(PacketHandler packetHandler, String pass) {
        password = pass;
    }

    public final void execute() {
        GameMidlet.password = password;
        LoginScreen.getInstance().passwordField.setText(password);
    }
}
