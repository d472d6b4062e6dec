package unnamed;

// Quests (st16), an open quest: answer it.
final class UseAction implements Action {
    private GameScreen screen;

    UseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.sendQuestReply();
    }
}
