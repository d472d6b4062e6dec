/*
 * Runs the card top-up as three presses that share GameScreen state. The first press, with no
 * dialog open, shows a carrier popup. Picking a carrier builds two input fields and sets
 * dialogOpen. A later press with dialogOpen set checks both fields and sends them. Any entry whose
 * second element is not "card" skips all of this and goes to SmsSender on its own thread. The
 * carrier picked in the popup is kept in this instance's carrier field until the send reads it.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;

// Top-up (st36), OK: an SMS entry sends its syntax to its short code; "card" asks for the carrier (GameScreen.choices),
// the serial and the code, then sends them (-46 {UTF carrier code, UTF serial, UTF code}).
final class DepositConfirmAction implements Action {
    private GameScreen screen;
    /**
     * Index into GameScreen.choices, set by openCardForm from the popup; each choice is {name,
     * code}.
     */
    private int carrier;

    DepositConfirmAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        String[] entry = (String[]) this.screen.entries.elementAt(GameScreen.selectedIndex);
        if (entry[1].compareTo("card") != 0) {
            GameCanvas.showLoading();
            // The SMS goes out on a new thread, so execute returns at once with the loading screen
            // up.
            new Thread(new SmsSender(entry[2], entry[1])).start();
            return;
        }
        // With dialogOpen false the form has not been built yet, so this press only offers the
        // carriers.
        if (!this.screen.dialogOpen) {
            Vector carriers = new Vector();
            for (int i = 0; i < GameScreen.choices.size(); i++) {
                // Every carrier command runs the same action; openCardForm tells them apart by
                // PopupMenu.chosenIndex, so the popup order must match the order of choices.
                carriers.addElement(new Command(((String[]) GameScreen.choices.elementAt(i))[0], new Action() {
                    public void execute() {
                        openCardForm();
                    }
                }));
            }
            PopupMenu.show(carriers, 2);
            return;
        }
        // Both fields are trimmed, so a field holding only spaces counts as empty and nothing is
        // sent.
        if (this.screen.bottomPanelA.getText().trim().length() == 0 || this.screen.bottomBar.getText().trim().length() == 0) {
            GameCanvas.showMessage("Nh\u1eadp s\u1ed1 seri v\u00e0 m\u00e3 th\u1ebb");
            return;
        }
        NetworkClient client = NetworkClient.getInstance();
        client.outgoing = new NetMessage(-46);
        try {
            DataOutputStream out = client.outgoing.output();
            // Sends element [1], the carrier's code, not the name shown in the popup.
            out.writeUTF(((String[]) GameScreen.choices.elementAt(this.carrier))[1]);
            out.writeUTF(this.screen.bottomPanelA.getText().trim());
            out.writeUTF(this.screen.bottomBar.getText().trim());
        } catch (IOException e) {
        }
        client.send();
        GameCanvas.showLoading();
        // Runs the same action the form's left command holds, once the message is sent.
        new DepositBackAction(this.screen).execute();
    }

    private void openCardForm() {
        // The choice is read when it is made, before the fields are built.
        this.carrier = PopupMenu.chosenIndex;
        this.screen.bottomPanelA = new InputField("", 20, 1);
        this.screen.bottomPanelA.hint = "S\u1ed1 seri";
        this.screen.bottomBar = new InputField("", 20, 1);
        this.screen.bottomBar.hint = "M\u00e3 th\u1ebb";
        // Both fields share a width and x; they sit 30 px apart around centerY2, and the first one
        // takes focus.
        this.screen.bottomPanelA.width = this.screen.bottomBar.width = GameScreen.panelWidth - 40;
        this.screen.bottomPanelA.height = this.screen.bottomBar.height = 20;
        this.screen.bottomPanelA.x = this.screen.bottomBar.x = GameScreen.panelX + 20;
        this.screen.bottomPanelA.y = GameScreen.centerY2 - 15;
        this.screen.bottomBar.y = GameScreen.centerY2 + 15;
        this.screen.bottomPanelA.focused = true;
        this.screen.dialogOpen = true;
        this.screen.rightCommand = this.screen.bottomPanelA.command;
        this.screen.leftCommand = new Command((byte) 3, new DepositBackAction(this.screen));
    }
}
