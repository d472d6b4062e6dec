/*
 * Action that requests the calendar for the 1-based position of the selected choice, then shows
 * loading.
 */
package unnamed;

import main.GameCanvas;

final class NextAreaAction
        implements Action {

    NextAreaAction(GameScreen screen) {
    }

    public final void execute() {
        NetworkClient.getInstance().requestCalendar(GameScreen.selectedIndex + 1);
        GameCanvas.showLoading();
    }
}
