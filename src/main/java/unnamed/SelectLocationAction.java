/*
 * Sends chat and rank rights for the selected Location, with the chat flag sent as 1 or 0. It then
 * closes the dialog, installs close and member-editor keys that reach the screen through this
 * object, and shows loading.
 */
package unnamed;

import main.GameCanvas;

final class SelectLocationAction
        implements Action {

    final GameScreen screen;

    SelectLocationAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Location location = (Location) GameScreen.choices.elementAt(GameScreen.selectedIndex);
        NetworkClient.getInstance().setMemberRights(location.id, (location.canChat ? 1 : 0), location.rank);
        screen.dialogOpen = false;
        screen.rightCommand = new Command((byte) 3, new ClosePanelAction(this));
        screen.centerCommand = new Command((byte) 1, new ReloadPanelAction(this));
        GameCanvas.showLoading();
    }
}
