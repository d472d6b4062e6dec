package unnamed;

// Friends (st5), icon 3: close the list.
final class FriendListCloseAction implements Action {
    private GameScreen screen;

    FriendListCloseAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Back key: the friend list closes through closeScreen like the others.
        this.screen.closeScreen();
    }
}
