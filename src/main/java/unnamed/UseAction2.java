package unnamed;

// Quests (st16), an open quest: answer it.
final class UseAction2 implements Action {
    private GameScreen screen;

    UseAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.sendQuestReply();
    }
}
