/*
 * Asks for confirmation before expelling a family member. Only the Yes command sends the request,
 * through SendItemAction.
 */
package unnamed;

import main.GameCanvas;

// Family members (st43), "T.xu\u1ea5t": expel the member after a confirmation.
final class SendItemAction2 implements Action {
    private GameScreen screen;
    private Location location;

    SendItemAction2(GameScreen screen, Location location) {
        this.screen = screen;
        this.location = location;
    }

    public final void execute() {
        // The question includes location.name, so the user sees which member is meant. Yes is the
        // icon-1 command.
        GameCanvas.showConfirm(new StringBuffer("B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n tr\u1ee5c xu\u1ea5t ").append(this.location.name).append(" kh\u1ecfi FAM kh\u00f4ng?").toString(),
                new Command((byte) 1, new SendItemAction(this.screen, this.location)));
    }
}
