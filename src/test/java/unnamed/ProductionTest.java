/*
 * Plays production features of the farm game end to end, one JUnit test per feature, driving the
 * client through key presses and checking its static screen state and dialog text. Before each
 * test the client is restarted, a new account is registered and the bag is emptied. Tests put
 * items straight into the server's copy of the bag with give, which reaches server classes through
 * the harness's class loader under the server's lock and then has the session resend the bag.
 * talkTo, fireOn and stepFrom move the player and open NPC or creature menus. await and frames add
 * fixed sleeps of about 60 ms per frame so a screen can settle before the next key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import main.GameCanvas;

// Production: the task board, processing at the mill, cooking and recipes, hatching and pets, the fish pond,
// upgrading with the materials list, the lottery grid, the own stall, the craft box. Each test plays a new farmer, its bag emptied.
public class ProductionTest {
    /**
     * Shared by every test in the run, so each account name differs from every earlier one; JUnit
     * builds a new instance per test, so an instance field would restart at zero.
     */
    private static int players;
    /**
     * The account name give uses as the key into the server's accounts map.
     */
    private String user;

    @Before
    public void start() throws Exception {
        GameHarness.start();
        // A dialog left open by an earlier test is dismissed with fire before the restart.
        if (GameCanvas.dialogLines != null) {
            GameHarness.press(GameCanvas.keyFire);
        }
        GameCanvas.restart();
        LoginScreen.getInstance().choose((byte) 5);
        // Pre-increment, so the first test registers "sanxuat1", the next "sanxuat2".
        user = "sanxuat" + ++players;
        GameHarness.newPlayer(user, "matkhau");
        // initLevel(100) is only called once the client reports level 0.
        GameHarness.waitFor(() -> GameScreen.levelId == 0);
        GameScreen.initLevel(100);
        // A null name empties the whole bag; slot 0 with id -1 makes give's final wait pass once
        // the client shows slot 0 empty.
        give(0, -1, -1, null, 0, 0);
    }

    // Puts an item in the player's bag on the server, as got elsewhere (null: empties the bag), and has the server send the bag.
    private void give(int slot, int kind, int id, String name, int rank, int count) throws Exception {
        ClassLoader loader = GameHarness.serverLoader();
        Class<?> server = loader.loadClass("GameServer");
        // Arguments are passed in the order kind, id, name, rank, count, matching give's own
        // parameters.
        Constructor<?> item = loader.loadClass("GameServer$Item").getDeclaredConstructor(int.class, int.class, String.class, int.class, int.class);
        item.setAccessible(true);
        // Holding the server's lock keeps the bag write and the resend from interleaving with
        // server code that synchronizes on the same object.
        synchronized (GameHarness.field(server, "lock")) {
            // Looks the account up by this test's user name; an unregistered name gives null and
            // the next line fails.
            Object account = ((Map<?, ?>) GameHarness.field(server, "accounts")).get(user);
            Object[] bag = (Object[]) GameHarness.field(GameHarness.field(account, "hero"), "bag");
            if (name == null) {
                java.util.Arrays.fill(bag, null);
            } else {
                // Only the named slot is replaced; other slots keep what earlier calls put there.
                bag[slot] = item.newInstance(kind, id, name, rank, count);
            }
            Object session = GameHarness.field(account, "session");
            // getDeclaredMethod searches only the session's own runtime class, not its
            // superclasses.
            Method send = session.getClass().getDeclaredMethod("sendBag");
            send.setAccessible(true);
            send.invoke(session);
        }
        // Returns once client slot `slot` shows `id`; if the slot already held that id, this
        // passes before the resent bag arrives.
        GameHarness.waitFor(() -> GameScreen.items[slot].id == id);
    }

    // Walks up to the NPC of this template (walking clears the toolbar) and presses fire on it; then picks the menu's entry.
    private static void talkTo(int template, int entry) throws Exception {
        // The NPC is only approached with no screen (-1) and no menu open.
        await(() -> GameScreen.screenState == -1 && GameCanvas.menu == null);
        GameScreen.getInstance().toolbarEntries.removeAllElements();
        // Each NPC of the template is targeted in turn from 24 px below it, asserting the
        // selection each time; with several matches the last one stays selected, and with none the
        // player is not moved.
        for (ActionFactory npc : LevelManager.npcs) {
            if (npc.templateId == template) {
                Player.current().x = npc.x;
                Player.current().y = npc.y + 24;
                GameScreen.selectTarget(0);
                assertTrue(GameScreen.selectedTarget == npc);
            }
        }
        // Three frames (about 180 ms) let the client register the new position before fire.
        frames(3);
        GameHarness.press(GameCanvas.keyFire);
        // A negative entry skips the menu, for NPCs whose fire leads straight to a toolbar.
        if (entry >= 0) {
            await(() -> GameCanvas.menu != null);
            // Starting from the menu's first entry, entry 2 means two down presses before fire.
            for (int i = 0; i < entry; i++) {
                GameHarness.press(GameCanvas.keyDown);
            }
            GameHarness.press(GameCanvas.keyFire);
        }
    }

    // Waits for the screen, then for the frame that opened it to end (its end clears the keys).
    private static void await(GameHarness.Condition c) throws Exception {
        GameHarness.waitFor(c);
        // Two frames is about 120 ms.
        frames(2);
    }

    private static void frames(int n) throws Exception {
        // Assumes about 60 ms per frame; n = 3 sleeps 180 ms.
        Thread.sleep(n * 60);
    }

    private static void closeDialog() throws Exception {
        GameHarness.press(GameCanvas.keyFire);
        await(() -> GameCanvas.dialogLines == null);
    }

    @Test
    public void theTaskBoardTakesADeliveryFromTheBagAndATaskCanBeGivenUp() throws Exception {
        // Two of kind 3, id 1 in slot 0, the amount the first task asks for.
        give(0, 3, 1, "Lúa", 0, 2);
        talkTo(214, -1);
        frames(3);
        // Three toolbar entries after approaching template 214 without a menu.
        assertEquals(3, GameScreen.getInstance().toolbarEntries.size());
        GameHarness.press(GameCanvas.keyFire);
        await(() -> GameScreen.screenState == 30 && !GameCanvas.loading);
        // Three tasks on the board, one per decoration.
        assertEquals(3, GameScreen.decorations.length);
        // Coins before delivering, so the reward can be checked as a difference.
        int dina = GameScreen.amounts[0];
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Hoàn thành nhiệm vụ Giao 2 Lúa: +50 xu", GameHarness.dialogText());
        // Delivery adds 50 to amounts[0], clears task 0 (id -1) and removes both items from slot
        // 0.
        assertEquals(dina + 50, GameScreen.amounts[0]);
        assertEquals(-1, GameScreen.decorations[0].id);
        assertEquals(-1, GameScreen.items[0].id);
        closeDialog();
        // Right moves to the second task, which the bag cannot fill.
        GameHarness.press(GameCanvas.keyRight);
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Bạn chưa đủ hàng để giao: Giao 1 Gạo", GameHarness.dialogText());
        closeDialog();
        // The third task is refused with a different message.
        GameHarness.press(GameCanvas.keyRight);
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Cần đạt cấp 3 để nhận nhiệm vụ này", GameHarness.dialogText());
        closeDialog();
        // The right soft key drops a task, shrinking the board from 3 to 2.
        GameHarness.press(GameCanvas.keyRightSoft);
        GameHarness.waitFor(() -> GameScreen.decorations.length == 2);
        GameHarness.press(GameCanvas.keyLeftSoft);
        GameHarness.waitFor(() -> GameScreen.screenState != 30);
    }

    @Test
    public void theMillListsWhatTheBagCanMakeAndMillsTheCountTyped() throws Exception {
        // Four raw items, enough for 2 but not 5 of the product.
        give(0, 3, 1, "Lúa", 0, 4);
        talkTo(2, 0);
        await(() -> GameScreen.screenState == 24 && !GameCanvas.loading);
        assertEquals("Gạo", GameScreen.getInstance().entries.elementAt(0));
        // The first listed product has id 2; the second entry's id is negative.
        assertEquals(2, GameScreen.entryIds[0]);
        assertEquals(-3, GameScreen.entryIds[1]);
        GameHarness.press(GameCanvas.keyFire);
        await(() -> GameScreen.getInstance().showingDetail && !GameCanvas.loading);
        // Once the detail view opens, bag item 0's slot field reads 1.
        assertEquals(1, GameScreen.items[0].slot);
        GameScreen.getInstance().quantityInput.setText("5");
        GameHarness.press(GameCanvas.keyLeftSoft);
        // Asking for 5 with four inputs in the bag is refused and nothing changes.
        assertEquals("Không đủ nguyên liệu để làm 5 Gạo", GameHarness.dialogText());
        closeDialog();
        GameScreen.getInstance().quantityInput.setText("2");
        GameHarness.press(GameCanvas.keyLeftSoft);
        assertEquals("Bạn nhận được 2 Gạo", GameHarness.dialogText());
        // Asking for 2 uses up all four inputs, so slot 0 now holds the product with count 2.
        assertEquals("Gạo", GameScreen.items[0].name);
        assertEquals(2, GameScreen.items[0].count);
        closeDialog();
        GameHarness.press(GameCanvas.keyRightSoft);
        talkTo(2, 0);
        await(() -> GameScreen.screenState == 24 && !GameCanvas.loading);
        // Reopened with nothing to mill, the list starts on a negative id and no detail is shown.
        assertTrue(!GameScreen.getInstance().showingDetail && GameScreen.entryIds[0] < 0);
    }

    @Test
    public void cookingMixesTheMarkedIngredientsAndTheRecipeBookCooksAKnownDish() throws Exception {
        give(0, 3, 10, "Gạo", 0, 1);
        give(1, 3, 3, "Cà chua", 0, 2);
        talkTo(4, 0);
        await(() -> GameScreen.screenState == 20);
        GameHarness.press(GameCanvas.keyLeftSoft);
        // The left soft key with nothing marked only shows a prompt.
        assertEquals("Hãy chọn nguyên liệu để nấu", GameHarness.dialogText());
        closeDialog();
        // Fire marks slot 0, right moves on and fire marks slot 1; both slot fields then read 1.
        GameHarness.press(GameCanvas.keyFire);
        GameHarness.press(GameCanvas.keyRight);
        GameHarness.press(GameCanvas.keyFire);
        assertEquals(1, GameScreen.items[0].slot);
        assertEquals(1, GameScreen.items[1].slot);
        GameHarness.press(GameCanvas.keyLeftSoft);
        // The dish replaces slot 0 in the bag.
        assertEquals("Bạn nhận được 1 Cơm chiên", GameHarness.dialogText());
        assertEquals("Cơm chiên", GameScreen.items[0].name);
        closeDialog();
        GameHarness.press(GameCanvas.keyRightSoft);
        // Entry 1 of the same NPC opens the recipe book (screen 21).
        talkTo(4, 1);
        await(() -> GameScreen.screenState == 21 && !GameCanvas.loading);
        // The first entry has a positive id and the second a negative one.
        assertTrue(GameScreen.entryIds[0] > 0 && GameScreen.entryIds[1] < 0);
        GameHarness.press(GameCanvas.keyDown);
        GameHarness.press(GameCanvas.keyFire);
        // The second entry is refused as a recipe not yet known.
        assertEquals("Bạn chưa biết công thức món này. Hãy tự nấu thử ở bếp", GameHarness.dialogText());
        closeDialog();
        GameHarness.press(GameCanvas.keyUp);
        GameHarness.press(GameCanvas.keyFire);
        await(() -> GameScreen.getInstance().showingDetail && !GameCanvas.loading);
        GameHarness.press(GameCanvas.keyLeftSoft);
        // The known dish is now refused because cooking used the ingredients.
        assertEquals("Không đủ nguyên liệu để làm 1 Cơm chiên", GameHarness.dialogText());
    }

    @Test
    public void anEggIsHatchedAndTheChickShowsAmongThePets() throws Exception {
        // Entry 4 of template 1 with an empty bag only shows the no-egg message.
        talkTo(1, 4);
        assertEquals(GameResources.noEggMessage, GameHarness.dialogText());
        closeDialog();
        // Kind 4, id 111, rank 2, one egg.
        give(0, 4, 111, "Trứng gà", 2, 1);
        talkTo(1, 4);
        await(() -> GameScreen.screenState == 29);
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Trứng gà đang được ấp, 3 ngày nữa sẽ nở thành Gà con", GameHarness.dialogText());
        // Hatching removes the egg from slot 0.
        assertEquals(-1, GameScreen.items[0].id);
        closeDialog();
        GameHarness.press(GameCanvas.keyRightSoft);
        talkTo(1, 2);
        await(() -> GameScreen.screenState == 26 && !GameCanvas.loading);
        // Entry 2 opens the pet list (screen 26) holding one choice, named for the hatched animal.
        assertEquals(1, GameScreen.choices.size());
        assertEquals("Gà con", ((ItemData) GameScreen.choices.elementAt(0)).name);
    }

    @Test
    public void aFishIsLetIntoThePondAndFedWithFishFoodOnly() throws Exception {
        talkTo(5, 0);
        // With no fish in the bag, entry 0 of template 5 only shows a message.
        assertEquals(GameResources.noFishMessage, GameHarness.dialogText());
        closeDialog();
        // Slots 0 and 3 hold kind 6 items, slot 1 fish food and slot 2 a kind 3 item; feeding
        // checks pick among these.
        give(0, 6, 1, "Cá chép", 0, 1);
        give(1, 4, 140, "Thức ăn cho cá", 3, 2);
        give(2, 3, 1, "Lúa", 0, 1);
        give(3, 6, 2, "Cá rô", 0, 1);
        talkTo(5, 0);
        await(() -> GameScreen.screenState == 31);
        GameHarness.press(GameCanvas.keyFire);
        // Fire releases the first fish; the pond now counts one.
        assertEquals("Bạn đã thả Cá chép xuống hồ. Hồ có 1 con cá", GameHarness.dialogText());
        closeDialog();
        // the list shows the bag after the release
        assertEquals(1, GameScreen.getInstance().entries.size());
        assertEquals("Cá rô", ((BaseItem) GameScreen.getInstance().entries.elementAt(0)).name);
        GameHarness.press(GameCanvas.keyRightSoft);
        talkTo(5, 1);
        // Entry 1 opens feeding (screen 37); two rights move from slot 0 to slot 2.
        await(() -> GameScreen.screenState == 37);
        GameHarness.press(GameCanvas.keyRight);
        GameHarness.press(GameCanvas.keyRight);
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Cá không ăn được Lúa", GameHarness.dialogText());
        closeDialog();
        GameHarness.press(GameCanvas.keyLeft);
        // Left moves back to slot 1, the fish food, which is accepted.
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Bạn đã cho 1 con cá ăn", GameHarness.dialogText());
        // Feeding one fish takes one food, 2 down to 1.
        assertEquals(1, GameScreen.items[1].count);
    }

    @Test
    public void anItemIsUpgradedWithTheStoneChosenInTheMaterialsList() throws Exception {
        talkTo(6, 0);
        // With no gear in the bag the upgrade entry only shows a message.
        assertEquals("Bạn không có đồ để nâng cấp. Vui lòng mua đồ tại Quản lý cửa hàng ở Thị trấn", GameHarness.dialogText());
        closeDialog();
        // Kind 0, id 5, one piece of gear in slot 0.
        give(0, 0, 5, "Mũ rơm", 0, 1);
        talkTo(6, 0);
        await(() -> GameScreen.screenState == 33);
        GameHarness.press(GameCanvas.keyFire);
        assertEquals("Bạn không có đá nâng cấp", GameHarness.dialogText());
        closeDialog();
        // The stone arrives while screen 33 stays open; fire then opens a menu whose first entry
        // leads to the materials list.
        give(1, 4, 150, "Đá nâng cấp", 5, 1);
        GameHarness.press(GameCanvas.keyFire);
        await(() -> GameCanvas.menu != null);
        GameHarness.press(GameCanvas.keyFire);
        await(() -> GameScreen.screenState == 34 && !GameCanvas.loading);
        // The materials list (screen 34) has five entries.
        assertEquals(5, GameScreen.getInstance().entries.size());
        GameHarness.press(GameCanvas.keyFire);
        assertEquals(GameResources.upgradeSuccess, GameHarness.dialogText());
        // The gear's value reads 5, the same number as the stone's rank, and the stone is gone
        // from slot 1.
        assertEquals(5, ((ItemCard) GameScreen.items[0]).value);
        assertEquals(-1, GameScreen.items[1].id);
    }

    @Test
    public void aFarmItemChosenInTheSmithsListGoesOnTheFarm() throws Exception {
        // Kind 4, id 63, rank 8; entry 2 of template 6 lists it as the one farm item.
        give(0, 4, 63, "Máy tưới", 8, 1);
        talkTo(6, 2);
        await(() -> GameScreen.screenState == 32);
        assertEquals(1, GameScreen.getInstance().entries.size());
        // The purchase cell starts empty and holds id 63 after fire, with the item gone from the
        // bag.
        assertEquals(-1, LevelManager.purchaseCell.id);
        GameHarness.press(GameCanvas.keyFire);
        await(() -> LevelManager.purchaseCell.id == 63 && !GameCanvas.loading);
        assertEquals("Máy tưới", LevelManager.purchaseCell.name);
        assertEquals(-1, GameScreen.items[0].id);
    }

    @Test
    public void aLotteryTicketFromTheBagOpensTheGridAndIsUsedByTheDraw() throws Exception {
        give(0, 4, 160, "Vé số", 9, 1);
        // The menu key only works with no screen open; it opens screen 0, whose first entry is the
        // lottery grid (screen 35).
        await(() -> GameScreen.screenState == -1);
        GameHarness.press(GameCanvas.keyMenu);
        await(() -> GameScreen.screenState == 0);
        frames(2);
        GameHarness.press(GameCanvas.keyFire);
        await(() -> GameScreen.screenState == 35);
        assertEquals(8, GameScreen.getInstance().entries.size());
        GameHarness.press(GameCanvas.keyFire);
        String result = GameHarness.dialogText();
        // The draw is random, so either result text is accepted, but the ticket is used either
        // way.
        assertTrue(result, result.matches("Bạn trúng \\d+ xu|Chúc bạn may mắn lần sau"));
        assertEquals(-1, GameScreen.items[0].id);
        closeDialog();
        GameHarness.press(GameCanvas.keyFire);
        // A second draw with no ticket left is refused.
        assertEquals("Bạn không còn vé số", GameHarness.dialogText());
        closeDialog();
        GameHarness.press(GameCanvas.keyRightSoft);
        GameHarness.waitFor(() -> GameScreen.screenState == -1);
    }

    @Test
    public void theStallListsABagItemAtItsPriceAndGivesItBack() throws Exception {
        // Five items in slot 0 to list at the stall.
        give(0, 3, 1, "Lúa", 0, 5);
        talkTo(7, 0);
        await(() -> GameScreen.screenState == 12 && !GameCanvas.loading);
        // Three free stall places out of four slots.
        assertEquals(3, GameScreen.extraCount);
        assertEquals(4, GameScreen.extraItems.length);
        // Down moves onto the bag; fire on its item opens the listing dialog.
        GameHarness.press(GameCanvas.keyDown);
        frames(2);
        GameHarness.press(GameCanvas.keyFire);
        assertTrue(GameScreen.getInstance().dialogOpen);
        GameHarness.press(GameCanvas.keyFire);
        // Fire with no price entered only shows a prompt.
        assertEquals("Nhập giá tiền", GameHarness.dialogText());
        closeDialog();
        GameScreen.getInstance().quantityInput.setText("2");
        GameScreen.getInstance().priceInput.setText("30");
        GameHarness.press(GameCanvas.keyFire);
        // Listing 2 at 30 puts them in stall slot 0, leaves 3 in the bag and drops the free count
        // from 3 to 2.
        await(() -> GameScreen.extraItems[0].id == 1 && GameScreen.extraCount == 2);
        assertEquals(2, GameScreen.extraItems[0].count);
        assertEquals(3, GameScreen.items[0].count);
        GameHarness.press(GameCanvas.keyLeftSoft);
        // The left soft key changes the free count to 5.
        await(() -> GameScreen.extraCount == 5);
        GameHarness.press(GameCanvas.keyUp);
        frames(2);
        GameHarness.press(GameCanvas.keyFire);
        // Taking the listing back empties stall slot 0; the 2 items come back into bag slot 1, not
        // onto slot 0's 3.
        await(() -> GameScreen.extraItems[0].id == -1);
        assertEquals(2, GameScreen.items[1].count);
        GameHarness.press(GameCanvas.keyRightSoft);
        // The right soft key returns to screen 0, not to the map.
        await(() -> GameScreen.screenState == 0);
    }

    @Test
    public void theCraftBoxTakesStonesGivesThemBackAndMakesALuckyStoneOfThree() throws Exception {
        // Three stones in slot 0 and a kind 3 item in slot 1, which the box must refuse.
        give(0, 4, 150, "Đá nâng cấp", 5, 3);
        give(1, 3, 1, "Lúa", 0, 1);
        talkTo(6, 1);
        await(() -> GameScreen.screenState == 25 && !GameCanvas.loading);
        // The craft box screen (25) has five box slots.
        assertEquals(5, GameScreen.extraItems.length);
        // Down and right put the cursor on bag slot 1; the left soft key tries to box it.
        GameHarness.press(GameCanvas.keyDown);
        GameHarness.press(GameCanvas.keyRight);
        frames(2);
        GameHarness.press(GameCanvas.keyLeftSoft);
        assertEquals("Chỉ bỏ được đá và vật phẩm vào hộp", GameHarness.dialogText());
        closeDialog();
        GameHarness.press(GameCanvas.keyLeft);
        frames(2);
        GameHarness.press(GameCanvas.keyLeftSoft);
        // Each left soft key on bag slot 0 moves one stone into the next free box slot, 3 down to
        // 2 here.
        await(() -> GameScreen.extraItems[0].id == 150 && GameScreen.items[0].count == 2);
        GameHarness.press(GameCanvas.keyLeftSoft);
        await(() -> GameScreen.extraItems[1].id == 150);
        GameHarness.press(GameCanvas.keyUp);
        GameHarness.press(GameCanvas.keyRight);
        frames(2);
        // Fire on box slot 1 gives its stone back, so the bag count stays 2 after the second stone
        // went in and came out.
        GameHarness.press(GameCanvas.keyFire);
        await(() -> GameScreen.extraItems[1].id == -1 && GameScreen.items[0].count == 2);
        GameHarness.press(GameCanvas.keyDown);
        GameHarness.press(GameCanvas.keyLeft);
        frames(2);
        // The stone goes back into box slot 1 before crafting.
        GameHarness.press(GameCanvas.keyLeftSoft);
        await(() -> GameScreen.extraItems[1].id == 150);
        GameHarness.press(GameCanvas.keyLeftSoft);
        // Crafting empties box slot 0 and the product appears in bag slot 0.
        assertEquals("Chế tạo thành công: Đá may mắn", GameHarness.dialogText());
        assertEquals(-1, GameScreen.extraItems[0].id);
        assertEquals("Đá may mắn", GameScreen.items[0].name);
    }

    // A step from this position, as the server sees it (the farm path's east end leads into the wild, the wild path's west end home).
    private static void stepFrom(int x, int y) throws Exception {
        Player.current().x = x;
        Player.current().y = y;
        // Only the server's view changes here: sendSync reports the new position so the server can
        // move the player between maps.
        NetworkClient.getInstance().sendSync();
    }

    // Stands by the creature, as a walk that stops there would, and presses fire on its menu's one entry.
    private static void fireOn(Boss creature) throws Exception {
        // Waits for no screen and no dialog before aiming at the creature.
        await(() -> GameScreen.screenState == -1 && GameCanvas.dialogLines == null);
        // Retried on each poll: the player is put on the creature and turned, direction stepping
        // 2, -1, 0, 1, 2, until the creature is the selected target with exactly one toolbar
        // entry.
        GameHarness.waitFor(() -> {
            Player.current().x = creature.x;
            Player.current().y = creature.y;
            // facing a plot, the plot's menu comes first: turn
            Player.current().direction = (byte) (Player.current().direction == 2 ? -1 : Player.current().direction + 1);
            GameScreen.updateScreen();
            return GameScreen.selectedTarget == creature && GameScreen.getInstance().toolbarEntries.size() == 1;
        });
        GameHarness.press(GameCanvas.keyFire);
    }

    @Test
    public void aWildAnimalIsBattledWithThreeMovesAndAWonOneIsInTheListAtHome() throws Exception {
        // Position 828,192 leads into the wild, where mode becomes 3 and wild animals are listed.
        stepFrom(828, 192);
        await(() -> LevelManager.mode == 3 && GameScreen.wildAnimals != null && GameScreen.wildAnimals.size() > 0);
        Boss wild = (Boss) GameScreen.wildAnimals.elementAt(0);
        // Indexed by scene: score above zero picks 0, below zero 1, zero 2.
        String[] messages = {GameResources.battleWonMessage, GameResources.battleRetryMessage, GameResources.battleLostMessage};
        int scene = -1;
        // Up to 40 battles, stopping at the first one that scores above zero.
        for (int round = 0; round < 40 && scene != 0; round++) {
            fireOn(wild);
            await(() -> GameScreen.screenState == 38);
            GameHarness.press(GameCanvas.keyLeftSoft);
            // The left soft key before any picks asks for all three moves.
            assertEquals("Hãy chọn đủ 3 ô", GameHarness.dialogText());
            closeDialog();
            // For slot s: fire, s rights, fire, then right to the next slot; the assertion below
            // shows this picks move s in slot s.
            for (int slot = 0; slot < 3; slot++) {
                GameHarness.press(GameCanvas.keyFire);
                for (int k = 0; k < slot; k++) {
                    GameHarness.press(GameCanvas.keyRight);
                }
                GameHarness.press(GameCanvas.keyFire);
                GameHarness.press(GameCanvas.keyRight);
            }
            GameHarness.press(GameCanvas.keyLeftSoft);
            String text = GameHarness.dialogText();
            short[] theirs = GameScreen.getInstance().requirements[1];
            int score = 0;
            for (int slot = 0; slot < 3; slot++) {
                assertEquals(slot, GameScreen.getInstance().requirements[0][slot]);
                // +1 when their move is one ahead of ours mod 3, -1 when one behind, else 0. For
                // our 0: theirs 1 gives (1-0+3)%3 = 1, +1; theirs 2 gives 2, then (0-2+3)%3 = 1,
                // -1; theirs 0 gives 0.
                score += (theirs[slot] - slot + 3) % 3 == 1 ? 1 : (slot - theirs[slot] + 3) % 3 == 1 ? -1 : 0;
            }
            scene = score > 0 ? 0 : score < 0 ? 1 : 2;
            assertEquals(messages[scene], text);
            closeDialog();
        }
        // Fails if no battle scored above zero in 40 rounds.
        assertEquals(0, scene);
        // Position 36,192 leads home, where the won animal joins the player's list.
        stepFrom(36, 192);
        await(() -> LevelManager.mode == 0 && Player.current().bosses != null && Player.current().bosses.size() == 1);
        Boss caught = (Boss) Player.current().bosses.elementAt(0);
        assertEquals(wild.name, caught.name);
        // The won animal's timer totals 20 seconds, for example 0 minutes 20 seconds.
        assertEquals(20, caught.minutes * 60 + caught.seconds);
        assertTrue(!caught.finished && GameScreen.activeSprites.contains(caught));
    }

    @Test
    public void aCaughtAnimalIsTakenAlongAndPutBackWhenItsTimeIsOver() throws Exception {
        // Adds two caught animals straight into the server's wild state for this account, under
        // the server lock.
        ClassLoader loader = GameHarness.serverLoader();
        Class<?> wildRequests = loader.loadClass("WildRequests");
        synchronized (GameHarness.field(loader.loadClass("GameServer"), "lock")) {
            Method wild = wildRequests.getDeclaredMethod("wild", loader.loadClass("GameServer$Hero"));
            wild.setAccessible(true);
            Object account = ((Map<?, ?>) GameHarness.field(loader.loadClass("GameServer"), "accounts")).get(user);
            // wild is static (invoked with null) and returns this hero's wild state, whose caught
            // list gets the two new entries.
            Object w = wild.invoke(null, GameHarness.field(account, "hero"));
            Constructor<?> caught = loader.loadClass("WildRequests$Caught").getDeclaredConstructor();
            caught.setAccessible(true);
            for (int i = 0; i < 2; i++) {
                Object c = caught.newInstance();
                Field kind = c.getClass().getDeclaredField("kind");
                kind.setAccessible(true);
                kind.set(c, i);
                Field tamedAt = c.getClass().getDeclaredField("tamedAt");
                tamedAt.setAccessible(true);
                // The first is tamed a minute from now and the second now, so at home the first
                // shows as unfinished and the second as finished.
                tamedAt.set(c, System.currentTimeMillis() + (i == 0 ? 60000 : 0));
                ((java.util.List<Object>) GameHarness.field(w, "caught")).add(c);
            }
        }
        GameScreen.goHome();
        await(() -> Player.current().bosses != null && Player.current().bosses.size() == 2);
        Boss taming = (Boss) Player.current().bosses.elementAt(0);
        assertTrue(!taming.finished && ((Boss) Player.current().bosses.elementAt(1)).finished);
        fireOn(taming);
        // Fire on the unfinished animal makes it the held one and takes it out of the list, 2 down
        // to 1.
        await(() -> Player.current().heldBoss != null && !GameCanvas.loading);
        assertEquals(taming.name, Player.current().heldBoss.name);
        assertEquals(1, Player.current().bosses.size());
        // it follows the player as the pet does (here after a walk of four tiles up)
        Boss held = Player.current().heldBoss;
        // Four tiles of 24 px up is 96 px; the held animal must follow within 40 px (Manhattan).
        Player.current().y -= 96;
        await(() -> Math.abs(held.x - Player.current().x) + Math.abs(held.y - Player.current().y) < 40);
        // A one-second timer and frameTick 0 make its time run out, clearing the held animal.
        Player.current().heldBoss.minutes = 0;
        Player.current().heldBoss.seconds = 1;
        GameScreen.frameTick = 0;
        await(() -> Player.current().heldBoss == null);
        GameScreen.goHome();
        // Going home again lists both, with the one put back second.
        await(() -> Player.current().bosses.size() == 2 && ((Boss) Player.current().bosses.elementAt(1)).name.equals(taming.name));
    }

    @Test
    public void aFishIsCaughtAtThePondInTheWildAndLandsInTheBag() throws Exception {
        // Kind 4, id 27, rank 10: the rod, in slot 0, so a catch lands in slot 1.
        give(0, 4, 27, "Cần câu nhỏ", 10, 1);
        stepFrom(828, 192);
        await(() -> LevelManager.mode == 3 && GameScreen.wildAnimals != null && GameScreen.wildAnimals.size() > 0);
        // a wild animal grazes beside the spot: there the rod is in hand, and fire casts
        Boss wild = (Boss) GameScreen.wildAnimals.elementAt(0);
        wild.x = 324;
        wild.y = 168;
        // three tiles west of the pond: walking east up to its shore takes the fishing spot
        stepFrom(264, 192);
        // Holding right walks the player east; the finally releases the key so it is not left
        // held.
        GameCanvas.keyHeld[GameCanvas.keyRight] = true;
        try {
            // Walking stops at x 324, 60 px east of the start, once the fishing spot reads 1.
            GameHarness.waitFor(() -> Player.current().fishingSpot == 1 && Player.current().x == 324);
        } finally {
            GameCanvas.keyHeld[GameCanvas.keyRight] = false;
        }
        GameHarness.press(GameCanvas.keyFire);
        // Fire casts, putting the player in state 16, which moves on to 18 when a catch can be
        // taken.
        assertEquals(16, Player.current().state);
        await(() -> Player.current().state == 18);
        GameHarness.press(GameCanvas.keyFire);
        String text = GameHarness.dialogText();
        // The catch is one of three kind-6 names, random, so any of them is accepted.
        assertTrue(text, text.matches("Bạn câu được Cá (chép|rô|trê)"));
        assertEquals(6, GameScreen.items[1].kind);
        // Slot 1's name is the dialog text after its fixed prefix.
        assertEquals(text.substring("Bạn câu được ".length()), GameScreen.items[1].name);
        // State 8 with fishing spot still 1 after landing the fish.
        await(() -> Player.current().state == 8 && Player.current().fishingSpot == 1);
        closeDialog();
        GameHarness.press(GameCanvas.keyLeft);
        // A step left leaves the spot, which resets to -1.
        assertEquals(-1, Player.current().fishingSpot);
    }
}
