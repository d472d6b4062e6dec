package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import main.GameCanvas;

public class TutorialTest {
    @Before
    public void start() throws Exception {
        GameHarness.start();
        // Returning to a fresh login screen makes each test start the same way.
        GameCanvas.restart();
        LoginScreen.getInstance().choose((byte) 5);
    }

    @Test
    public void aNewCharacterIsLedFromTheFarmIntoTheHouseAndTheServerRecordsEachStep() throws Exception {
        GameHarness.start();
        newPlayer("hocviec", "secret1");
        // busy with level 0 means the script has taken control and its first text is up.
        GameHarness.waitFor(() -> GameScreen.levelId == 0 && GameScreen.busy);
        assertEquals(GameResources.tutorialDialogs[0][0], shownText());
        readText();
        readText();
        readText();
        // the player walks up to the wood block (at 312, 360; not the farm's stump he passes); OK picks it up, and he walks back
        GameHarness.waitFor(() -> GameScreen.tutorialStep == 4 && GameScreen.selectedTarget instanceof ObstacleSprite && GameScreen.selectedTarget.y == 360);
        Entity block = GameScreen.selectedTarget;
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> !GameScreen.activeSprites.contains(block));
        GameHarness.waitFor(() -> GameScreen.busy && GameScreen.tutorialStep == 6);
        assertEquals(GameResources.tutorialDialogs[0][3], shownText());
        readText();
        GameHarness.waitFor(() -> GameScreen.levelId == 1 && GameScreen.busy);
        assertEquals(GameResources.tutorialDialogs[1][0], shownText());
        // The server records step 1 once level 1 starts.
        GameHarness.waitFor(() -> serverStep() == 1);
        readText();
        // "*" opens the bag, closing it ends the level
        press(GameCanvas.keyMenu);
        assertEquals(0, GameScreen.screenState);
        press(GameCanvas.keyRightSoft);
        GameHarness.waitFor(() -> GameScreen.levelId == 2 && GameScreen.busy);
        assertEquals(GameResources.tutorialDialogs[2][0], shownText());
        GameHarness.waitFor(() -> serverStep() == 2);
        readText();
        readText();
        readText();
        // the chief leads him home: the server moves him into the house (map mode 1), where level 3 starts
        GameHarness.waitFor(() -> GameScreen.levelId == 3 && LevelManager.mode == 1 && GameScreen.busy);
        assertEquals(GameResources.tutorialDialogs[3][0], shownText());
        assertEquals(3, serverStep());
    }

    @Test
    public void backOnTheFarmHePlantsHarvestsAndEatsTheChiefsMushroomsAndTheTutorialEnds() throws Exception {
        newPlayer("hocviec2", "secret1");
        GameHarness.waitFor(() -> GameScreen.levelId == 0 && GameScreen.busy);
        // the step level 8 sends when the chief has led him out of the house: the server takes him to the farm, level 9
        NetworkClient.getInstance().sendStep(9);
        GameHarness.waitFor(() -> GameScreen.levelId == 9 && LevelManager.mode == 0 && GameScreen.busy);
        readText();
        readText();
        readText();
        // he stands at plot 5: OK plows, waters, and plants the one kind of seed he has (no list to choose from)
        Plot plot = LevelManager.plots[5];
        // The tool bar offers one tool at a time: 0 plows, 1 waters and 2 plants, each waited for
        // in turn.
        useFirst(0, () -> plot.soilState == 1 && plot.dry);
        useFirst(1, () -> !plot.dry);
        useFirst(2, () -> plot.crop.typeId == 0);
        assertEquals(5, GameScreen.items[0].count);
        readText();
        GameHarness.waitFor(() -> GameScreen.levelId == 10 && GameScreen.busy);
        // By level 10 the server has recorded step 10, one past the step sent earlier.
        assertEquals(9, serverStep() - 1);
        readText();
        readText();
        readText();
        // level 11: back at the plot the mushrooms are not ripe; OK ripens them for Dina, OK again harvests them
        GameHarness.waitFor(() -> GameScreen.levelId == 11 && GameScreen.busy);
        readText();
        readText();
        int dina = GameScreen.amounts[0];
        // OK must wait until the script hands control back, or the press is taken by the text box.
        GameHarness.waitFor(() -> !GameScreen.busy && GameScreen.tutorialStep == 6);
        press(GameCanvas.keyFire);
        // Ripening costs dina and brings the crop to stage 4.
        GameHarness.waitFor(() -> plot.crop.stage == 4 && GameScreen.amounts[0] < dina);
        readText();
        GameHarness.waitFor(() -> !GameScreen.busy && GameScreen.getInstance().toolbarIndex == 0);
        press(GameCanvas.keyFire);
        // After the harvest the plot has no crop, and bag slot 3 holds an item of kind 3.
        GameHarness.waitFor(() -> plot.crop.typeId == -1 && GameScreen.items[3].kind == 3);
        // level 12: "*" opens the bag on the harvested mushroom, OK eats it, closing the bag goes on
        GameHarness.waitFor(() -> GameScreen.levelId == 12 && GameScreen.busy);
        readText();
        readText();
        readText();
        press(GameCanvas.keyMenu);
        // The bag opens with the cursor on slot 3, the harvested mushroom.
        assertEquals(3, GameScreen.selectedIndex);
        press(GameCanvas.keyFire);
        // Eating alone records step 13, before the bag is closed.
        GameHarness.waitFor(() -> serverStep() == 13);
        press(GameCanvas.keyRightSoft);
        readText();
        // levels 13-15: the chief shows the farm, the chicken, says goodbye and leaves
        GameHarness.waitFor(() -> GameScreen.levelId == 14 && GameScreen.busy);
        for (int i = 0; i < 5; i++) {
            readText();
        }
        GameHarness.waitFor(() -> GameScreen.levelId == 15 && GameScreen.busy);
        for (int i = 0; i < 5; i++) {
            readText();
        }
        // Level 100 with no chief marks the end of the tutorial; the server then holds step 16.
        GameHarness.waitFor(() -> GameScreen.levelId == 100 && GameScreen.villageChief == null);
        assertEquals(16, serverStep());
        // the farm's own soft keys are back: the left one opens the home menu
        GameHarness.waitFor(() -> GameScreen.getInstance().leftCommand != null);
        press(GameCanvas.keyLeftSoft);
        GameHarness.waitFor(() -> GameCanvas.menu != null);
    }

    // the plot's tool bar once it offers this icon first: OK uses it, and the server's answer shows
    private static void useFirst(int icon, GameHarness.Condition answered) throws Exception {
        GameHarness.waitFor(() -> !GameScreen.busy && GameScreen.getInstance().toolbarEntries.size() > 0
                && ((CommandEntry) GameScreen.getInstance().toolbarEntries.elementAt(0)).kind == icon);
        press(GameCanvas.keyFire);
        GameHarness.waitFor(answered);
    }

    // GameHarness.newPlayer: its second OK (the story's) may fall in the frame that ran the first and be cleared at its end
    private static void newPlayer(String user, String pass) throws Exception {
        try {
            GameHarness.newPlayer(user, pass);
        } catch (AssertionError e) {
            // Only the late second OK is recovered from. Any other failure, or a login screen not
            // in state 3, is rethrown.
            if (LoginScreen.getInstance().screenState != 3) {
                throw e;
            }
            press(GameCanvas.keyFire);
            GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && LevelManager.plots != null);
        }
    }

    // a key press, and the end of the frame that read it (the canvas clears all keys at the end of a frame)
    private static void press(int key) throws Exception {
        int frame = GameCanvas.frameCount;
        GameHarness.press(key);
        GameHarness.waitFor(() -> GameCanvas.frameCount > frame + 1);
    }

    // the chief's text box: OK shows the whole text (if it is still being typed), OK again closes it and the script goes on
    private static void readText() throws Exception {
        GameHarness.waitFor(() -> GameScreen.busy && GameScreen.getInstance().centerCommand != null);
        int step = GameScreen.tutorialStep;
        press(GameCanvas.keyFire);
        // An unchanged step means the first OK only finished typing the text, so the box is still
        // open.
        if (GameScreen.tutorialStep == step) {
            GameHarness.waitFor(() -> GameScreen.getInstance().centerCommand != null);
            press(GameCanvas.keyFire);
        }
        GameHarness.waitFor(() -> GameScreen.tutorialStep != step);
    }

    private static String shownText() {
        StringBuffer text = new StringBuffer();
        for (String[] lines : GameScreen.wrappedLines) {
            for (String line : lines) {
                // Lines are trimmed and joined with single spaces; for example, {"a ", "b"} gives
                // "a b". This matches the dialog strings only where wrapping split them at spaces.
                text.append(text.length() > 0 ? " " : "").append(line.trim());
            }
        }
        return text.toString();
    }

    // the step the stand-in server has recorded for the local player
    private static int serverStep() throws Exception {
        // The class is loaded through the server's own loader, because a separate copy of the
        // class would hold a separate map.
        Class<?> requests = GameHarness.serverLoader().loadClass("TutorialRequests");
        Field steps = requests.getDeclaredField("steps");
        steps.setAccessible(true);
        Object step = ((Map<?, ?>) steps.get(null)).get(Player.current().id);
        // The map is keyed by player id; -1 means no step has been recorded for this player.
        return step == null ? -1 : (Integer) step;
    }
}
