/*
 * Unticks every ticked bag item (slot 1) that matches the requirement's kind (wanted[0]) and id
 * (wanted[1]). It then ticks the item at GameScreen.tabIndex, whether or not that item matches.
 */
package unnamed;

// Recipe (st21) and processing (st24) requirements: tick the bag item for requirement index.
final class CheckRequirementAction implements Action {
    private GameScreen screen;
    private byte index;

    CheckRequirementAction(GameScreen screen, byte index) {
        this.screen = screen;
        this.index = index;
    }

    public final void execute() {
        short[] wanted = this.screen.requirements[this.index];
        for (byte i = 0; i < GameScreen.items.length; i++) {
            if (GameScreen.items[i].slot == 1 && GameScreen.items[i].kind == wanted[0] && GameScreen.items[i].id == wanted[1]) {
                GameScreen.items[i].slot = 0;
            }
        }
        // The tick is set after the clearing loop, so the chosen item stays ticked even when it
        // was one of those just cleared.
        GameScreen.items[GameScreen.tabIndex].slot = 1;
    }
}
