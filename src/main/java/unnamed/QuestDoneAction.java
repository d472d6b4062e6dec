package unnamed;

import main.GameCanvas;

// Quests (st16), a completed quest: hand it in (-23 {1, id}, answered by -23 case 1).
final class QuestDoneAction implements Action {
    private GameScreen screen;

    QuestDoneAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        NetworkClient.getInstance().sendRequest(1, ((GuideEntry) this.screen.entries.elementAt(GameScreen.selectedIndex)).id);
        GameCanvas.showLoading();
    }
}
