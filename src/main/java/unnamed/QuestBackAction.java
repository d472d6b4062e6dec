/*
 * Holds the GameScreen passed in; running it just tells that screen to close itself.
 */
package unnamed;

// Quests (st16), icon 3: close them.
final class QuestBackAction implements Action {
    private GameScreen screen;

    QuestBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.closeScreen();
    }
}
