package unnamed;

// Tutorial text box, centre key while the text is typed.
final class TutorialAction implements Action {
    private GameScreen screen;

    TutorialAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // wrappedLines must hold at least one block.
        int last = GameScreen.wrappedLines.length - 1;
        // Only when the last block is fully typed does the key act as OK.
        if (GameScreen.currentTextBlock == last && GameScreen.typedLines >= GameScreen.wrappedLines[last].length) {
            new ScrollOkAction().execute();
            return;
        }
        // shows the whole text; advanceTextScroll then puts ScrollOkAction on the free centre key
        GameScreen.currentTextBlock = last;
        GameScreen.typedLines = GameScreen.wrappedLines[last].length;
        this.screen.centerCommand = null;
    }
}
