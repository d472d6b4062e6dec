package unnamed;

// Quests (st16), an open quest: answer it.
final class QuestReplyAction implements Action {
    private GameScreen screen;

    QuestReplyAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.sendQuestReply();
    }
}
