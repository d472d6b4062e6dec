package unnamed;

// Gift to a player (st14), bag item: give it.
final class BuyOptionAction implements Action {
    private GameScreen screen;

    BuyOptionAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameScreen.confirmGift();
    }
}
