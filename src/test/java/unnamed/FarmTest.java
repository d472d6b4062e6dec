/*
 * Runs farm scenarios end to end: each test has a GameHarness.Peer connection create a farmer
 * account, then logs the MIDlet in to that account, drives it with simulated key presses and waits
 * on game state. Standard output and error are teed into one shared buffer the first time a test
 * starts. After each test the game screen is painted once more and the captured text is scanned
 * for error markers, so an exception printed on any thread fails the test that caused it. The
 * helpers walk the player by holding arrow keys, step the tool bar to an icon and look items up in
 * the bag. Plot and animal tests reach their targets by walking from the fixed start tile (288,
 * 288).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.GameCanvas;

// The farm screen and the plot actions: a farmer made by a second connection, logged in by the MIDlet.
public class FarmTest {
    /**
     * Collects every byte written to System.out or System.err once the streams are wrapped. It is
     * shared by the game's threads and the test thread, so writes lock on it, and noErrors resets
     * it after each check.
     */
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Set on the first start so the streams are wrapped only once; wrapping again would stack tees
     * and copy every byte more than once.
     */
    static boolean tee;

    @Before
    public void start() throws Exception {
        if (output.size() == 0 && !tee) {
            tee = true;
            System.setOut(tee(System.out));
            System.setErr(tee(System.err));
        }
        // The harness is started before every test, unlike the stream wrapping above.
        GameHarness.start();
    }

    @After
    public void noErrors() throws Exception {
        // Painting one frame of the final state runs the drawing code, so an exception it throws
        // is printed and caught by the scan below.
        if (GameCanvas.currentScreen == GameScreen.getInstance()) {
            GameScreen.getInstance().paint(Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight).getGraphics());
        }
        String text = output.toString("UTF-8");
        // Emptying the buffer keeps one test's output from failing the next.
        output.reset();
        // The whole captured text is the failure message, so the report shows the line that
        // matched.
        assertFalse(text, text.contains("onMessage ERROR") || text.contains("Exception") || text.contains("unhandled request"));
    }

    /**
     * Sends each byte to the original stream and to output. The autoflush flag makes each println
     * flush at once.
     */
    static PrintStream tee(PrintStream to) {
        return new PrintStream(new java.io.OutputStream() {
            public void write(int b) {
                to.write(b);
                synchronized (output) {
                    output.write(b);
                }
            }
        }, true);
    }

    // a farmer with the starting kit, logged in by the MIDlet (made by another connection: no tutorial)
    static int farmer(String user) throws Exception {
        // With zero seeds the purchase messages are skipped.
        return farmer(user, 0);
    }

    // ... that has first bought carrot seeds from the vending machine's seed list
    static int farmer(String user, int carrotSeeds) throws Exception {
        // The peer creates the account and its character. Because the character already exists
        // when the MIDlet logs in, no tutorial is shown.
        GameHarness.Peer p = new GameHarness.Peer(user).withCharacter();
        if (carrotSeeds > 0) {
            // Two -9 messages; the second ends with the seed count. Waiting on expect(-9, 1) keeps
            // the connection open until the server answers, so the seeds are in the bag before the
            // MIDlet logs in.
            p.send(-9, o -> {
                o.writeByte(6);
                o.writeByte(0);
            });
            p.send(-9, o -> {
                o.writeByte(4);
                o.writeShort(1);
                o.writeByte(1);
                o.writeByte(carrotSeeds);
            });
            p.expect(-9, 1);
        }
        // The peer's connection is closed and given 200 ms to drop before the MIDlet logs in to
        // the same account. A dialog that appeared in the meantime is dismissed so it does not
        // swallow later key presses.
        p.socket.close();
        Thread.sleep(200);
        if (GameCanvas.dialogLines != null) {
            press(GameCanvas.keyFire);
        }
        // Returns the canvas to the login screen so every test logs in from the same state.
        GameCanvas.restart();
        LoginScreen.getInstance().choose((byte) 5);
        GameHarness.logIn(user, "pw");
        // Waits until the farm is fully usable for this account: game screen shown, loading over,
        // the player id matching the peer's, plots loaded, no sub-screen open (screenState -1) and
        // walkDelay at 0. Without this wait the first key press of a test could be lost.
        GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && !GameCanvas.loading && Player.current().id == p.id
                && LevelManager.plots != null && GameScreen.screenState == -1 && Player.current().walkDelay == 0);
        return p.id;
    }

    // a key press, and the end of the frame that took it
    static void press(int key) throws Exception {
        GameHarness.press(key);
        // The frame count is read after the press, and the helper waits until it grows, so the
        // caller can assert on the state the key produced.
        int frame = GameCanvas.frameCount;
        GameHarness.waitFor(() -> GameCanvas.frameCount > frame);
    }

    // holds the arrow key until the player is within a step of x or y, then lets it finish on the tile corner
    static void walk(int key, int to) throws Exception {
        Player p = Player.current();
        // Horizontal keys compare x and vertical keys compare y. The sign is -1 for left and up,
        // so the next product is the distance still to go in the walking direction.
        boolean across = key == GameCanvas.keyLeft || key == GameCanvas.keyRight;
        int sign = key == GameCanvas.keyLeft || key == GameCanvas.keyUp ? -1 : 1;
        GameCanvas.keyHeld[key] = true;
        long end = System.currentTimeMillis() + 10000;
        // Holds the key while the player is not in state 9 or more than 43 pixels remain, with a
        // 10 s limit. Example, walking left to 216 from 288 (sign -1): (288 - 216) * 1 = 72 > 43,
        // so the key stays held. At x 252 the product is 36, and the key is released once the
        // state is 9.
        while ((p.state != 9 || ((across ? p.x : p.y) - to) * -sign > 43) && System.currentTimeMillis() < end) {
            Thread.sleep(1);
        }
        GameCanvas.keyHeld[key] = false;
        // After the release the current step runs on, and the helper returns only with the player
        // in state 8 exactly on the target coordinate.
        GameHarness.waitFor(() -> p.state == 8 && (across ? p.x : p.y) == to);
    }

    // turns the player without a step
    static void face(int key, int direction) throws Exception {
        GameCanvas.keyHeld[key] = true;
        // The key is held only until the facing changes, so no step starts. The 150 ms pause lets
        // the game settle after the release.
        while (Player.current().direction != direction) {
            Thread.sleep(1);
        }
        GameCanvas.keyHeld[key] = false;
        Thread.sleep(150);
    }

    // plot 5 (column 8, row 10): from the start (288, 288) to the corner (216, 240), facing left
    static Plot toPlot5() throws Exception {
        // From (288, 288), three 24-pixel tiles left to x 216 and two tiles up to y 240. Facing
        // left (direction 0) makes plot 5 the selected plot.
        walk(GameCanvas.keyLeft, 216);
        walk(GameCanvas.keyUp, 240);
        face(GameCanvas.keyLeft, 0);
        GameHarness.waitFor(() -> GameScreen.selectedPlot == 5);
        return LevelManager.plots[5];
    }

    // the tool bar entry with this icon, chosen with the soft keys, then fire
    static void use(int icon) throws Exception {
        GameScreen s = GameScreen.getInstance();
        // The tool bar can change as the action and selection change, so the helper waits until no
        // action is running and an entry with the icon exists.
        GameHarness.waitFor(() -> Player.current().actionState == -1 && s.toolbarEntries.stream().anyMatch(e -> ((CommandEntry) e).kind == icon));
        // Each right soft key press moves toolbarIndex on by one. The counter fails the test after
        // as many presses as there are entries, rather than cycling forever.
        for (int i = 0; ((CommandEntry) s.toolbarEntries.elementAt(s.toolbarIndex)).kind != icon; i++) {
            assertTrue("no tool bar entry " + icon, i < s.toolbarEntries.size());
            press(GameCanvas.keyRightSoft);
        }
        press(GameCanvas.keyFire);
    }

    /**
     * Returns the first bag item that matches both kind and id, or null if none does.
     */
    static BaseItem bagItem(int kind, int id) {
        for (BaseItem it : GameScreen.items) {
            if (it.kind == kind && it.id == id) {
                return it;
            }
        }
        return null;
    }

    @Test
    public void theFarmIsDrawnThePlayerWalksAndAnotherIsSeenJoiningMovingAndLeaving() throws Exception {
        int id = farmer("dao1");
        // Twelve plots in mode 0, and the world shown is the farmer's own, since its id equals the
        // player id.
        assertEquals(12, LevelManager.plots.length);
        assertEquals(0, LevelManager.mode);
        assertEquals(id, GameScreen.currentWorldId);
        GameHarness.Peer other = new GameHarness.Peer("dao1b").withCharacter();
        int otherId = other.id;
        // The second peer sends -2 with this farmer's id, and the MIDlet must then list it as a
        // player and add it to the drawn sprites.
        other.send(-2, o -> {
            o.writeByte(0);
            o.writeInt(id);
        });
        GameHarness.waitFor(() -> GameScreen.findPlayerById(otherId) != null);
        Player seen = GameScreen.findPlayerById(otherId);
        assertEquals("dao1b", seen.name);
        assertTrue(GameScreen.activeSprites.contains(seen));

        walk(GameCanvas.keyRight, 312);
        DataInputStream move;
        // Reads -7 messages until one carries this player's id and x 312, skipping any other -7
        // the peer receives. The short-circuit skips the x read when the id differs, which is
        // harmless because that message is discarded. The y that follows must still be the start
        // row, 288.
        do {
            move = other.expect(-7, 2);
        } while (move.readInt() != id || move.readShort() != 312);
        assertEquals(288, move.readShort());

        // The peer's own move to (336, 264) must reach the MIDlet's copy of that player. Closing
        // the peer's socket must then remove that player from the farm.
        other.send(-7, o -> {
            o.writeByte(2);
            o.writeShort(336);
            o.writeShort(264);
            o.writeByte(0);
        });
        GameHarness.waitFor(() -> seen.x == 336 && seen.y == 264);
        other.socket.close();
        GameHarness.waitFor(() -> GameScreen.findPlayerById(otherId) == null);
        assertFalse(GameScreen.activeSprites.contains(seen));

        // The menu key opens the bag (screenState 0). The starting kit's first item holds six
        // seeds.
        press(GameCanvas.keyMenu);
        assertEquals(0, GameScreen.screenState);
        assertEquals("Hạt giống Nấm vàng", GameScreen.items[0].name);
        assertEquals(6, GameScreen.items[0].count);
    }

    @Test
    public void plowWaterPlantFertiliseRipenAndHarvest() throws Exception {
        // Three carrot seeds bought first give the seed picker two entries.
        farmer("dao2", 3);
        Plot plot = toPlot5();
        assertEquals(0, plot.soilState);
        use(0);
        // Plowing makes the soil state 1 and leaves the plot dry. Plowing and watering each take
        // one point of health, 100 to 99 to 98.
        GameHarness.waitFor(() -> plot.soilState == 1 && plot.dry && GameScreen.playerHealth == 99);
        use(1);
        GameHarness.waitFor(() -> !plot.dry && GameScreen.playerHealth == 98);

        // Icon 2 opens the seed picker (screenState 1). Choosing cursor 1 plants a carrot and
        // closes it, and the bag's carrot seeds drop from 3 to 2.
        use(2);
        assertEquals(1, GameScreen.screenState);
        assertEquals(2, GameScreen.getInstance().entries.size());
        while (GameScreen.plantCursor != 1) {
            press(GameCanvas.keyRight);
        }
        press(GameCanvas.keyFire);
        assertEquals(-1, GameScreen.screenState);
        assertEquals(1, plot.crop.typeId);
        assertEquals("Cà rốt", plot.crop.name);
        assertEquals(2, bagItem(1, 1).count);
        // Grow times arrive from the server after planting. The first stage of crop type 1 lasts
        // 300.
        GameHarness.waitFor(() -> Crop.growTimes[1] != null && plot.crop.timeLeft > 200);
        assertEquals(300, Crop.growTimes[1][0]);

        // Icon 3 boosts the crop into stage 1 and uses one bag item (4, 20), leaving 2. Icon 15
        // then takes the crop to stage 4 and costs 10 from amounts[0].
        use(3);
        GameHarness.waitFor(() -> plot.crop.boosted && plot.crop.stage == 1);
        assertEquals(2, bagItem(4, 20).count);
        int dina = GameScreen.amounts[0];
        use(15);
        GameHarness.waitFor(() -> plot.crop.stage == 4);
        GameHarness.waitFor(() -> GameScreen.amounts[0] == dina - 10);

        // Harvesting clears the plot (typeId -1) and adds one carrot item (3, 6). Experience
        // totals 1 + 1 + 4, and the plot stays watered.
        use(4);
        GameHarness.waitFor(() -> plot.crop.typeId == -1);
        BaseItem carrots = bagItem(3, 6);
        assertEquals("Cà rốt", carrots.name);
        assertEquals(1, carrots.count);
        assertEquals(1 + 1 + 4, GameScreen.playerExp);
        assertFalse(plot.dry);
    }

    // plows, waters and plants the starting kit's one kind of seed on plot 5 (one kind: no list to choose from)
    static Plot planted() throws Exception {
        // With only one kind of seed, icon 2 plants at once instead of opening the picker. The
        // wait on the grow times means the crop's data has arrived before the plot is returned.
        Plot plot = toPlot5();
        use(0);
        GameHarness.waitFor(() -> plot.soilState == 1 && plot.dry);
        use(1);
        GameHarness.waitFor(() -> !plot.dry);
        use(2);
        GameHarness.waitFor(() -> plot.crop.typeId >= 0 && Crop.growTimes[plot.crop.typeId] != null);
        return plot;
    }

    @Test
    public void aCropIsRemovedOnlyAfterItsConfirmation() throws Exception {
        farmer("dao3");
        Plot plot = planted();
        // Plowing a planted plot first asks for confirmation. The right soft key declines and the
        // crop stays; fire confirms and removes it, leaving the plot dry again.
        use(0);
        assertEquals("Bạn có chắc muốn phá cây trồng này không?", GameHarness.dialogText());
        press(GameCanvas.keyRightSoft);
        Thread.sleep(300);
        assertTrue(plot.crop.typeId >= 0);
        use(0);
        GameHarness.dialogText();
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> plot.crop.typeId == -1 && plot.dry);

        // The plot is replanted and boosted to stage 1. Icon 5 also asks before removing the crop,
        // but after that removal the plot stays watered.
        use(1);
        GameHarness.waitFor(() -> !plot.dry);
        use(2);
        use(3);
        GameHarness.waitFor(() -> plot.crop.stage == 1);
        use(5);
        GameHarness.dialogText();
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> plot.crop.typeId == -1);
        assertFalse(plot.dry);
    }

    @Test
    public void theChecksBeforeAPlotActionIsSent() throws Exception {
        farmer("dao4");
        Plot plot = toPlot5();
        use(0);
        GameHarness.waitFor(() -> plot.soilState == 1 && plot.dry);
        // With health forced to 0, watering is refused by a local dialog, and the plot stays dry.
        // A season forced to 1 leaves no seeds for that season, so planting is refused the same
        // way.
        GameScreen.playerHealth = 0;
        use(1);
        assertTrue(GameHarness.dialogText().startsWith("Bạn không đủ sức khỏe"));
        press(GameCanvas.keyFire);
        assertTrue(plot.dry);
        GameScreen.playerHealth = 50;
        use(1);
        GameHarness.waitFor(() -> !plot.dry);
        GameScreen.currentSeason = 1;
        use(2);
        assertTrue(GameHarness.dialogText().startsWith("Hiện tại bạn không có hạt giống mùa Hạ trong túi đồ"));
    }

    @Test
    public void theAxeAndTheHammerClearTheObstaclesTheyFit() throws Exception {
        farmer("dao5");
        // One step right to x 312 makes a stump needing tool 0 the selected target. Fire opens its
        // tool bar.
        walk(GameCanvas.keyRight, 312);
        GameHarness.waitFor(() -> GameScreen.selectedTarget instanceof ObstacleSprite);
        ObstacleSprite stump = (ObstacleSprite) GameScreen.selectedTarget;
        assertEquals(0, stump.tool);
        press(GameCanvas.keyFire);
        // toolReady[0] at -1 makes the axe count as missing, so icon 6 only shows the purchase
        // hint. At 0 the axe works: the stump's sprite goes, health drops to 99 and experience
        // reaches 1.
        GameScreen.toolReady[0] = -1;
        use(6);
        assertEquals("Bạn chưa có Rìu, hãy đi mua Rìu tại Máy Bán Hàng Tự Động trong nông trại", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        GameScreen.toolReady[0] = 0;
        use(6);
        GameHarness.waitFor(() -> !GameScreen.activeSprites.contains(stump));
        assertEquals(99, GameScreen.playerHealth);
        GameHarness.waitFor(() -> GameScreen.playerExp == 1);

        // Going down to y 336 selects a rock whose tool bar has a single entry, icon 7. Clearing
        // it takes health to 98.
        walk(GameCanvas.keyDown, 336);
        GameHarness.waitFor(() -> GameScreen.selectedTarget instanceof ObstacleSprite);
        ObstacleSprite rock = (ObstacleSprite) GameScreen.selectedTarget;
        press(GameCanvas.keyFire);
        assertEquals(1, GameScreen.getInstance().toolbarEntries.size());
        use(7);
        GameHarness.waitFor(() -> !GameScreen.activeSprites.contains(rock));
        assertEquals(98, GameScreen.playerHealth);
    }

    @Test
    public void aVisitSeesTheOtherFarmAndTheHomeKeyOrLeavingBringsTheFarmerBack() throws Exception {
        // Before the farmer exists, the neighbour sends -4 plot actions 0, 1 and 2 for plot 0 and
        // then waits for two -6 messages. This leaves a crop on its plot 0 for the visit to show.
        GameHarness.Peer neighbour = new GameHarness.Peer("dao6b").withCharacter();
        int neighbourId = neighbour.id;
        for (int action = 0; action < 3; action++) {
            int plotAction = action;
            neighbour.send(-4, o -> {
                o.writeByte(plotAction);
                o.writeByte(0);
                o.writeByte(0);
            });
        }
        neighbour.expect(-6, 0);
        neighbour.expect(-6, 0);
        int id = farmer("dao6");
        // A friend list with one entry, selected at index 0, stands in for the friend screen so
        // FriendMenuAction visits the neighbour.
        GameScreen.friendList = new java.util.Vector();
        GameScreen.friendList.addElement(new RankEntry(neighbourId, "dao6b"));
        GameScreen.selectedIndex = 0;
        new FriendMenuAction(GameScreen.getInstance()).execute();
        GameHarness.waitFor(() -> GameScreen.currentWorldId == neighbourId && !GameCanvas.loading && LevelManager.plots != null);
        assertEquals("Nấm vàng", LevelManager.plots[0].crop.name);
        assertEquals("dao6b", GameScreen.currentWorldName);
        // During the visit the left command shows icon 7, and pressing it returns to the farmer's
        // own farm, where the left command is homeCommand again.
        assertEquals(7, GameScreen.getInstance().leftCommand.iconIndex);
        GameHarness.waitFor(() -> Player.current().walkDelay == 0);
        press(GameCanvas.keyLeftSoft);
        GameHarness.waitFor(() -> GameScreen.currentWorldId == id && "dao6".equals(GameScreen.currentWorldName));
        assertSame(GameScreen.getInstance().homeCommand, GameScreen.getInstance().leftCommand);

        // A second visit ends through leaveSubMap instead, with the same return home.
        new FriendMenuAction(GameScreen.getInstance()).execute();
        GameHarness.waitFor(() -> GameScreen.currentWorldId == neighbourId && "dao6b".equals(GameScreen.currentWorldName));
        GameScreen.leaveSubMap();
        GameHarness.waitFor(() -> GameScreen.currentWorldId == id && "dao6".equals(GameScreen.currentWorldName));
        neighbour.socket.close();
    }

    @Test
    public void theAreaPickerAndTheCalendarAnswerFromTheServer() throws Exception {
        farmer("dao7");
        // The home menu's entry eight places down opens the area picker (screenState 11) with five
        // choices. Fire on the current entry only reports area 0.
        press(GameCanvas.keyLeftSoft);
        for (int i = 0; i < 8; i++) {
            press(GameCanvas.keyDown);
        }
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.screenState == 11);
        assertEquals(5, GameScreen.choices.size());
        press(GameCanvas.keyFire);
        assertEquals("Bạn đang ở khu 0", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        press(GameCanvas.keyRight);
        // The label of choice 1 is overwritten before it is chosen. With "2" the full dialog
        // appears; with "0" the move succeeds and currentArea becomes 1.
        GameScreen.choices.setElementAt("2", 1);
        press(GameCanvas.keyFire);
        assertEquals("Khu vực này đã đầy, vui lòng chọn khu vực khác", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        GameScreen.choices.setElementAt("0", 1);
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.currentArea == 1 && GameScreen.screenState == -1 && LevelManager.plots != null);

        GameHarness.waitFor(() -> Player.current().walkDelay == 0);
        // Walking to (48, 192) selects the factory with template 8, whose fire opens the calendar
        // (screenState 10). Choice 9 is the festival, and down then two rights set a center
        // command that opens its detail.
        walk(GameCanvas.keyUp, 192);
        walk(GameCanvas.keyLeft, 48);
        GameHarness.waitFor(() -> GameScreen.selectedTarget instanceof ActionFactory && ((ActionFactory) GameScreen.selectedTarget).templateId == 8);
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.screenState == 10);
        assertEquals("Lễ hội hoa", ((RankEntry) GameScreen.choices.elementAt(9)).name);
        press(GameCanvas.keyDown);
        press(GameCanvas.keyRight);
        press(GameCanvas.keyRight);
        GameHarness.waitFor(() -> GameScreen.getInstance().centerCommand != null);
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.getInstance().showingDetail);
        assertEquals("Lễ hội hoa", GameScreen.getInstance().detailLines[0]);
    }

    @Test
    public void theDealerExpandsAPenTheSignTheLandAndTheClockComesWithTheFarm() throws Exception {
        farmer("dao8");
        // Day, season and clock arrive with the farm: day 1, season 0 and an hour of at least 6.
        assertEquals(1, GameScreen.dayOfMonth);
        assertEquals(0, GameScreen.currentSeason);
        assertTrue(GameScreen.clockHour >= 6);
        // At (432, 192) the target is the factory with template 1. Two fire presses expand a pen,
        // leaving amounts[0] at 500, and firstPenExpandable is still true afterwards.
        walk(GameCanvas.keyUp, 192);
        walk(GameCanvas.keyRight, 432);
        GameHarness.waitFor(() -> GameScreen.selectedTarget instanceof ActionFactory && ((ActionFactory) GameScreen.selectedTarget).templateId == 1);
        press(GameCanvas.keyFire);
        press(GameCanvas.keyFire);
        assertEquals("Bạn đã mở rộng chuồng thành công.", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.amounts[0] == 500);
        assertTrue(GameScreen.firstPenExpandable);

        // Back to (288, 288), then left to x 96, which selects the land hammer. Confirming gives
        // 13 plots for 100 more (500 to 400) and moves the hammer to x 108, that is 4 * 24 + 12.
        walk(GameCanvas.keyLeft, 288);
        walk(GameCanvas.keyDown, 288);
        walk(GameCanvas.keyLeft, 96);
        GameHarness.waitFor(() -> GameScreen.selectedTarget == LevelManager.hammer);
        press(GameCanvas.keyFire);
        assertEquals("Bạn có muốn mở rộng đất không?", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> LevelManager.plots.length == 13 && GameScreen.amounts[0] == 400);
        assertEquals(4 * 24 + 12, LevelManager.hammer.x);
    }

    @Test
    public void theChickenIsFedLookedAtAndSoldFromItsToolBar() throws Exception {
        farmer("dao9");
        // The tests wait for the first animal to be hungry (hungerState 1). Feeding with icon 9
        // sets it to 0 and costs one point of health.
        GameHarness.waitFor(() -> GameScreen.actors != null && GameScreen.actors[0].hungerState == 1);
        Actor hen = GameScreen.actors[0];
        walk(GameCanvas.keyDown, 312);
        toActor(hen);
        use(9);
        GameHarness.waitFor(() -> hen.hungerState == 0 && GameScreen.playerHealth == 99);
        // Icon 12 reports the animal in a dialog. Icon 14 sells it: the actor array empties,
        // amounts[0] becomes 1050 and its sprite is gone.
        use(12);
        assertTrue(GameHarness.dialogText().startsWith("Gà: đói sau 7 phút"));
        press(GameCanvas.keyFire);
        use(14);
        GameHarness.waitFor(() -> GameScreen.actors.length == 0 && GameScreen.amounts[0] == 1050);
        assertFalse(GameScreen.activeSprites.contains(hen));
    }

    // walks along row 13 to the animal's column, or off it and back, until it is the one looked at
    static void toActor(Actor a) throws Exception {
        // Integer division rounds the animal's x down to its tile column, for example 100 / 24 *
        // 24 = 96. Row 13 is y 312, where the caller has put the player.
        int x = a.x / 24 * 24;
        // Already in the column, the player steps up and back down so the animal is looked at
        // again after the move.
        if (x == Player.current().x) {
            walk(GameCanvas.keyUp, 288);
            walk(GameCanvas.keyDown, 312);
        } else {
            walk(x > Player.current().x ? GameCanvas.keyRight : GameCanvas.keyLeft, x);
        }
        GameHarness.waitFor(() -> GameScreen.selectedTarget == a);
    }

    @Test
    public void theChickenIsStartedAndStoppedFromItsToolBar() throws Exception {
        farmer("dao10");
        GameHarness.waitFor(() -> GameScreen.actors != null && GameScreen.actors[0].hungerState == 1);
        Actor hen = GameScreen.actors[0];
        walk(GameCanvas.keyDown, 312);
        toActor(hen);
        // Icon 10 replaces the actor with a new one in phase 1, and the old sprite is removed.
        // Icon 11 replaces it again with one in phase 0, and the two actions leave health at 98.
        use(10);
        GameHarness.waitFor(() -> GameScreen.actors.length == 1 && GameScreen.actors[0] != hen && GameScreen.actors[0].hungerState == 1);
        Actor started = GameScreen.actors[0];
        assertEquals(1, started.phase);
        assertFalse(GameScreen.activeSprites.contains(hen));
        toActor(started);
        use(11);
        GameHarness.waitFor(() -> GameScreen.actors.length == 1 && GameScreen.actors[0] != started && GameScreen.actors[0].phase == 0);
        assertEquals(98, GameScreen.playerHealth);
    }
}
