/*
 * Plants the seed under the plant cursor, then closes the list. Either of two checks can stop it
 * first, leaving the list open.
 */
package unnamed;

import main.GameCanvas;

// Seed list (st1), OK: plant the chosen seed.
final class PlantMenuBackAction implements Action {
    private GameScreen screen;

    PlantMenuBackAction(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        SeedItem seed = (SeedItem) this.screen.entries.elementAt(GameScreen.plantCursor);
        // A true result from lacksHealth for the seed's cost stops here before planting.
        if (GameScreen.lacksHealth(seed.cost)) {
            return;
        }
        if (seed.plantKind == 1 && !GameScreen.canPlantGrid()) {
            GameCanvas.showMessage("Bạn cần 3x3 ô đất trống đã tưới nước để trồng cây ăn quả và bạn phải gieo hạt giống vào ô chính giữa");
            return;
        }
        this.screen.plantSeed();
        this.screen.closeScreen();
    }
}
