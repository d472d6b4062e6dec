/*
 * Runs the first screen through screenState: 0 is the login form (the forgot and change password
 * flags pick a sub-form over it), 1 registration, 2 the new character's choices and 3 a scrolling
 * text. fields() picks the input fields for the current state and flags, and handleInput,
 * dispatchKey and paint all go through it, so focus indices, key routing and layout stay in step.
 * choose() switches sub-forms by rebinding the three soft-key commands, while submitLogin saves or
 * blanks the remembered account, connects and sends the login request. One lazily made instance is
 * shared, and openCharacterCreation reuses it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

// The first screen: log in, register, forgot and change password, and the new character's steps.
public final class LoginScreen extends BaseScreen {
    /**
     * The one shared screen; openCharacterCreation and server callbacks reach its fields through
     * it.
     */
    public static LoginScreen instance;
    public InputField accountField;
    public InputField passwordField;
    public InputField confirmPasswordField;
    public InputField birthDayField;
    /**
     * When true, submitLogin stores the account and password under the saved keys; when false it
     * stores empty strings there.
     */
    public boolean rememberPassword;
    public boolean changePasswordMode;
    public boolean forgotPasswordMode;
    /**
     * 0 login form, 1 register, 2 new character, 3 text scroll; any other value falls through to
     * the state-0 field choice in fields().
     */
    public byte screenState;
    public String[] storyLines;
    public short[][] petStats = new short[2][3];
    public byte gender;
    public byte season;
    /**
     * Index into fields(); on the plain login form index 2 is the remember-me row below the two
     * fields.
     */
    private int focus;

    public static LoginScreen getInstance() {
        if (instance == null) {
            instance = new LoginScreen();
        }
        return instance;
    }

    private LoginScreen() {
        accountField = new InputField();
        passwordField = new InputField();
        confirmPasswordField = new InputField();
        birthDayField = new InputField();
        accountField.setMaxLength(15);
        passwordField.setMaxLength(15);
        confirmPasswordField.setMaxLength(15);
        birthDayField.setMaxLength(2);
        accountField.setText(BackgroundPainter.getString("nlcg_onac"));
        passwordField.setText(BackgroundPainter.getString("nlcg_onpass"));
        // The box starts ticked only when a password was saved by an earlier remembered login.
        rememberPassword = passwordField.getText().length() > 0;
        showLoginForm();
    }

    private void showLoginForm() {
        screenState = 0;
        changePasswordMode = false;
        forgotPasswordMode = false;
        passwordField.setInputMode((byte) 2);
        confirmPasswordField.setInputMode((byte) 2);
        // With a saved account the cursor starts on the password row (1) instead of the account
        // row (0).
        focus = accountField.getText().length() > 0 ? 1 : 0;
        leftCommand = new Command(GameResources.menu, new LoginMenuAction(this, (byte) 0));
        centerCommand = new Command(GameResources.login, new RefreshCommand(this));
        rightCommand = new Command(GameResources.exitGame, new LoginMenuAction(this, (byte) 4));
    }

    // The login menu's entries: 0 open the menu, 1 register, 2 forgot password, 3 change password, 4 exit, 5 back.
    void choose(byte option) {
        switch (option) {
            case 0:
                Vector commands = new Vector();
                commands.addElement(new Command("Đăng ký", new LoginMenuAction(this, (byte) 1)));
                commands.addElement(new Command(GameResources.forgotPassword, new LoginMenuAction(this, (byte) 2)));
                commands.addElement(new Command(GameResources.changePassword, new LoginMenuAction(this, (byte) 3)));
                commands.addElement(new Command(GameResources.exitGame, new LoginMenuAction(this, (byte) 4)));
                GameCanvas.menu = new PopupMenu();
                GameCanvas.menu.show(commands, 0);
                break;
            case 1:
                screenState = 1;
                forgotPasswordMode = false;
                passwordField.setInputMode((byte) 2);
                // All three fields are blanked so a remembered account is not carried into
                // registration.
                accountField.setText("");
                passwordField.setText("");
                confirmPasswordField.setText("");
                focus = 0;
                centerCommand = new Command("Đăng ký", new RegisterSubmitCommand(this));
                rightCommand = new Command("Trở về", new LoginMenuAction(this, (byte) 5));
                break;
            case 2:
                forgotPasswordMode = true;
                changePasswordMode = false;
                passwordField.setText("");
                // The forgot sub-form reuses passwordField to take the account name (paint labels
                // it as the account), so it is emptied and moved off the mode 2 used for
                // passwords.
                passwordField.setInputMode((byte) 0);
                focus = 0;
                centerCommand = new Command("OK", new QuickLoginCommand(this));
                rightCommand = new Command("Trở về", new LoginMenuAction(this, (byte) 5));
                break;
            case 3:
                changePasswordMode = true;
                forgotPasswordMode = false;
                // The change sub-form reuses confirmPasswordField as the new password field.
                confirmPasswordField.setText("");
                focus = 0;
                centerCommand = new Command("OK", new RegisterCommand(this));
                rightCommand = new Command("Trở về", new LoginMenuAction(this, (byte) 5));
                break;
            case 4:
                NetworkClient.getInstance().close();
                GameCanvas.exit();
                break;
            case 5:
                // Going back reloads the saved values, dropping whatever the sub-forms typed into
                // the shared fields.
                accountField.setText(BackgroundPainter.getString("nlcg_onac"));
                passwordField.setText(BackgroundPainter.getString("nlcg_onpass"));
                showLoginForm();
                break;
        }
    }

    public boolean connect() {
        return NetworkClient.getInstance().connect();
    }

    public void submitLogin() {
        // Only the account is trimmed; spaces in a password are kept.
        String account = accountField.getText().trim();
        String password = passwordField.getText();
        if (account.length() == 0 || password.length() == 0) {
            GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
            return;
        }
        // Saving happens before connecting, so the choice is stored even if the connection then
        // fails.
        BackgroundPainter.putString("nlcg_onac", rememberPassword ? account : "");
        BackgroundPainter.putString("nlcg_onpass", rememberPassword ? password : "");
        GameMidlet.username = account;
        GameMidlet.password = password;
        // connect() is true at once when already connected; on failure it has already shown the
        // error, so nothing more is done here.
        if (connect()) {
            NetworkClient.getInstance().login(account, password);
            GameCanvas.showLoading();
        }
    }

    public void clearSession() {
        GameMidlet.username = "";
        GameMidlet.password = "";
        // Without remember-me the password is wiped; the account stays in its field either way.
        if (!rememberPassword) {
            passwordField.setText("");
        }
        showLoginForm();
    }

    // A new account (-1 with location -1): the character is created first.
    public static void openCharacterCreation() {
        LoginScreen login = getInstance();
        GameCanvas.hideLoading();
        GameCanvas.setScreen(login);
        // The state is set directly on the shared instance; with the left and right commands
        // removed, OK is the only soft key.
        login.screenState = 2;
        login.birthDayField.setText("");
        login.birthDayField.setInputMode((byte) 1);
        // In state 2 handleInput focuses the single birth-day field whatever this value is.
        login.focus = 3;
        login.leftCommand = null;
        login.rightCommand = null;
        login.centerCommand = new Command("OK", new DateConfirmCommand(login));
    }

    /**
     * A new array each call; state 3 has no fields at all.
     */
    private InputField[] fields() {
        switch (screenState) {
            case 1:
                return new InputField[]{accountField, passwordField, confirmPasswordField};
            case 2:
                return new InputField[]{birthDayField};
            case 3:
                return new InputField[0];
        }
        // Forgot is checked before change, so forgot wins if both flags were set.
        if (forgotPasswordMode) {
            return new InputField[]{passwordField};
        }
        if (changePasswordMode) {
            return new InputField[]{confirmPasswordField};
        }
        return new InputField[]{accountField, passwordField};
    }

    /**
     * Only fields whose focused flag the last handleInput set receive the key.
     */
    public void dispatchKey(int keyCode) {
        InputField[] f = fields();
        for (int i = 0; i < f.length; i++) {
            if (f[i].focused) {
                f[i].handleKey(keyCode);
            }
        }
    }

    public void update() {
        if (screenState == 3) {
            GameScreen.advanceTextScroll();
        } else if (screenState == 0 && !forgotPasswordMode && !changePasswordMode && !(centerCommand.action instanceof RefreshCommand)) {
            // the forgot / change password command has gone back to the login form (as its drawing shows): its own keys
            showLoginForm();
        }
    }

    public void handleInput() {
        if (screenState == 2) {
            if (GameCanvas.keyPressed[GameCanvas.keyLeft] || GameCanvas.keyPressed[GameCanvas.keyRight]) {
                gender = (byte) (1 - gender);
            } else if (GameCanvas.keyPressed[GameCanvas.keyUp] || GameCanvas.keyPressed[GameCanvas.keyDown]) {
                // Up adds 3, which is one step back modulo 4: from season 0, up gives 3 and down
                // gives 1.
                season = (byte) ((season + (GameCanvas.keyPressed[GameCanvas.keyUp] ? 3 : 1)) % 4);
            }
        } else if (screenState != 3) {
            // The checkbox row exists only on the plain login form.
            boolean remember = screenState == 0 && !changePasswordMode && !forgotPasswordMode;
            // Login form: 2 fields + 1 checkbox = 3 rows, so up from row 0 gives (0 + 3 - 1) % 3 =
            // 2, the checkbox.
            int rows = fields().length + (remember ? 1 : 0);
            if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                focus = (focus + rows - 1) % rows;
            } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                focus = (focus + 1) % rows;
            } else if (GameCanvas.keyPressed[GameCanvas.keyFire] && remember && focus == 2) {
                GameCanvas.clearKeys();
                new ToggleFlagCommand(this).execute();
            }
            for (int i = 0; i < rows; i++) {
                // Tap rows start at 60 and step 45, each 40 high: row 0 spans 60 to 100, covering
                // its label at 60 and field at 80; row 2 spans 150 to 190, covering the checkbox
                // at 170.
                if (GameCanvas.pointerReleased && GameCanvas.isInside(20, 60 + i * 45, GameScreen.screenWidth - 40, 40)) {
                    if (remember && i == 2) {
                        new ToggleFlagCommand(this).execute();
                    }
                    focus = i;
                }
            }
        }
        InputField[] f = fields();
        for (int i = 0; i < f.length; i++) {
            // While focus is on the checkbox (2), neither field is focused and no field takes
            // keys.
            f[i].focused = screenState == 2 || i == focus;
            f[i].update();
        }
        super.handleInput();
    }

    public void paint(Graphics g) {
        g.setColor(0x8FD16A);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        if (screenState == 3) {
            GameScreen.paintTextScroll(g);
            ScreenDrawer.drawBottomLabels(g, leftCommand, centerCommand, rightCommand);
            return;
        }
        // Title follows the same precedence as fields(): register, new character, forgot, change,
        // then login.
        String title = screenState == 1 ? "Đăng ký" : screenState == 2 ? GameResources.createCharacter
                : forgotPasswordMode ? GameResources.forgotPassword : changePasswordMode ? GameResources.changePassword : GameResources.login;
        TextRenderer.drawBoldText(g, title, GameScreen.centerX, 25, ScreenDrawer.textColor, 3);
        String[] names;
        InputField[] f = fields();
        if (screenState == 2) {
            TextRenderer.drawText(g, GameResources.gender + ": < " + GameResources.genderOptions[gender] + " >", GameScreen.centerX, 60, 0, 3);
            TextRenderer.drawText(g, GameResources.birthSeasonPrompt + " " + GameResources.seasonNames[season], GameScreen.centerX, 85, 0, 3);
            names = new String[]{GameResources.birthDayPrompt};
            f[0].x = 20;
            f[0].y = 125;
        } else {
            names = screenState == 1 ? new String[]{GameResources.account, GameResources.password, GameResources.confirmPassword}
                    : forgotPasswordMode ? new String[]{GameResources.account} : changePasswordMode ? new String[]{GameResources.newPassword}
                    : new String[]{GameResources.account, GameResources.password};
            for (int i = 0; i < f.length; i++) {
                f[i].x = 20;
                // Fields sit at y 80, 125, 170, with their labels drawn 20 pixels above each.
                f[i].y = 80 + i * 45;
            }
        }
        for (int i = 0; i < f.length; i++) {
            f[i].width = GameScreen.screenWidth - 40;
            f[i].height = 20;
            TextRenderer.drawText(g, names[i], 20, f[i].y - 20, 0, 6);
            f[i].paint(g);
        }
        if (screenState == 0 && !changePasswordMode && !forgotPasswordMode) {
            // The checkbox takes the place a third field would have (y 170), matching tap row 2.
            int y = 80 + 2 * 45;
            // A white outline marks the checkbox as focused, black otherwise.
            g.setColor(focus == 2 ? 0xFFFFFF : 0);
            g.drawRect(20, y, 12, 12);
            if (rememberPassword) {
                // The two lines draw the tick when remember-me is on.
                g.drawLine(22, y + 6, 26, y + 10);
                g.drawLine(26, y + 10, 31, y + 2);
            }
            TextRenderer.drawText(g, GameResources.rememberMe, 40, y + 6, 0, 6);
        }
        ScreenDrawer.drawBottomLabels(g, leftCommand, centerCommand, rightCommand);
    }
}
