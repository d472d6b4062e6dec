/*
 * Plays the game centre's card game (Tiến lên), its shooting game (Bắn trứng) and the room chat
 * against a second account driven by a raw Rival connection. The first test of the run logs the
 * MIDlet in as a new player; later tests reuse that login through the static atFarm flag, and each
 * test gets a fresh Rival. The MIDlet reaches a table through the home soft key's menu. The test
 * reads the Rival's messages with expect to check what the MIDlet sent, and sends Rival messages
 * to drive the MIDlet's side. After each test the MIDlet leaves any room it is still in and waits
 * to be back on the farm with ServerManager.mode 0. The shooting tests recompute a shell's flight
 * to choose angles and predict damage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.GameCanvas;
import main.GameMidlet;

// The game centre, Tiến lên, Bắn trứng and the room chat; the second player at each table is a Rival.
public class GameCentreTest {
    /**
     * Static, so the login in start happens once per run and later tests start from the farm it
     * left.
     */
    private static boolean atFarm;
    /**
     * Counts Rivals so each gets its own account name; the pre-increment makes the first one
     * doithu1.
     */
    private static int rivals;
    private Rival rival;

    // The second player.
    static final class Rival extends GameHarness.Peer {
        Rival() throws Exception {
            super("doithu" + ++rivals);
        }

        // Enters the game centre (2 cards, 3 shooting) and sits at a table: returns the table list it saw.
        String sit(int type, int table) throws IOException {
            // Message 21 carries the game type, an int 0, the name and the password. The table
            // list comes back in message 3 as UTF strings read until the stream is empty, joined
            // with ";", for example "Bàn 5 (1/2)" for table index 4 with one seat taken. Message 5
            // then takes the seat.
            send(21, o -> {
                o.writeByte(type);
                o.writeInt(0);
                o.writeUTF(name);
                o.writeUTF("pw");
            });
            DataInputStream list = expect(3);
            String names = "";
            while (list.available() > 0) {
                names += list.readUTF() + ";";
            }
            send(5, o -> o.writeByte(table));
            expect(5);
            return names;
        }
    }

    @Before
    public void start() throws Exception {
        GameHarness.start();
        if (!atFarm) {
            GameCanvas.restart();
            LoginScreen.getInstance().choose((byte) 5);
            try {
                GameHarness.newPlayer("danchoi", "matkhau");
            } catch (AssertionError e) {
                // newPlayer's last key can be cleared by the frame that runs its previous one: press it again
                GameHarness.press(GameCanvas.keyFire);
                GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && !GameCanvas.loading && LevelManager.plots != null);
            }
            // The farm's level must be loaded (levelId 0) before initLevel(100) and closeScreen
            // are called.
            GameHarness.waitFor(() -> GameScreen.levelId == 0);
            GameScreen.initLevel(100);
            GameScreen.getInstance().closeScreen();
            atFarm = true;
        }
        rival = new Rival();
    }

    @After
    public void leave() throws Exception {
        // A test that ends inside a room has any dialog closed and the chat hidden first, so the
        // left soft key opens the room menu where "Rời bàn" is picked.
        if (GameCanvas.currentScreen instanceof RoomScreen) {
            GameCanvas.closeDialog();
            ChatBox.getInstance().visible = false;
            GameHarness.press(GameCanvas.keyLeftSoft);
            pick("Rời bàn");
        }
        // The MIDlet must be back on the farm in mode 0 before the Rival disconnects, so the next
        // test's sitDown starts from the farm.
        GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && ServerManager.mode == 0 && !GameCanvas.loading);
        rival.socket.close();
    }

    // From the farm: the home soft key's menu, the game (0 Tiến lên, 1 Bắn trứng), then a table of the list.
    private static RoomScreen sitDown(int game, int table) throws Exception {
        GameHarness.press(GameCanvas.keyLeftSoft);
        pick(GameResources.cardGameModes[game]);
        // The chosen game's index plus one becomes ServerManager.mode, and the table list opens as
        // a menu. Each down press moves one table, so table 4 is the fifth entry.
        GameHarness.waitFor(() -> ServerManager.mode == game + 1 && GameCanvas.menu != null);
        for (int i = 0; i < table; i++) {
            GameHarness.press(GameCanvas.keyDown);
        }
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameCanvas.currentScreen instanceof RoomScreen && !GameCanvas.loading);
        return (RoomScreen) GameCanvas.currentScreen;
    }

    // A menu entry by its label.
    private static void pick(String label) throws Exception {
        GameHarness.waitFor(() -> GameCanvas.menu != null);
        // The menu's private commands vector is read through reflection to count the down presses
        // that reach the label. A label that is absent makes elementAt throw at the end of the
        // vector.
        Field f = PopupMenu.class.getDeclaredField("commands");
        f.setAccessible(true);
        Vector commands = (Vector) f.get(GameCanvas.menu);
        for (int i = 0; !label.equals(((Command) commands.elementAt(i)).label); i++) {
            GameHarness.press(GameCanvas.keyDown);
        }
        GameHarness.press(GameCanvas.keyFire);
    }

    @Test
    public void theHomeMenuEntersTheGameCentreSitsAtATableAndLeavesBackToTheFarm() throws Exception {
        int farmWidth = LevelManager.mapWidth;
        // The MIDlet takes table 4 of the shooting game, and the Rival, with type 3, sees that
        // table with one of two seats taken before joining it.
        RoomScreen room = sitDown(1, 4);
        assertEquals("Bắn trứng", ServerManager.selected);
        assertSame(AimScreen.getInstance(), room);
        assertEquals("danchoi", room.players[room.mySeat].name);
        assertEquals(GameMidlet.player.id, room.players[room.mySeat].id);
        assertTrue(rival.sit(3, 4).contains("Bàn 5 (1/2)"));
        GameHarness.waitFor(() -> room.indexOfPlayer(rival.id) != -1);
        assertEquals(rival.name, room.findPlayer(rival.id).name);
        // An empty message 6 makes the Rival leave. The Rival gets a 21 starting with 0, and the
        // MIDlet shows the left-the-table win dialog.
        rival.send(6, o -> {
        });
        assertEquals(0, rival.expect(21).readByte());
        GameHarness.waitFor(() -> room.indexOfPlayer(rival.id) == -1);
        assertEquals(rival.name + " đã rời bàn. Bạn thắng!", GameHarness.dialogText());
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.press(GameCanvas.keyLeftSoft);
        pick("Rời bàn");
        // Leaving the room restores the farm map's width and mode 0, and leaves no fallback packet
        // handler set.
        GameHarness.waitFor(() -> GameCanvas.currentScreen == GameScreen.getInstance() && LevelManager.mapWidth == farmWidth);
        assertEquals(0, ServerManager.mode);
        assertNull(PacketHandler.getInstance().fallback);
    }

    // Holds a key for some frames, then lets it go between two frames.
    private static void hold(int key, int frames) throws Exception {
        // The end frame is fixed before the key goes down, so the key is held for exactly that
        // many frames. After the pause, keyReleased is raised and the helper waits for the game to
        // clear it, which shows a frame has handled the release.
        int end = GameCanvas.frameCount + frames;
        GameCanvas.keyHeld[key] = true;
        GameHarness.waitFor(() -> GameCanvas.frameCount >= end);
        Thread.sleep(15);
        GameCanvas.keyHeld[key] = false;
        GameCanvas.keyReleased[key] = true;
        GameHarness.waitFor(() -> !GameCanvas.keyReleased[key]);
    }

    /**
     * Reads AimScreen's private hitPoints array through reflection, one entry per seat.
     */
    private static short[] hitPoints(AimScreen field) throws Exception {
        Field f = AimScreen.class.getDeclaredField("hitPoints");
        f.setAccessible(true);
        return (short[]) f.get(field);
    }

    private static int sin(int angle) {
        // Sine in fixed point with 1024 as one, truncated toward zero, for example 90 gives 1024
        // and 270 gives -1024.
        return (int) (Math.sin(Math.toRadians(angle)) * 1024);
    }

    // Where a shell of this power and angle from (x, y) falls with this wind: the damage if it enters the 40 x 20 box above
    // the target's feet (tx, ty), else 0 (as the watcher's screen draws the flight).
    private static int damage(int x, int y, int tx, int ty, int power, int angle, int wind) {
        int cos = (int) (Math.cos(Math.toRadians(angle)) * 1024);
        // The shell starts 30 pixels from (x, y) along the aim.
        x += 30 * cos / 1024;
        y += 30 * sin(angle) / 1024;
        // Both speeds are power times the fixed-point cosine or sine, divided by 1024 and by 3,
        // then doubled. For power 40 at angle 270: -40 / 3 = -13, and -13 doubled is -26, so the
        // shell starts upwards, because y grows downwards. Gravity adds 1 per step only when the
        // vertical speed is not 0.
        int vy = power * sin(angle) / 1024 / 3 << 1;
        int gravity = vy != 0 ? 1 : 0;
        int vx = power * cos / 1024 / 3 << 1;
        // Wind adds wind * 50 / 20 percent of the horizontal speed. For wind 4 and vx 20 that is
        // 10 * 20 / 100 = 2.
        vx += wind * 50 / 20 * Math.abs(vx) / 100;
        // At most 500 steps, ending when the shell falls to y 336 or leaves x 0 to 959.
        for (int i = 0; i < 500 && y < 336 && x >= 0 && x < 960; i++, vy += gravity) {
            x += vx;
            y += vy;
            if (x >= tx - 20 && x < tx + 20 && y >= ty - 20 && y < ty) {
                // Each pixel off the target's x costs 30 / 11 of damage, truncated. At 11 pixels
                // off the shot takes 70, and in the centre it takes 100.
                return 100 - Math.abs(x - tx) * 30 / 11;
            }
        }
        return 0;
    }

    // The angle between from and to that hits hardest at full charge (40).
    private static int aim(int x, int y, int tx, int ty, int from, int to, int wind) {
        int best = -1, most = 0;
        // Tries every whole angle in the inclusive range and keeps the first one with the highest
        // damage. Since y grows downwards, 181 to 269 fires up and to the left, and 271 to 359 up
        // and to the right.
        for (int a = from; a <= to; a++) {
            int d = damage(x, y, tx, ty, 40, a, wind);
            if (d > most) {
                most = d;
                best = a;
            }
        }
        assertTrue("no angle hits", best != -1);
        return best;
    }

    private RoomScreen sitWithRival(int game, int table) throws Exception {
        RoomScreen room = sitDown(game, table);
        // The Rival's type code is the game index plus 2.
        rival.sit(game + 2, table);
        GameHarness.waitFor(() -> room.isPlaying() && room.indexOfPlayer(rival.id) != -1);
        return room;
    }

    @Test
    public void aCardRoundDealsPlaysPassesTimesOutAndEndsWhenAHandIsEmpty() throws Exception {
        BettingScreen table = (BettingScreen) sitDown(0, 0);
        rival.sit(2, 0);
        // The deal, message 24, starts with the MIDlet's id as the player to play first, then a
        // byte, then the Rival's 13 cards, which are kept to be played in one move later.
        DataInputStream deal = rival.expect(24);
        int me = GameMidlet.player.id;
        assertEquals(me, deal.readInt());
        deal.readByte();
        byte[] hand = new byte[13];
        deal.readFully(hand);
        GameHarness.waitFor(() -> table.isPlaying() && BettingScreen.getCards(table).size() == 13);
        assertEquals("Đánh", table.centerCommand.label);
        // Right moves to card 1, and up raises it, storing its value in slotState[1]. The right
        // soft key then lowers it again, and its label changes from "Bỏ chọn" to "Bỏ lượt".
        GameHarness.press(GameCanvas.keyRight);
        GameHarness.press(GameCanvas.keyUp);
        byte card = ((Card) BettingScreen.getCards(table).elementAt(1)).value;
        assertEquals(card, table.slotState[1]);
        assertEquals("Bỏ chọn", table.rightCommand.label);
        GameHarness.press(GameCanvas.keyRightSoft);
        assertEquals(-1, table.slotState[1]);
        assertEquals("Bỏ lượt", table.rightCommand.label);
        GameHarness.press(GameCanvas.keyUp);
        GameHarness.press(GameCanvas.keyFire);
        // The play, message 25, carries the MIDlet's id, the id of the next player, the 12 cards
        // left and the card played.
        DataInputStream play = rival.expect(25);
        assertEquals(me, play.readInt());
        assertEquals(rival.id, play.readInt());
        assertEquals(12, play.readByte());
        assertEquals(card, play.readByte());
        GameHarness.waitFor(() -> BettingScreen.getCards(table).size() == 12 && table.currentPlayer == rival.id);
        assertNull(table.centerCommand);
        // An empty message 26 from the Rival passes, which gives the turn back to the MIDlet and
        // shows "Bỏ lượt" beside the Rival.
        rival.send(26, o -> {
        });
        rival.expect(26);
        GameHarness.waitFor(() -> table.currentPlayer == me);
        assertTrue(table.findPlayer(rival.id).messages.contains("Bỏ lượt"));
        assertEquals("Đánh", table.centerCommand.label);
        // With timeLeft forced to 0, the MIDlet itself sends a 26 naming itself and the Rival as
        // the next player.
        table.timeLeft = 0;
        DataInputStream timeout = rival.expect(26);
        assertEquals(me, timeout.readInt());
        assertEquals(rival.id, timeout.readInt());
        GameHarness.waitFor(() -> table.currentPlayer == rival.id);
        // The Rival plays all 13 dealt cards, so its hand is empty. The win dialog names it, the
        // MIDlet's hand is cleared, and the round is over.
        rival.send(25, o -> o.write(hand));
        GameHarness.waitFor(() -> (rival.name + " thắng").equals(GameHarness.dialogText()));
        assertEquals(0, BettingScreen.getCards(table).size());
        GameHarness.press(GameCanvas.keyFire);
        assertFalse(table.isPlaying());
    }

    @Test
    public void anInstantWinEndsTheGameAndTheNextOneIsCountedDown() throws Exception {
        BettingScreen table = (BettingScreen) sitWithRival(0, 1);
        // An empty message 18 from the Rival ends the game at once with "Tới trắng", removes the
        // play command and starts the countdown to the next game.
        rival.send(18, o -> {
        });
        GameHarness.waitFor(() -> !table.isPlaying());
        assertTrue(table.findPlayer(rival.id).messages.contains("Tới trắng"));
        assertNull(table.centerCommand);
        GameHarness.waitFor(() -> table.countdown > 0);
    }

    @Test
    public void onlyTheRaisedCardsArePlayedAndNothingIsSentWithoutOne() throws Exception {
        BettingScreen table = (BettingScreen) sitWithRival(0, 2);
        GameHarness.waitFor(() -> BettingScreen.getCards(table).size() == 13);
        // Fire with no card raised must send nothing, which is checked by the last outgoing
        // message not being a 25.
        GameHarness.press(GameCanvas.keyFire);
        assertTrue(NetworkClient.getInstance().outgoing.type != 25);
        Vector cards = BettingScreen.getCards(table);
        // These keys raise card 0, raise card 2 and leave card 1 raised then lowered, so exactly
        // cards 0 and 2 are sent.
        GameHarness.press(GameCanvas.keyUp);
        GameHarness.press(GameCanvas.keyRight);
        GameHarness.press(GameCanvas.keyUp);
        GameHarness.press(GameCanvas.keyDown);
        GameHarness.press(GameCanvas.keyRight);
        GameHarness.press(GameCanvas.keyUp);
        byte first = ((Card) cards.elementAt(0)).value;
        byte third = ((Card) cards.elementAt(2)).value;
        GameHarness.press(GameCanvas.keyFire);
        DataInputStream play = rival.expect(25);
        // Skipping two ints and the count byte leaves only the played cards, two bytes.
        play.skipBytes(9);
        assertEquals(2, play.available());
        assertEquals(first, play.readByte());
        assertEquals(third, play.readByte());
    }

    @Test
    public void withOneCardLeftLeftDropsTheCursorAndTakesItAgain() throws Exception {
        BettingScreen table = (BettingScreen) sitWithRival(0, 4);
        GameHarness.waitFor(() -> BettingScreen.getCards(table).size() == 13 && table.currentPlayer == GameMidlet.player.id);
        // Raises cards 0 to 11 and plays them, so one card is left. With one card, left takes the
        // cursor to -1 and a second left brings it back to 0.
        for (int i = 0; i < 12; i++) {
            GameHarness.press(GameCanvas.keyUp);
            GameHarness.press(GameCanvas.keyRight);
        }
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> BettingScreen.getCards(table).size() == 1);
        GameHarness.press(GameCanvas.keyLeft);
        assertEquals(-1, table.selectedIndex);
        GameHarness.press(GameCanvas.keyLeft);
        assertEquals(0, table.selectedIndex);
    }

    @Test
    public void aHandWinsOutrightWithFourTwosADragonSixPairsOrFourThreesInTheFirstGame() {
        // The four cases that must win follow the order of the test's name. The same four-card
        // hand wins only when the second argument is true, and changing one card of the six-pair
        // hand, 33 to 40, stops it winning.
        assertTrue(BackgroundPainter.checkInstantWin(hand(48, 49, 50, 51, 0, 5, 10), false));
        assertTrue(BackgroundPainter.checkInstantWin(hand(0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 1), false));
        assertTrue(BackgroundPainter.checkInstantWin(hand(0, 1, 4, 5, 8, 9, 16, 17, 24, 25, 32, 33, 51), false));
        assertTrue(BackgroundPainter.checkInstantWin(hand(0, 1, 2, 3, 9), true));
        assertFalse(BackgroundPainter.checkInstantWin(hand(0, 1, 2, 3, 9), false));
        assertFalse(BackgroundPainter.checkInstantWin(hand(0, 1, 4, 5, 8, 9, 16, 17, 24, 25, 32, 40, 51), false));
    }

    private static Vector hand(int... values) {
        Vector v = new Vector();
        for (int c : values) {
            v.addElement(new Card((byte) c));
        }
        return v;
    }

    @Test
    public void aBattleMovesAimsShootsSwitchesTurnsAndEndsWhenHitPointsRunOut() throws Exception {
        AimScreen field = (AimScreen) sitDown(1, 0);
        rival.sit(3, 0);
        // The start, message 9, is a byte then the id of the player whose turn comes first.
        DataInputStream start = rival.expect(9);
        start.readByte();
        assertEquals(GameMidlet.player.id, start.readInt());
        GameHarness.waitFor(() -> field.turnPlayerId == GameMidlet.player.id);
        int me = AimScreen.localSeat, other = AimScreen.rivalSeat;
        int x = field.posX[me];
        // The right soft key toggles camera mode. While it is on, holding right moves
        // cameraTargetX and not the player.
        GameHarness.press(GameCanvas.keyRightSoft);
        assertTrue(AimScreen.cameraMode);
        int view = GameScreen.cameraTargetX;
        hold(GameCanvas.keyRight, 5);
        assertTrue(GameScreen.cameraTargetX > view);
        assertEquals(x, field.posX[me]);
        GameHarness.press(GameCanvas.keyRightSoft);
        assertFalse(AimScreen.cameraMode);
        // With the camera off, the player moves, and the Rival gets its new x in a message 23.
        // Holding up lowers the angle.
        hold(GameCanvas.keyRight, 8);
        assertTrue(field.posX[me] > x);
        assertEquals(field.posX[me], rival.expect(23).readShort());
        int angle = field.angles[me];
        hold(GameCanvas.keyUp, 5);
        assertTrue(field.angles[me] < angle);
        while (true) {
            // Ten frames of charge give power above 4. The shot, message 15, holds the power, the
            // angle and the damage the MIDlet worked out, 0 here, so the Rival's hit points stay
            // 300. turnPlayerId is -1 while the shell flies.
            hold(GameCanvas.keyFire, 10);
            DataInputStream shot = rival.expect(15);
            assertTrue(shot.readByte() > 4);
            assertEquals(field.angles[me], shot.readShort());
            assertEquals(0, shot.readShort());
            GameHarness.waitFor(() -> field.turnPlayerId == -1);
            assertEquals(300, hitPoints(field)[other]);
            // The Rival ends the turn with an empty message 19. The reply names the Rival and a
            // wind byte that the aim below uses.
            rival.send(19, o -> {
            });
            DataInputStream turn = rival.expect(19);
            assertEquals(rival.id, turn.readInt());
            int wind = turn.readByte();
            GameHarness.waitFor(() -> field.turnPlayerId == rival.id);
            // The Rival fires at full power at the best angle found for it, and expected is the
            // MIDlet's hit points after that hit. A shot that would take them to 0 or below ends
            // the loop without the usual wait for the turn to pass.
            int a = aim(field.posX[other], field.posY[other], field.posX[me], field.posY[me], 181, 269, wind);
            int expected = hitPoints(field)[me] - damage(field.posX[other], field.posY[other], field.posX[me], field.posY[me], 40, a, wind);
            rival.send(15, o -> {
                o.writeByte(40);
                o.writeShort(a);
            });
            if (expected <= 0) {
                break;
            }
            GameHarness.waitFor(() -> hitPoints(field)[me] == expected);
            assertEquals(GameMidlet.player.id, rival.expect(19).readInt());
            GameHarness.waitFor(() -> field.turnPlayerId == GameMidlet.player.id);
        }
        // Losing shows "Bạn thua!" to the MIDlet, and the Rival gets "Bạn thắng!" in a message 16.
        // Afterwards the right command is "Camera" again.
        assertEquals("Bạn thua!", GameHarness.dialogText());
        assertEquals("Bạn thắng!", rival.expect(16).readUTF());
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Camera", field.rightCommand.label);
    }

    @Test
    public void aShotInsideTheTargetsBoxTakesAHundredLessThreeEleventhsPerPixelOffCentre() throws Exception {
        AimScreen field = (AimScreen) sitDown(1, 1);
        rival.sit(3, 1);
        DataInputStream start = rival.expect(9);
        // Skips the byte and the id of the start message to read the wind.
        start.skipBytes(5);
        int wind = start.readByte();
        GameHarness.waitFor(() -> field.turnPlayerId == GameMidlet.player.id);
        int me = AimScreen.localSeat, other = AimScreen.rivalSeat;
        int a = aim(field.posX[me], field.posY[me], field.posX[other], field.posY[other], 271, 359, wind);
        int damage = damage(field.posX[me], field.posY[me], field.posX[other], field.posY[other], 40, a, wind);
        // The angle key is held until the MIDlet's angle equals the chosen one. Then 45 frames of
        // charge reach full power, which the shot's 40 confirms.
        int key = a < field.angles[me] ? GameCanvas.keyUp : GameCanvas.keyDown;
        GameCanvas.keyHeld[key] = true;
        while (field.angles[me] != a) {
            Thread.sleep(1);
        }
        GameCanvas.keyHeld[key] = false;
        hold(GameCanvas.keyFire, 45);
        DataInputStream shot = rival.expect(15);
        assertEquals(40, shot.readByte());
        assertEquals(a, shot.readShort());
        // The damage the MIDlet sends must equal the one worked out here, and only the Rival's hit
        // points fall by it.
        assertEquals(damage, shot.readShort());
        GameHarness.waitFor(() -> hitPoints(field)[other] == 300 - damage);
        assertEquals(300, hitPoints(field)[me]);
    }

    @Test
    public void aShotTooWeakToMoveFallsAndItsFlightEnds() throws Exception {
        AimScreen field = (AimScreen) sitDown(1, 3);
        rival.sit(3, 3);
        GameHarness.waitFor(() -> field.turnPlayerId == GameMidlet.player.id);
        // One frame of charge gives power below 3. The flight still ends, and the turn goes to no
        // one (-1).
        hold(GameCanvas.keyFire, 1);
        assertTrue(rival.expect(15).readByte() < 3);
        GameHarness.waitFor(() -> field.turnPlayerId == -1);
    }

    @Test
    public void aShootingTurnThatRunsOutOfTimeHandsTheTurnToTheOther() throws Exception {
        AimScreen field = (AimScreen) sitDown(1, 2);
        rival.sit(3, 2);
        GameHarness.waitFor(() -> field.turnPlayerId == GameMidlet.player.id);
        // no shot: the clock's 30 runs down on both screens (a second every 20 frames of 60 ms), then the rival's turn
        Thread.sleep(30000);
        assertEquals(rival.id, rival.expect(19).readInt());
        // A timeLeft above 20 shows that the clock started again for the Rival's turn.
        GameHarness.waitFor(() -> field.turnPlayerId == rival.id && field.timeLeft > 20);
    }

    @Test
    public void roomChatSendsTheTypedLineAndShowsTheOthers() throws Exception {
        RoomScreen room = sitWithRival(0, 3);
        ChatBox chat = ChatBox.getInstance();
        GameHarness.press(GameCanvas.keyLeftSoft);
        pick("Chat");
        assertTrue(chat.visible);
        // Fire on an empty line sends nothing, which is checked by the last outgoing message not
        // being an 11.
        GameHarness.press(GameCanvas.keyFire);
        assertTrue(NetworkClient.getInstance().outgoing.type != 11);
        GameHarness.type("xin chao!");
        // The right soft key removes the last typed character, so "xin chao!" becomes "xin chao".
        GameHarness.press(GameCanvas.keyRightSoft);
        assertEquals("xin chao", chat.textField.getText());
        // The line goes to the Rival as message 11 with the sender's id and the text. It is also
        // shown beside the MIDlet's own seat, and the field is emptied.
        GameHarness.press(GameCanvas.keyFire);
        DataInputStream line = rival.expect(11);
        assertEquals(GameMidlet.player.id, line.readInt());
        assertEquals("xin chao", line.readUTF());
        assertTrue(room.players[room.mySeat].messages.contains("xin chao"));
        assertEquals("", chat.textField.getText());
        // The Rival's message 11 appears beside its seat, and the left soft key hides the chat
        // box.
        rival.send(11, o -> o.writeUTF("chao ban"));
        GameHarness.waitFor(() -> room.findPlayer(rival.id).messages.contains("chao ban"));
        GameHarness.press(GameCanvas.keyLeftSoft);
        assertFalse(chat.visible);
    }
}
