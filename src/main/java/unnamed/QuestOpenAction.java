package unnamed;

// Quests (st16), an open quest: answer it.
final class QuestOpenAction implements Action {
    private GameScreen screen;

    QuestOpenAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.sendQuestReply();
    }
}
