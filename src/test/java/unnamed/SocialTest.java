/*
 * Plays social features end to end: chat, friends, ranking, mail, quests, gifts, help, bookshelf
 * and FAM. Before each test the client goes back to login, registers a new farmer and finishes the
 * tutorial. Other players are Peers, harness socket clients that send frames with send(type,
 * writer) and read them with expect(type, subtype). press waits for a frame boundary before each
 * key; menu and pick find popup entries by label through the menu's private commands. Each test
 * then checks the client's static screen state and the frames peers receive.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import main.GameCanvas;

// Chat, friends, ranking, mail and notices, quests, help, FAM. The MIDlet plays a new farmer each test;
// the other players are Peers, raw sockets speaking the framing (byte type, int length, payload).
public class SocialTest {
    /**
     * One counter for farmers, peers and FAM names; pre-incremented by the farmer and each Peer,
     * so no two accounts in a run share a number.
     */
    private static int count;
    private String name;

    // a second player with a character on its farm
    static final class Peer extends GameHarness.Peer {
        Peer() throws Exception {
            // Peers are named "ban" plus the next count.
            super("ban" + ++count);
            withCharacter();
        }

        String message() throws IOException {
            // Reads the UTF payload of the next type -3 frame.
            return expect(-3).readUTF();
        }

        // the next notice put in this player's mailbox (-16 {3, 0, UTF})
        String notice() throws IOException {
            // A frame whose first byte is not 0 is skipped by reading the next notice; its
            // remaining fields are never read.
            DataInputStream d = expect(-16, 3);
            return d.readByte() == 0 ? d.readUTF() : notice();
        }
    }

    // a new farmer who has done the tutorial, on the own farm with nothing open
    @Before
    public void farmer() throws Exception {
        GameHarness.start();
        GameHarness.backToLogin();
        LoginScreen.getInstance().choose((byte) 5);
        name = "nongdan" + ++count;
        GameHarness.newPlayer(name, "matkhau");
        GameHarness.endTutorial();
    }

    /**
     * Enters this test's name and the shared password, then fires.
     */
    void logIn() throws Exception {
        LoginScreen.getInstance().accountField.setText(name);
        LoginScreen.getInstance().passwordField.setText("matkhau");
        press(GameCanvas.keyFire);
    }

    // a key press set just after a frame's input has been read (one set while it is read may be cleared unseen)
    static void press(int key) throws Exception {
        // The frame counter is read only once loading is over; the 10 ms sleep puts the key after
        // the new frame's input read. Tests also pass raw codes such as 0 and 19.
        GameHarness.waitFor(() -> !GameCanvas.loading);
        int frame = GameCanvas.frameCount;
        GameHarness.waitFor(() -> GameCanvas.frameCount != frame);
        Thread.sleep(10);
        GameHarness.press(key);
    }

    // the home soft key's menu, then each entry by its label
    static void menu(String... labels) throws Exception {
        // Entries are picked in order, each from the menu the previous one opened.
        press(GameCanvas.keyLeftSoft);
        for (String label : labels) {
            pick(label);
        }
    }

    // the entry of the menu on screen with this label
    static void pick(String label) throws Exception {
        // commands is private, so it is read by reflection from the menu on screen.
        GameHarness.waitFor(() -> GameCanvas.menu != null);
        Field f = PopupMenu.class.getDeclaredField("commands");
        f.setAccessible(true);
        Vector commands = (Vector) f.get(GameCanvas.menu);
        // Assumes the cursor starts on the first entry; entry i takes i down presses, and an
        // absent label ends in the Vector's ArrayIndexOutOfBoundsException.
        for (int i = 0; !label.equals(((Command) commands.elementAt(i)).label); i++) {
            press(GameCanvas.keyDown);
        }
        press(GameCanvas.keyFire);
    }

    static OrderQueue thread(int id) {
        // Searches chat tab 0's threads for the one with this id; null if none has it.
        for (int i = 0; i < GameScreen.tabLists[0].size(); i++) {
            if (((OrderQueue) GameScreen.tabLists[0].elementAt(i)).id == id) {
                return (OrderQueue) GameScreen.tabLists[0].elementAt(i);
            }
        }
        return null;
    }

    /**
     * Each entry followed by '|': strings "a" and "b" give "a|b|", an empty vector "". A
     * GuideEntry contributes its lines joined by spaces.
     */
    static String lines(Vector v) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < v.size(); i++) {
            Object o = v.elementAt(i);
            b.append(o instanceof GuideEntry ? String.join(" ", ((GuideEntry) o).lines) : o.toString()).append('|');
        }
        return b.toString();
    }

    @Test
    public void aPrivateMessageOpensAThreadInTheChatWindowAndTheReplyReachesTheSender() throws Exception {
        Peer peer = new Peer();
        // Type -13, subtype 3, then the target player's id and the text.
        peer.send(-13, o -> {
            o.writeByte(3);
            o.writeInt(Player.current().id);
            o.writeUTF("chao ban");
        });
        GameHarness.waitFor(() -> thread(peer.id) != null);
        // Key code 0 opens the chat window (screen 4) with savedIndex on the new thread.
        press(0);
        assertEquals(4, GameScreen.screenState);
        OrderQueue thread = (OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.savedIndex);
        assertEquals(peer.name, thread.title);
        assertEquals(peer.name + ": chao ban|", lines(thread.lines));
        GameHarness.type("khoe");
        press(GameCanvas.keyFire);
        peer.expect(-13, 3); // the sender's own copy of "chao ban"
        // The reply frame carries the sender's id, name and text in that order.
        DataInputStream reply = peer.expect(-13, 3);
        assertEquals(Player.current().id, reply.readInt());
        assertEquals(name, reply.readUTF());
        assertEquals("khoe", reply.readUTF());
        // The reply appears as the thread's second line once the server has accepted it.
        GameHarness.waitFor(() -> thread.lines.size() == 2);
        assertEquals(name + ": khoe", thread.lines.elementAt(1));
    }

    @Test
    public void chatToAPlayerWhoLeftOrToAFamWithoutOneGetsTheServersNotice() throws Exception {
        Peer peer = new Peer();
        peer.send(-13, o -> {
            o.writeByte(3);
            o.writeInt(Player.current().id);
            o.writeUTF("tam biet");
        });
        GameHarness.waitFor(() -> thread(peer.id) != null);
        press(0);
        assertEquals(peer.id, ((OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.savedIndex)).id);
        // The 300 ms sleep gives the server time to register the closed socket before the client
        // writes to it.
        peer.socket.close();
        Thread.sleep(300);
        GameHarness.type("con do khong");
        press(GameCanvas.keyFire);
        // Writing to the departed player brings a dialog naming them.
        assertEquals(peer.name + " kh\u00f4ng tr\u1ef1c tuy\u1ebfn", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        // Right moves to chat tab 1, the FAM tab; this farmer has no FAM.
        press(GameCanvas.keyRight);
        assertEquals(1, GameScreen.tabIndex);
        GameHarness.type("chao FAM");
        press(GameCanvas.keyFire);
        assertEquals("B\u1ea1n ch\u01b0a c\u00f3 FAM", GameHarness.dialogText());
    }

    @Test
    public void worldChatFromTheMapCostsTenDinaAndRunsInEveryonesTicker() throws Exception {
        Peer peer = new Peer();
        int dina = GameScreen.amounts[0];
        // Key code 19 opens the chat input on the map; right switches it to the mode whose hint is
        // the fee text.
        press(19);
        assertTrue(GameScreen.chatInputVisible);
        press(GameCanvas.keyRight);
        GameHarness.waitFor(() -> GameResources.chatFeeText.equals(GameScreen.getInstance().chatInput.hint));
        GameHarness.type("ban rau sach");
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.activeList != null && GameScreen.activeList.contains("ban rau sach"));
        // The ticker holds the speaker and the text as consecutive entries.
        assertEquals(name + ": ", GameScreen.activeList.elementAt(GameScreen.activeList.indexOf("ban rau sach") - 1));
        assertTrue(GameScreen.tabLists[2].contains(name + ": ban rau sach"));
        // The fee is 10, taken from amounts[0].
        GameHarness.waitFor(() -> GameScreen.amounts[0] == dina - 10);
        // Peers hear it as type -13, subtype 1: name, then text.
        DataInputStream heard = peer.expect(-13, 1);
        assertEquals(name, heard.readUTF());
        assertEquals("ban rau sach", heard.readUTF());
    }

    @Test
    public void aFriendRequestWaitsInTheMailboxAndTheFriendIsVisitedChattedWithAndRemovedFromTheList() throws Exception {
        Peer peer = new Peer();
        // Type -15, subtype 2 asks the player with this id to be a friend; the sender gets a type
        // -3 confirmation.
        peer.send(-15, o -> {
            o.writeByte(2);
            o.writeInt(Player.current().id);
        });
        assertEquals("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi k\u1ebft b\u1ea1n t\u1edbi " + name, peer.message());
        GameHarness.waitFor(() -> GameScreen.openTab >= 1);
        menu(GameResources.mainMenuItems[2]);
        assertEquals(6, GameScreen.screenState);
        // The request waits in mailbox queue 1 until accepted.
        assertEquals(peer.name + " mu\u1ed1n k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n|", lines(GameScreen.queues[1]));
        press(GameCanvas.keyFire);
        // Fire accepts: the friend list gains one entry, the queue empties and the peer is sent a
        // notice.
        GameHarness.waitFor(() -> GameScreen.friendList.size() == 1);
        assertEquals(0, GameScreen.queues[1].size());
        assertEquals(name + " \u0111\u00e3 \u0111\u1ed3ng \u00fd k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n", peer.notice());
        press(GameCanvas.keyRightSoft);
        menu("B\u1ea3ng top");
        GameHarness.waitFor(() -> GameScreen.screenState == 9 && !GameCanvas.loading);
        select(peer.id);
        // For a friend, the ranking's left command is a RankingViewAction; for a non-friend it is
        // a RankingOptionsAction.
        assertTrue(GameScreen.getInstance().leftCommand.action instanceof RankingViewAction);
        press(GameCanvas.keyRightSoft);
        menu(GameResources.mainMenuItems[0]);
        assertEquals(5, GameScreen.screenState);
        assertEquals(peer.name, ((RankEntry) GameScreen.friendList.elementAt(0)).name);
        Plot[] home = LevelManager.plots;
        press(GameCanvas.keyFire);
        // A visit is detected by LevelManager.plots being replaced with a new array.
        GameHarness.waitFor(() -> LevelManager.plots != null && LevelManager.plots != home && !GameScreen.exiting);
        assertEquals(peer.id, GameScreen.currentWorldId);
        press(19);
        GameHarness.type("chao chu nha");
        press(GameCanvas.keyFire);
        // Chat on the visited farm reaches its owner as type -13, subtype 0 with the speaker's id.
        DataInputStream said = peer.expect(-13, 0);
        assertEquals(Player.current().id, said.readInt());
        assertEquals("chao chu nha", said.readUTF());
        Plot[] visited = LevelManager.plots;
        // The left soft key goes home, replacing plots again.
        press(GameCanvas.keyLeftSoft);
        GameHarness.waitFor(() -> LevelManager.plots != null && LevelManager.plots != visited && !GameScreen.exiting);
        menu(GameResources.mainMenuItems[0]);
        press(GameCanvas.keyLeftSoft);
        // Friend menu entry 3 opens the chat thread with that friend.
        pick(GameResources.friendMenuItems[3]);
        assertEquals(4, GameScreen.screenState);
        assertEquals(peer.name, ((OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.savedIndex)).title);
        press(GameCanvas.keyLeftSoft);
        menu(GameResources.mainMenuItems[0]);
        press(GameCanvas.keyLeftSoft);
        pick("X\u00f3a b\u1ea1n");
        assertEquals(GameResources.removeFriendConfirm, GameHarness.dialogText());
        press(GameCanvas.keyFire);
        assertEquals(0, GameScreen.friendList.size());
        // Removal sends the peer type -15, subtype 1 with this player's id.
        assertEquals(Player.current().id, peer.expect(-15, 1).readInt());
    }

    @Test
    public void aFriendRequestSentWhileTheFarmerWasAwayOpensTheMailboxAtTheNextLogin() throws Exception {
        // The id is kept, since after going back to login it is the request's target.
        int id = Player.current().id;
        GameHarness.backToLogin();
        Peer peer = new Peer();
        peer.send(-15, o -> {
            o.writeByte(2);
            o.writeInt(id);
        });
        // Consumes the peer's confirmation so later reads see later frames.
        peer.message();
        logIn();
        // Logging in with a waiting request opens the mailbox (screen 6) on tab 1.
        GameHarness.waitFor(() -> GameScreen.screenState == 6);
        assertEquals(1, GameScreen.tabIndex);
        assertEquals(peer.name + " mu\u1ed1n k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n|", lines(GameScreen.queues[1]));
    }

    @Test
    public void theRankingTabsAskTheServerAndAPlayerInItCanBeViewedAndAskedToBeAFriend() throws Exception {
        Peer peer = new Peer();
        menu("B\u1ea3ng top");
        GameHarness.waitFor(() -> GameScreen.screenState == 9 && !GameCanvas.loading);
        assertEquals(0, GameScreen.tabIndex);
        select(peer.id);
        // A non-friend's ranking entry offers the options menu.
        assertTrue(GameScreen.getInstance().leftCommand.action instanceof RankingOptionsAction);
        press(GameCanvas.keyLeftSoft);
        pick("Th\u00f4ng tin");
        GameHarness.waitFor(() -> GameScreen.screenState == 28);
        assertEquals(peer.name, GameScreen.painter.player.name);
        // The peer is a new player, so its info screen shows level 1.
        assertEquals(1, GameScreen.painter.player.level);
        press(GameCanvas.keyRightSoft);
        menu("B\u1ea3ng top");
        GameHarness.waitFor(() -> GameScreen.screenState == 9);
        press(GameCanvas.keyRight);
        GameHarness.waitFor(() -> GameScreen.tabIndex == 1 && !GameCanvas.loading);
        RankEntry own = select(Player.current().id);
        // In ranking tab 1 the farmer's score is amounts[0] as text, and its own entry has no left
        // command.
        assertEquals(String.valueOf(GameScreen.amounts[0]), own.score);
        assertNull(GameScreen.getInstance().leftCommand);
        select(peer.id);
        press(GameCanvas.keyLeftSoft);
        pick("K\u1ebft b\u1ea1n");
        assertEquals("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi k\u1ebft b\u1ea1n t\u1edbi " + peer.name, GameHarness.dialogText());
        DataInputStream mail = peer.expect(-16, 3);
        // A friend request mail starts with byte 1, then an int before the text; notice() would
        // skip it.
        assertEquals(1, mail.readByte());
        mail.readInt();
        assertEquals(name + " mu\u1ed1n k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n", mail.readUTF());
    }

    // the ranking entry of this player, selected with the down key
    static RankEntry select(int id) throws Exception {
        int i = 0;
        // Finds the entry's index; an absent id ends in an exception from elementAt.
        while (((RankEntry) GameScreen.choices.elementAt(i)).id != id) {
            i++;
        }
        // Only down presses, so the entry must be reachable from the current selection.
        while (GameScreen.selectedIndex != i) {
            press(GameCanvas.keyDown);
        }
        return (RankEntry) GameScreen.choices.elementAt(i);
    }

    @Test
    public void questsOpenWithTheBackKeyAndADoneQuestIsHandedInForItsGold() throws Exception {
        // The back key opens the quest list (screen 16) with three quests, the first not done.
        press(GameCanvas.keyBack);
        GameHarness.waitFor(() -> GameScreen.screenState == 16);
        assertEquals(3, GameScreen.getInstance().entries.size());
        assertFalse(((GuideEntry) GameScreen.getInstance().entries.elementAt(0)).completed);
        press(GameCanvas.keyFire);
        assertEquals("B\u1ea1n ch\u01b0a ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 K\u1ebft b\u1ea1n", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        press(GameCanvas.keyRightSoft);
        // A chat line on the map completes the second quest.
        press(19);
        GameHarness.type("xin chao");
        press(GameCanvas.keyFire);
        press(GameCanvas.keyBack);
        GameHarness.waitFor(() -> GameScreen.screenState == 16 && !GameCanvas.loading);
        GuideEntry chat = (GuideEntry) GameScreen.getInstance().entries.elementAt(1);
        assertEquals("Tr\u00f2 chuy\u1ec7n", chat.lines[0]);
        assertTrue(chat.completed);
        int gold = GameScreen.amounts[1];
        press(GameCanvas.keyDown);
        press(GameCanvas.keyFire);
        // Handing it in adds 3 to amounts[1] and removes it, 3 entries down to 2.
        GameHarness.waitFor(() -> GameScreen.amounts[1] == gold + 3);
        GameHarness.waitFor(() -> GameScreen.getInstance().entries.size() == 2 && !GameScreen.getInstance().entries.contains(chat));
    }

    @Test
    public void anEventGiftFromTheHomeMenuIsTakenOnceForItsGold() throws Exception {
        menu("Qu\u00e0 t\u1eb7ng");
        // The gift list (screen 19) starts with two gifts.
        GameHarness.waitFor(() -> GameScreen.screenState == 19 && GameScreen.getInstance().entries.size() == 2);
        assertEquals("Qu\u00e0 n\u0103m m\u1edbi", ((GuideEntry) GameScreen.getInstance().entries.elementAt(0)).lines[0]);
        int gold = GameScreen.amounts[1];
        press(GameCanvas.keyFire);
        // Taking the first adds 5 to amounts[1] and leaves one gift; reopened, the other is listed
        // first.
        GameHarness.waitFor(() -> GameScreen.amounts[1] == gold + 5 && GameScreen.getInstance().entries.size() == 1);
        press(GameCanvas.keyRightSoft);
        menu("Qu\u00e0 t\u1eb7ng");
        GameHarness.waitFor(() -> GameScreen.screenState == 19 && !GameCanvas.loading);
        assertEquals("Qu\u00e0 Trung thu", ((GuideEntry) GameScreen.getInstance().entries.elementAt(0)).lines[0]);
    }

    @Test
    public void theHelpListOpensAPageAndTheBackKeyReturnsToTheList() throws Exception {
        menu("H\u01b0\u1edbng d\u1eabn");
        GameHarness.waitFor(() -> GameScreen.screenState == 39 && GameScreen.getInstance().entries.size() == 3);
        assertEquals("B\u1ea1n b\u00e8", ((GuideEntry) GameScreen.getInstance().entries.elementAt(1)).lines[0]);
        press(GameCanvas.keyDown);
        press(GameCanvas.keyFire);
        // Fire on the second entry opens its page; the right soft key closes only the page,
        // keeping screen 39 and its three entries.
        GameHarness.waitFor(() -> GameScreen.getInstance().showingDetail);
        assertEquals("B\u1ea1n b\u00e8", GameScreen.getInstance().detailLines[0]);
        assertTrue(String.join(" ", GameScreen.getInstance().detailLines).contains("B\u1ea3ng top"));
        press(GameCanvas.keyRightSoft);
        assertFalse(GameScreen.getInstance().showingDetail);
        assertEquals(39, GameScreen.screenState);
        assertEquals(3, GameScreen.getInstance().entries.size());
    }

    @Test
    public void theBookshelfListsTheCropsAndTellsOfTheChosenOne() throws Exception {
        ActionFactory shelf = null;
        for (ActionFactory npc : LevelManager.npcs) {
            // The last NPC of template 9 is used; with none, activate throws NullPointerException.
            if (npc.templateId == 9) {
                shelf = npc;
            }
        }
        // what OK does next to it
        shelf.activate();
        // Screen 27 lists five entries; down and fire show the second one's text.
        GameHarness.waitFor(() -> GameScreen.screenState == 27 && GameScreen.getInstance().entries.size() == 5);
        assertEquals("C\u00e1ch tr\u1ed3ng C\u00e0 r\u1ed1t", ((GuideEntry) GameScreen.getInstance().entries.elementAt(1)).lines[0]);
        press(GameCanvas.keyDown);
        press(GameCanvas.keyFire);
        assertEquals("C\u00e0 r\u1ed1t: thu ho\u1ea1ch sau 15 ph\u00fat, m\u1ed7i l\u1ea7n \u0111\u01b0\u1ee3c 4 kinh nghi\u1ec7m", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        press(GameCanvas.keyRightSoft);
        // The right soft key closes straight back to no screen (-1).
        assertEquals(-1, GameScreen.screenState);
    }

    // creates a FAM through its form: name, badge 1, slogan
    String createFam() throws Exception {
        // Uses the current count without incrementing it, so the name follows this test's last
        // number.
        String fam = "Fam" + count;
        menu("FAM", GameResources.familyActions[1]);
        GameHarness.waitFor(() -> GameScreen.screenState == 40);
        GameHarness.type(fam);
        // Down moves to the badge row, right picks badge 1, down moves to the slogan.
        press(GameCanvas.keyDown);
        press(GameCanvas.keyRight);
        press(GameCanvas.keyDown);
        GameHarness.type("Cung lam giau");
        press(GameCanvas.keyFire);
        assertEquals("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 t\u1ea1o FAM th\u00e0nh c\u00f4ng", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        return fam;
    }

    // the id and the member count of the FAM in the list a peer asks for (-40 {1})
    static int[] famId(Peer peer, String fam) throws Exception {
        // Asks for the FAM list with type -40, subtype 1.
        peer.send(-40, o -> o.writeByte(1));
        DataInputStream list = peer.expect(-40, 1);
        // Entries are read as id, name, member byte until the name matches; an absent name runs
        // into the end of the data.
        while (true) {
            int id = list.readInt();
            String listed = list.readUTF();
            int members = list.readByte();
            if (listed.equals(fam)) {
                return new int[]{id, members};
            }
        }
    }

    @Test
    public void aFamIsCreatedFromItsFormWithANameTheServerHasNotSeen() throws Exception {
        menu("FAM", GameResources.familyActions[1]);
        GameHarness.waitFor(() -> GameScreen.screenState == 40);
        // Fire on the empty form is refused; the form is then closed directly before createFam
        // opens it again.
        press(GameCanvas.keyFire);
        assertEquals("Xin \u0111i\u1ec1n \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin!", GameHarness.dialogText());
        press(GameCanvas.keyFire);
        GameScreen.getInstance().closeScreen();
        String fam = createFam();
        // The creator's guild rank is 2, and the new FAM lists one member.
        assertEquals(2, Player.current().guildRank);
        Peer peer = new Peer();
        assertEquals(1, famId(peer, fam)[1]);
        // A create request: name, slogan, badge byte. The upper-case copy of the existing name is
        // refused as taken.
        peer.send(-40, o -> {
            o.writeByte(0);
            o.writeUTF(fam.toUpperCase());
            o.writeUTF("");
            o.writeByte(0);
        });
        assertEquals("T\u00ean FAM " + fam.toUpperCase() + " \u0111\u00e3 c\u00f3", peer.message());
        menu("FAM", GameResources.familyActions[0]);
        GameHarness.waitFor(() -> GameScreen.screenState == 42);
        // Right moves to the requests tab, which is empty, so its right command is the empty-list
        // close action.
        press(GameCanvas.keyRight);
        assertTrue(GameScreen.getInstance().rightCommand.action instanceof EmptyMessagesCloseAction);
    }

    @Test
    public void theFamStorageTakesFromTheBagGivesBackAndTheMembersDiaryRecordsIt() throws Exception {
        String fam = createFam();
        menu("FAM", "Kho Fam");
        GameHarness.waitFor(() -> GameScreen.screenState == 44);
        // four slots, and the owner's fifth that opens one more
        assertEquals(5, GameScreen.storageItems.length);
        press(GameCanvas.keyDown);
        // The cursor is in tab 0 after moving down.
        assertEquals(0, GameScreen.currentTab);
        press(GameCanvas.keyFire);
        // A backspace character then 2; storing 2 leaves 4 in the bag, so it held 6.
        GameHarness.type("\b2");
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.storageItems[0].count == 2 && GameScreen.items[0].count == 4);
        assertEquals("H\u1ea1t gi\u1ed1ng N\u1ea5m v\u00e0ng", GameScreen.storageItems[0].name);
        press(GameCanvas.keyUp);
        while (GameScreen.selectedIndex != 0) {
            press(GameCanvas.keyLeft);
        }
        // Left until index 0, then taking 1 back gives storage 1 and bag 5.
        press(GameCanvas.keyFire);
        GameHarness.type("\b1");
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.storageItems[0].count == 1 && GameScreen.items[0].count == 5);
        press(GameCanvas.keyRightSoft);
        menu("FAM", GameResources.familyDiaryTabs[0]);
        // Diary tab 0 holds only the founding line; the next tab logs the deposit and the
        // withdrawal.
        GameHarness.waitFor(() -> GameScreen.screenState == 7 && GameScreen.getInstance().entries.size() == 1);
        assertEquals(name + " l\u1eadp FAM " + fam + "|", lines(GameScreen.getInstance().entries));
        press(GameCanvas.keyRight);
        GameHarness.waitFor(() -> GameScreen.getInstance().entries.size() == 2);
        assertEquals(name + " c\u1ea5t 2 H\u1ea1t gi\u1ed1ng N\u1ea5m v\u00e0ng|" + name + " l\u1ea5y 1 H\u1ea1t gi\u1ed1ng N\u1ea5m v\u00e0ng|",
                lines(GameScreen.getInstance().entries));
    }

    @Test
    public void theFamOwnerPostsTheNoticeAcceptsARequestAndManagesTheMember() throws Exception {
        String fam = createFam();
        Peer peer = new Peer();
        int famId = famId(peer, fam)[0];
        // Type -40, subtype 2 asks to join the FAM with this id.
        peer.send(-40, o -> {
            o.writeByte(2);
            o.writeInt(famId);
        });
        assertEquals("\u0110\u00e3 g\u1eedi y\u00eau c\u1ea7u gia nh\u1eadp FAM " + fam, peer.message());
        menu("FAM", GameResources.familyActions[0]);
        GameHarness.waitFor(() -> GameScreen.screenState == 42);
        // On the notice screen typing and fire post the notice, which becomes its first detail
        // line.
        GameHarness.type("Hop luc 8h");
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> "Hop luc 8h".equals(GameScreen.getInstance().detailLines[0]));
        press(GameCanvas.keyRight);
        assertEquals(peer.name + " xin gia nh\u1eadp FAM|", lines(GameScreen.choices));
        press(GameCanvas.keyFire);
        // Acceptance sends the peer type -40, subtype 0: id, a string, a byte, then a byte of 0.
        DataInputStream joined = peer.expect(-40, 0);
        assertEquals(peer.id, joined.readInt());
        joined.readUTF();
        joined.readByte();
        assertEquals(0, joined.readByte());
        assertEquals("B\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c nh\u1eadn v\u00e0o FAM " + fam, peer.notice());
        press(GameCanvas.keyRightSoft);
        menu("FAM", GameResources.familyActions[2]);
        GameHarness.waitFor(() -> GameScreen.screenState == 41);
        // Down until the selected FAM is this one, found by id.
        while (((RankEntry) GameScreen.choices.elementAt(GameScreen.selectedIndex)).id != famId) {
            press(GameCanvas.keyDown);
        }
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.screenState == 43);
        // Member count out of the limit, 2 of 20 after the peer joined.
        assertEquals("2/20", GameScreen.currentText);
        press(GameCanvas.keyDown);
        Location member = (Location) GameScreen.choices.elementAt(1);
        assertEquals(peer.name, member.name);
        assertTrue(member.canChat);
        press(GameCanvas.keyFire);
        assertTrue(GameScreen.getInstance().dialogOpen);
        // Right and fire pick the dialog's second option, which clears the member's chat right and
        // sends the peer another type -40, subtype 0.
        press(GameCanvas.keyRight);
        press(GameCanvas.keyFire);
        peer.expect(-40, 0);
        // FAM chat is type -13, subtype 2 with an int of 0 and the text; the muted peer is
        // refused.
        peer.send(-13, o -> {
            o.writeByte(2);
            o.writeInt(0);
            o.writeUTF("xin chao");
        });
        assertEquals("B\u1ea1n kh\u00f4ng \u0111\u01b0\u1ee3c chat trong FAM", peer.message());
        assertFalse(member.canChat);
        press(GameCanvas.keyLeftSoft);
        // The left soft key asks to confirm removing the named member; fire removes them, leaving
        // one in the list.
        assertTrue(GameHarness.dialogText().contains(peer.name));
        press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.choices.size() == 1);
        assertEquals("B\u1ea1n \u0111\u00e3 b\u1ecb tr\u1ee5c xu\u1ea5t kh\u1ecfi FAM " + fam, peer.notice());
    }

    @Test
    public void choosingAnotherFamInTheListAsksToJoinItAndItsOwnerIsTold() throws Exception {
        Peer owner = new Peer();
        // The owner creates a FAM named "Ho" plus its own name, badge 2; the reply is type -40,
        // subtype 0.
        owner.send(-40, o -> {
            o.writeByte(0);
            o.writeUTF("Ho" + owner.name);
            o.writeUTF("");
            o.writeByte(2);
        });
        owner.expect(-40, 0);
        menu("FAM", GameResources.familyActions[2]);
        GameHarness.waitFor(() -> GameScreen.screenState == 41);
        // Down until the selected entry's name matches; fire then sends the join request.
        while (!("Ho" + owner.name).equals(((RankEntry) GameScreen.choices.elementAt(GameScreen.selectedIndex)).name)) {
            press(GameCanvas.keyDown);
        }
        press(GameCanvas.keyFire);
        assertEquals("\u0110\u00e3 g\u1eedi y\u00eau c\u1ea7u gia nh\u1eadp FAM Ho" + owner.name, GameHarness.dialogText());
        assertEquals(name + " xin gia nh\u1eadp FAM", owner.notice());
    }
}
