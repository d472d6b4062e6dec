package unnamed;

// Quests (st16), an open quest: answer it.
final class ListAction2 implements Action {
    private GameScreen screen;

    ListAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.sendQuestReply();
    }
}
