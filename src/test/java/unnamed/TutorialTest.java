package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;

import main.GameCanvas;

public class TutorialTest {
    @Test
    public void aNewCharacterIsLedFromTheFarmIntoTheHouseAndTheServerRecordsEachStep() throws Exception {
        GameHarness.start();
        newPlayer("hocviec", "secret1");
        GameHarness.waitFor(() -> GameScreen.levelId == 0 && GameScreen.busy);
        assertEquals(GameResources.tutorialDialogs[0][0], shownText());
        readText();
        readText();
        readText();
        // the player walks up to the wood block; OK picks it up, and he walks back
        GameHarness.waitFor(() -> GameScreen.flagA == 4 && GameScreen.activeDialog instanceof ObstacleSprite);
        Entity block = GameScreen.activeDialog;
        press(GameCanvas.keyFire);
        assertFalse(GameScreen.activeSprites.contains(block));
        GameHarness.waitFor(() -> GameScreen.busy && GameScreen.flagA == 6);
        assertEquals(GameResources.tutorialDialogs[0][3], shownText());
        readText();
        GameHarness.waitFor(() -> GameScreen.levelId == 1 && GameScreen.busy);
        assertEquals(GameResources.tutorialDialogs[1][0], shownText());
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

    // GameHarness.newPlayer: its second OK (the story's) may fall in the frame that ran the first and be cleared at its end
    private static void newPlayer(String user, String pass) throws Exception {
        try {
            GameHarness.newPlayer(user, pass);
        } catch (AssertionError e) {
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

    // the chief's text box: OK shows the whole text, OK again closes it and the script goes on
    private static void readText() throws Exception {
        GameHarness.waitFor(() -> GameScreen.busy && GameScreen.getInstance().centerCommand != null);
        int step = GameScreen.flagA;
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.getInstance().centerCommand != null);
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.flagA != step);
    }

    private static String shownText() {
        StringBuffer text = new StringBuffer();
        for (String[] lines : GameScreen.wrappedLines) {
            for (String line : lines) {
                text.append(text.length() > 0 ? " " : "").append(line.trim());
            }
        }
        return text.toString();
    }

    // the step the stand-in server has recorded for the local player
    private static int serverStep() throws Exception {
        Field server = GameHarness.class.getDeclaredField("server");
        server.setAccessible(true);
        Class<?> requests = ((Method) server.get(null)).getDeclaringClass().getClassLoader().loadClass("TutorialRequests");
        Field steps = requests.getDeclaredField("steps");
        steps.setAccessible(true);
        Object step = ((Map<?, ?>) steps.get(null)).get(Player.current().id);
        return step == null ? -1 : (Integer) step;
    }
}
