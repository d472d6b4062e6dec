package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;

import main.GameCanvas;

public class TutorialTest {
    @Test
    public void aNewCharacterIsLedThroughTheFirstLevelsAndTheServerRecordsEachStep() throws Exception {
        GameHarness.start();
        try { GameHarness.newPlayer("hocviec", "secret1"); } catch (Throwable t) { System.out.println("FAILED newPlayer " + GameCanvas.currentScreen + " loading " + GameCanvas.loading + " plots " + LevelManager.plots + " dialog " + (GameCanvas.dialogLines == null ? null : String.join("|", GameCanvas.dialogLines)) + " login st " + LoginScreen.getInstance().screenState + " menu " + GameCanvas.menu + " level " + GameScreen.levelId); throw t; }
        GameHarness.waitFor(() -> GameScreen.levelId == 0 && GameScreen.busy);
        assertEquals(GameResources.tutorialDialogs[0][0], shownText());
        readText();
        readText();
        readText();
        // the player walks up to the wood block; OK picks it up, and he walks back
        GameHarness.waitFor(() -> GameScreen.flagA == 4 && GameScreen.activeDialog instanceof ObstacleSprite);
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.busy && GameScreen.flagA == 6);
        assertEquals(GameResources.tutorialDialogs[0][3], shownText());
        readText();
        GameHarness.waitFor(() -> GameScreen.levelId == 1 && GameScreen.busy);
        assertEquals(GameResources.tutorialDialogs[1][0], shownText());
        GameHarness.waitFor(() -> serverStep() == 1);
        readText();
        // "*" opens the bag, closing it ends the level
        GameHarness.press(GameCanvas.keyMenu);
        assertEquals(0, GameScreen.screenState);
        GameHarness.press(GameCanvas.keyRightSoft);
        GameHarness.waitFor(() -> GameScreen.levelId == 2 && GameScreen.busy);
        assertEquals(GameResources.tutorialDialogs[2][0], shownText());
        GameHarness.waitFor(() -> serverStep() == 2);
    }

    // the chief's text box: OK shows the whole text, OK again closes it and the script goes on
    private static void readText() throws Exception {
        GameHarness.waitFor(() -> GameScreen.busy && GameScreen.getInstance().centerCommand != null);
        int step = GameScreen.flagA;
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.getInstance().centerCommand != null);
        GameHarness.press(GameCanvas.keyFire);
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
