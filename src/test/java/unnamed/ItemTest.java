/*
 * Each test starts from a new player, registered, logged in and standing on the farm with the
 * tutorial ended by start. It then drives the game through GameHarness key presses, taps and typed
 * text, and checks the result in GameScreen's static arrays: items for the bag, itemCards for the
 * worn equipment, amounts[0] for the money, and storageItems and extraItems for the other lists.
 * The helpers below reach a list (openList, openFeed), enter a quantity (buy), move the bag cursor
 * (pick) and hold a key down (walk). All tests share one emulator and one server, so the canvas is
 * restarted before each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import main.GameCanvas;

// The items: the bag and the equipment, the vending machine's lists, the quantity dialogs, the storage "Kho", gifts.
public class ItemTest {
    /**
     * Counts the players made in this JVM so each test registers a fresh name; the peer in
     * aBagItemIsGivenToAPlayerOnTheFarm reuses the same number.
     */
    private static int players;

    @Before
    public void start() throws Exception {
        GameHarness.start();
        // A dialog left open by the previous test is dismissed before the restart.
        if (GameCanvas.dialogLines != null) {
            GameHarness.press(GameCanvas.keyFire);
        }
        GameCanvas.restart();
        LoginScreen.getInstance().choose((byte) 5);
        // built before the login, which has it to fill (the first time it takes a while)
        GameScreen.getInstance();
        // The counter is incremented before use, so the first test registers "tuido1", the second
        // "tuido2", and so on.
        GameHarness.newPlayer("tuido" + ++players, "matkhau");
        // the tutorial a new character starts with, ended as its last step leaves it
        GameHarness.waitFor(() -> GameScreen.levelId == 0 && GameScreen.busy);
        // Unlike GameHarness.endTutorial, no screen is closed here; only the level changes.
        GameScreen.initLevel(100);
    }

    @Test
    public void theBagOpensWithTheStarKeyAndItsItemsAreUsedWornAndTakenOff() throws Exception {
        openList(1);
        buy(3, 2);
        buy(4, 1);
        GameHarness.press(GameCanvas.keyRightSoft);
        // keyMenu reaches the canvas as the '*' key code (see GameHarness.press), and screen state
        // 0 is the bag.
        GameHarness.press(GameCanvas.keyMenu);
        assertEquals(0, GameScreen.screenState);
        // Bought 2 and used one, so the slot's count must fall to 1.
        int bread = pick(23);
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.items[bread].count == 1);
        int hat = pick(24);
        GameHarness.press(GameCanvas.keyFire);
        // Wearing moves the item out of its bag slot, which is left with id -1, and into equipment
        // card 3.
        GameHarness.waitFor(() -> GameScreen.itemCards[3].id == 24);
        assertEquals("Nón lá", GameScreen.itemCards[3].name);
        assertEquals(-1, GameScreen.items[hat].id);
        // From the bag, up moves the cursor to the worn card; fire takes the item off and puts it
        // back in the same bag slot.
        GameHarness.press(GameCanvas.keyUp);
        assertEquals(3, GameScreen.selectedIndex);
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.items[hat].id == 24);
        assertEquals(-1, GameScreen.itemCards[3].id);
    }

    @Test
    public void onATouchScreenTheBagButtonOpensTheBagOnceATap() throws Exception {
        // The buttons are rebuilt after touch mode is switched on; the finally block turns it off
        // again so later tests run with keys.
        GameCanvas.touchMode = true;
        GameScreen.getInstance().createButtons();
        try {
            int size = GameResources.keyboardSprite.frameWidth;
            // The point is the centre of a square button of keyboardSprite's frame width, 5 pixels
            // in from the right edge and 75 pixels below one frame height.
            GameHarness.tap(GameScreen.screenWidth - 5 - size / 2, GameResources.keyboardSprite.frameHeight + 75 + size / 2);
            assertEquals(0, GameScreen.screenState);
            GameHarness.press(GameCanvas.keyRightSoft);
            GameHarness.press(GameCanvas.keyUp);
            // A single tap must leave the bag open only once, so one right soft key and one up
            // press return the screen state to -1.
            assertEquals(-1, GameScreen.screenState);
        } finally {
            GameCanvas.touchMode = false;
        }
    }

    @Test
    public void anItemWithFewDaysLeftIsRenewedAndTheLastSlotOpensAnother() throws Exception {
        openList(1);
        buy(4, 1);
        GameHarness.press(GameCanvas.keyRightSoft);
        GameHarness.press(GameCanvas.keyMenu);
        int hat = pick(24);
        // The left command is set only once the cursor rests on the item, so the test waits for it
        // before pressing.
        GameHarness.waitFor(() -> GameScreen.getInstance().leftCommand.action instanceof UseItemAction);
        // the cell with its stars and days left, in the bag and with the details
        GameScreen.getInstance().paint(Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight).getGraphics());
        GameHarness.press(GameCanvas.keyLeftSoft);
        // After renewal the hat's expiry reads 30.
        GameHarness.waitFor(() -> ((ItemCard) GameScreen.items[hat]).expiry == 30);
        int slots = GameScreen.items.length;
        // Moving right until the cursor wraps to slot 0, then one left press, lands on the last
        // slot (slots - 1); fire there adds a slot.
        while (GameScreen.selectedIndex != 0) {
            GameHarness.press(GameCanvas.keyRight);
        }
        GameHarness.press(GameCanvas.keyLeft);
        assertEquals(slots - 1, GameScreen.selectedIndex);
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.items.length == slots + 1);
    }

    @Test
    public void discardingABagItemAsksFirst() throws Exception {
        openList(1);
        buy(0, 3);
        GameHarness.press(GameCanvas.keyRightSoft);
        GameHarness.press(GameCanvas.keyMenu);
        int slot = pick(20);
        // Here the left command is the discard action.
        GameHarness.waitFor(() -> GameScreen.getInstance().leftCommand.action instanceof OpenStoryCommand);
        GameHarness.press(GameCanvas.keyLeftSoft);
        assertEquals(GameResources.discardItemConfirm, GameHarness.dialogText());
        // The right soft key cancels the confirmation, so the item stays in its slot.
        GameHarness.press(GameCanvas.keyRightSoft);
        assertEquals(20, GameScreen.items[slot].id);
        GameHarness.press(GameCanvas.keyLeftSoft);
        GameHarness.dialogText();
        // The second time, fire confirms and the slot empties to id -1.
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.items[slot].id == -1);
    }

    @Test
    public void theVendingMachineSellsAListAndBuysBagItemsBack() throws Exception {
        openList(0);
        assertEquals("Hạt giống", GameScreen.currentText);
        GameHarness.press(GameCanvas.keyRightSoft);
        openList(1);
        buy(0, 3);
        // amounts[0] is the money after buying 3 of the first goods item.
        assertEquals(985, GameScreen.amounts[0]);
        // Two down presses leave the list for the bag, on its first tab.
        GameHarness.press(GameCanvas.keyDown);
        GameHarness.press(GameCanvas.keyDown);
        assertEquals(0, GameScreen.currentTab);
        int slot = pick(20);
        int count = GameScreen.items[slot].count;
        GameHarness.press(GameCanvas.keyFire);
        // One backspace erases the dialog's single default digit before typing 2.
        GameHarness.type("\b2");
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.items[slot].count == count - 2);
        // Selling 2 raises the money from 985 to 989, so each brings back 2.
        GameHarness.waitFor(() -> GameScreen.amounts[0] == 989);
    }

    @Test
    public void theQuantityDialogsKeepTheirRules() throws Exception {
        openList(1);
        // Fire with no buy before it opens the quantity dialog; erasing its digit and confirming
        // leaves it empty.
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.type("\b");
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Nhập số lượng", GameHarness.dialogText());
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.type("200");
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Chỉ được phép nhập số <=127", GameHarness.dialogText());
        // An entry over 127 is clamped to "127" in the field itself.
        assertEquals("127", GameScreen.getInstance().quantityInput.getText());
        GameHarness.press(GameCanvas.keyFire);
        // Three backspaces erase "127", so the field holds only "0".
        GameHarness.type("\b\b\b0");
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Số lượng phải lớn hơn 0", GameHarness.dialogText());
        GameHarness.press(GameCanvas.keyFire);
        buy(0, 3);
        GameHarness.press(GameCanvas.keyDown);
        GameHarness.press(GameCanvas.keyDown);
        String count = "" + GameScreen.items[pick(20)].count;
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.type("\b0");
        GameHarness.press(GameCanvas.keyFire);
        // In the sell dialog 0 is out of range; the message gives the count held, and the field is
        // reset to that count.
        assertEquals("0 < Số lượng <= " + count, GameHarness.dialogText());
        assertEquals(count, GameScreen.getInstance().quantityInput.getText());
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.press(GameCanvas.keyLeftSoft);
        // Two up presses go from the bag back to the goods list, where 11 of item 4 cost more than
        // the player has.
        GameHarness.press(GameCanvas.keyUp);
        GameHarness.press(GameCanvas.keyUp);
        buy(4, 11);
        assertEquals("Bạn không đủ tiền", GameHarness.dialogText());
    }

    @Test
    public void theAnimalDealersFeedListSellsFeedIntoTheBag() throws Exception {
        openFeed();
        assertEquals("C\u00e1m", GameScreen.extraItems[0].name);
        int money = GameScreen.amounts[0];
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.type("\b3");
        GameHarness.press(GameCanvas.keyFire);
        // 3 feed cost 15, so each costs 5.
        GameHarness.waitFor(() -> GameScreen.amounts[0] == money - 15);
        assertEquals(3, GameScreen.items[pick(25)].count);
    }

    @Test
    public void theGiftListOpensFromTheFeedListAndOneGiftOrAllAreTakenIntoTheBag() throws Exception {
        openFeed();
        GameHarness.press(GameCanvas.keyLeftSoft);
        // The left soft key in the feed list switches to the gift list, shown in screen state 2.
        GameHarness.waitFor(() -> GameScreen.screenState == 2 && !GameCanvas.loading);
        assertEquals("Quà tặng", GameScreen.currentText);
        assertEquals(2, GameScreen.extraItems[0].kind);
        GameScreen.getInstance().paint(Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight).getGraphics());
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.press(GameCanvas.keyFire);
        // Taking one gift leaves a single entry in the list.
        GameHarness.waitFor(() -> GameScreen.extraItems.length == 1 && !GameCanvas.loading);
        assertEquals("Gấu bông", GameScreen.extraItems[0].name);
        // The left soft key takes all that remain, which empties extraItems.
        GameHarness.press(GameCanvas.keyLeftSoft);
        GameHarness.waitFor(() -> GameScreen.extraItems.length == 0);
        String taken = "";
        for (BaseItem item : GameScreen.items) {
            taken += item.kind == 2 && item.id != -1 ? item.name + ";" : "";
        }
        // The bag is scanned from slot 0, so the gift taken first comes first.
        assertEquals("Hoa hồng;Gấu bông;", taken);
    }

    @Test
    public void theStorageTakesBagItemsGivesThemBackAndGrows() throws Exception {
        openList(1);
        buy(0, 3);
        GameHarness.press(GameCanvas.keyRightSoft);
        // Holding up, then left, brings the player next to the storage NPC (template 3), which
        // becomes the selected target.
        walk(GameCanvas.keyUp, () -> Player.current().y <= 212);
        walk(GameCanvas.keyLeft, () -> Player.current().x <= 180);
        GameHarness.waitFor(() -> GameScreen.selectedTarget instanceof ActionFactory && ((ActionFactory) GameScreen.selectedTarget).templateId == 3);
        GameHarness.press(GameCanvas.keyFire);
        // Screen state 8 is the storage; two down presses again go to the bag's first tab.
        GameHarness.waitFor(() -> GameScreen.screenState == 8);
        GameHarness.press(GameCanvas.keyDown);
        GameHarness.press(GameCanvas.keyDown);
        assertEquals(0, GameScreen.currentTab);
        int slot = pick(20);
        int count = GameScreen.items[slot].count;
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.type("\b2");
        GameHarness.press(GameCanvas.keyFire);
        // Depositing 2 fills storage slot 0 with 2 and takes 2 from the bag slot.
        GameHarness.waitFor(() -> GameScreen.storageItems[0].count == 2);
        assertEquals(count - 2, GameScreen.items[slot].count);
        while (GameScreen.selectedIndex != 0) {
            GameHarness.press(GameCanvas.keyLeft);
        }
        // Back to bag slot 0, up into the storage, and to its slot 0, where 1 is taken back.
        GameHarness.press(GameCanvas.keyUp);
        while (GameScreen.selectedIndex != 0) {
            GameHarness.press(GameCanvas.keyLeft);
        }
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.type("\b1");
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.items[slot].count == count - 1);
        assertEquals(1, GameScreen.storageItems[0].count);
        int slots = GameScreen.storageItems.length;
        // From storage slot 0, left wraps to the last slot; fire there adds one storage slot.
        GameHarness.press(GameCanvas.keyLeft);
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.storageItems.length == slots + 1);
    }

    @Test
    public void aBagItemIsGivenToAPlayerOnTheFarm() throws Exception {
        String friend = "banbe" + players;
        // The peer registers, logs in and makes a character over its own socket.
        GameHarness.Peer peer = new GameHarness.Peer(friend).withCharacter();
        try {
            // After the peer sends type -2 with byte 0 and this player's id, it appears in
            // otherPlayers.
            peer.send(-2, o -> {
                o.writeByte(0);
                o.writeInt(Player.current().id);
            });
            GameHarness.waitFor(() -> GameScreen.otherPlayers.size() > 0);
            walk(GameCanvas.keyDown, () -> Player.current().y >= 312);
            // The right soft key steps through targets; at most 9 presses, so a missing peer fails
            // at the assertion instead of looping forever.
            for (int i = 0; i < 9 && !(GameScreen.selectedTarget instanceof Player); i++) {
                GameHarness.press(GameCanvas.keyRightSoft);
            }
            assertEquals(friend, ((Player) GameScreen.selectedTarget).name);
            GameHarness.press(GameCanvas.keyFire);
            // Screen state 14 is the gift screen, which opens on the bag.
            assertEquals(14, GameScreen.screenState);
            int slot = pick(20);
            int count = GameScreen.items[slot].count;
            GameHarness.waitFor(() -> GameScreen.getInstance().centerCommand != null);
            GameHarness.press(GameCanvas.keyFire);
            assertEquals("Bạn đã tặng quà thành công", GameHarness.dialogText());
            assertEquals(count - 1, GameScreen.items[slot].count);
            String text = "";
            while (!text.contains("tặng bạn")) {
                // expect skips other message types; type -3 texts are read until the one naming
                // the gift comes.
                text = peer.expect(-3).readUTF();
            }
            assertEquals(Player.current().name + " đã tặng bạn Phân bón", text);
        } finally {
            // The socket is closed even on failure, so the peer does not linger into later tests.
            peer.socket.close();
        }
    }

    // The vending machine, the nearest on arriving at the farm: its menu, then list 0 (seeds) or 1 (goods).
    private static void openList(int list) throws Exception {
        // Template 21 is the vending machine, selected on arrival at the farm; the menu opens on
        // list 0, and one down press moves to list 1.
        GameHarness.waitFor(() -> GameScreen.selectedTarget instanceof ActionFactory && ((ActionFactory) GameScreen.selectedTarget).templateId == 21);
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameCanvas.menu != null);
        if (list == 1) {
            GameHarness.press(GameCanvas.keyDown);
        }
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.screenState == 2 && !GameCanvas.loading);
        // The list is drawn by the game screen, not by a separate screen.
        assertSame(GameScreen.getInstance(), GameCanvas.currentScreen);
    }

    // The animal dealer's menu, its feed list (st13).
    private static void openFeed() throws Exception {
        // Instead of walking, the player is placed 24 pixels below every NPC of template 1 (the
        // last one wins), and a target is chosen at once.
        for (ActionFactory npc : LevelManager.npcs) {
            if (npc.templateId == 1) {
                Player.current().x = npc.x;
                Player.current().y = npc.y + 24;
                GameScreen.selectTarget(0);
            }
        }
        GameHarness.waitFor(() -> GameScreen.selectedTarget instanceof ActionFactory && ((ActionFactory) GameScreen.selectedTarget).templateId == 1);
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameCanvas.menu != null);
        // From the menu's starting entry, one up press selects the feed list.
        GameHarness.press(GameCanvas.keyUp);
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.screenState == 13 && !GameCanvas.loading);
    }

    // Buys count of the index-th item of the open list (moving right only).
    private static void buy(int index, int count) throws Exception {
        // The money is read before buying, so the wait below ends on a price paid or on a dialog
        // such as a refusal.
        int money = GameScreen.amounts[0];
        while (GameScreen.selectedIndex != index) {
            GameHarness.press(GameCanvas.keyRight);
        }
        GameHarness.press(GameCanvas.keyFire);
        // One backspace clears the default digit; buy(3, 2) types backspace then "2".
        GameHarness.type("\b" + count);
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.waitFor(() -> GameScreen.amounts[0] != money || GameCanvas.dialogLines != null);
    }

    // Moves the bag's cursor to the slot of the item id (or to the slot id when there is none); the slot.
    private static int pick(int id) throws Exception {
        int slot = id;
        // The scan runs from the end, so the lowest slot with the id wins: id 20 in slots 2 and 5
        // gives 2. With no match, the id itself is used as the slot.
        for (int i = GameScreen.items.length - 1; i >= 0; i--) {
            if (GameScreen.items[i].id == id) {
                slot = i;
            }
        }
        while (GameScreen.selectedIndex != slot) {
            GameHarness.press(GameCanvas.keyRight);
        }
        return slot;
    }

    private static void walk(int key, GameHarness.Condition until) throws Exception {
        // A held key keeps the game loop moving the player; the finally block releases it even on
        // a timeout, so the player does not keep walking.
        GameCanvas.keyHeld[key] = true;
        try {
            GameHarness.waitFor(until);
        } finally {
            GameCanvas.keyHeld[key] = false;
        }
    }
}
