package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class GameScreen extends BaseScreen {

    public static byte stage = 28;
    public static Vector activeSprites = new Vector();
    public static Vector fallbackTexts = new Vector();
    public static int selectedIndex2 = -1;

    public static int screenWidth, screenHeight, centerX, centerY, cursorY2, listY, centerY2, focusState;

    public static boolean isDebugMode = false;
    public static boolean paused = false;
    public static byte pageIndex;
    public static byte clockHour;
    public static byte clockMinute;
    public static byte mood;
    public static byte difficulty = 2;
    public static byte bonus = 1;
    public static byte penalty;
    public static byte frameCounter;
    public static long frameTick = 0L;
    public static int cameraX, cameraY;

    public static int clipX, clipY, clipWidth, clipHeight, gridX, gridY, panelWidth, panelHeight, panelX, originY;

    public static BaseItem[] items, extraItems, moreItems;
    public static int[] plotIndexes;

    public static boolean fromBonus;

    public static int currentWorldId = 0;
    public static String statusText = "";
    public static Vector effectList = new Vector();
    public static byte screenState = -1;
    public static byte currentTab;
    public static int selectedIndex;
    public Vector entries = new Vector();
    public Command leftButton;
    public Command homeCommand;
    public InputField leftPanel2;
    public InputField rightPanel;
    public boolean dialogOpen;
    private CommandEntry btnPlowCrop;
    private CommandEntry btnWater;
    private CommandEntry btnHarvest;
    private CommandEntry btnSell;
    private CommandEntry btnBuy;
    private CommandEntry btnUpgrade;
    private CommandEntry btnMove;
    private CommandEntry btnExtra;
    public Vector customers = new Vector();
    private int clipTop;
    public static byte lastState = -1;
    int customerIndex;
    public static Vector activeList;
    public static byte[] menuEnabled = new byte[]{-1, -1, -1};
    public static boolean dialogShown = false;
    public static int plantCursor;
    private static int harvestCursor;
    public static boolean[] flags;
    public static boolean busy = false;
    public static int counter;
    public static byte levelId = 100;
    private static short[][] cardSizes = new short[][]{{312, 264}, {312, 288}, {312, 288}, {216, 408}, {31, 336}, {348, 144}, {348, 144}, {288, 132}, {72, 144},
            {336, 240}, {384, 672}, {384, 672}, {204, 240}, {204, 240}, {576, 480}, {576, 480}, {120, 240}};
    public InputField extraPanel;

    public static Player findWorld(int id) {
        if (id == Player.current().id) {
            return Player.current();
        }
        byte i = 0;
        while (true) {
            if (i >= fallbackTexts.size()) {
                break;
            } else if (((Player) fallbackTexts.elementAt(i)).id == id) {
                return (Player) fallbackTexts.elementAt(i);
            } else {
                i++;
            }
        }
        return null;
    }

    public final void refreshCursor() {
        lastState = -1;
        customers.removeAllElements();
        if (LevelManager.mode == 0 || LevelManager.mode == 6 || LevelManager.mode == 7 || LevelManager.mode == 9) {
            if (levelId == 100) {
                if (LevelManager.mode == 7 || LevelManager.mode == 8 || LevelManager.mode == 9) {
                    rightButton = new Command((byte) 3, new OptionsCommand(this));
                } else {
                    if (currentWorldId == Player.current().id) {
                        rightButton = homeCommand;
                    } else {
                        rightButton = new Command((byte) 7, new RetryCommand(this));
                    }
                }
                leftSoftKey = leftButton;
            } else {
                leftSoftKey = rightButton = null;
            }

            System.gc();
            switch (Player.current().direction) {
                case -1: {
                    if (LevelManager.tileAt(Player.current().posX + 12, Player.current().posY) == 29) {
                        buildTileMenu(findPlotAt(Player.current().posX + 12, Player.current().posY));
                        return;
                    }
                }
                break;
                case 0: {
                    if (LevelManager.tileAt(Player.current().posX - 12, Player.current().posY) == 29) {
                        buildTileMenu(findPlotAt(Player.current().posX - 12, Player.current().posY));
                        return;
                    }
                }
                break;
                case 1: {
                    if (LevelManager.tileAt(Player.current().posX, Player.current().posY - 12) == 29) {
                        buildTileMenu(findPlotAt(Player.current().posX, Player.current().posY - 12));
                        return;
                    }
                }
                break;
                case 2: {
                    if (LevelManager.tileAt(Player.current().posX, Player.current().posY + 12) == 29) {
                        buildTileMenu(findPlotAt(Player.current().posX, Player.current().posY + 12));
                    }
                }
            }
        }
    }

    private static CellInfo findPlotAt(int x, int y) {
        int length = LevelManager.plots.length;
        int islandMinX = LevelManager.toCell(x);
        int islandMinY = LevelManager.toCell(y);

        for (byte i = 0; i < length; i++) {
            if (islandMinX == LevelManager.plots[i].cellX && islandMinY == LevelManager.plots[i].cellY) {
                if (LevelManager.plots[i].parentIndex != -1) {
                    lastState = LevelManager.plots[i].parentIndex;
                    return LevelManager.plots[lastState];
                }

                lastState = i;
                return LevelManager.plots[i];
            }
        }

        return null;
    }

    public final void buildMenu() {
        customerIndex = 0;
        customers = new Vector();

        if (menuEnabled[0] != -1) {
            customers.addElement(new CommandEntry((byte) 16, new FirstOptionAction(this)));
        }

        if (menuEnabled[1] != -1) {
            customers.addElement(new CommandEntry((byte) 17, new SecondOptionAction(this)));
        }

        if (menuEnabled[2] != -1) {
            customers.addElement(new CommandEntry((byte) 18, new ThirdOptionAction(this)));
        }

        layoutMenu();
    }

    public final void buildPlotMenu(Actor data) {
        customerIndex = 0;
        customers = new Vector();

        if (data.slot == -1) {
            return;
        }

        if (LevelManager.mode != 0 || currentWorldId == Player.current().id) {
            if (data.ready) {
                customers.addElement(new CommandEntry((byte) 8, new ActorReadyAction(this, data)));
            } else if (data.status == 1) {
                customers.addElement(new CommandEntry((byte) 9, new ActorStatusAction(this, data)));
            } else if (data.kind == 3) {
                customers.addElement(new CommandEntry((byte) 4, new ActorKindAction(this, data)));
            }

            if (data.phase == 0) {
                customers.addElement(new CommandEntry((byte) 10, new ActorStartAction(this, data)));
                if (data.kind == 1 && customers.size() == 1) {
                    customers.addElement(new CommandEntry((byte) 13, new ActorFollowUpAction(this, data)));
                }
            } else {
                customers.addElement(new CommandEntry((byte) 11, new ActorStopAction(this, data)));
            }

            if (!data.ready && data.status != 1 && (data.kind == 0 || data.kind == 1 || data.kind == 2)) {
                customers.addElement(new CommandEntry((byte) 15, new ActorTendAction(this, data)));
            }

            customers.addElement(new CommandEntry((byte) 12, new ActorDetailAction(this, data)));
            customers.addElement(new CommandEntry((byte) 14, new ActorRemoveAction(this, data)));
            layoutMenu();
        } else {
            // visiting another player's world
            if (data.ready) {
                customers.addElement(new CommandEntry((byte) 8, new VisitorReadyAction(this, data)));
            }
            if (data.status == 1) {
                customers.addElement(new CommandEntry((byte) 9, new VisitorStatusAction(this, data)));
            }
            if (data.phase == 0) {
                customers.addElement(new CommandEntry((byte) 10, new VisitorStartAction(this, data)));
            } else {
                customers.addElement(new CommandEntry((byte) 11, new VisitorStopAction(this, data)));
            }
            layoutMenu();
        }
    }

    private static boolean canSendAction() {
        if (LevelManager.mode == 0 || LevelManager.mode == 6) {
            return true;
        }

        if (Player.current().accessLevel == 2) {
            return true;
        }

        return false;
    }

    private void buildTileMenu(CellInfo tile) {
        if ((LevelManager.mode != 0 && LevelManager.mode != 6) || currentWorldId == Player.current().id) {
            customerIndex = 0;
            if (tile == null) {
                return;
            }
            if (tile.soilState == 0) {
                customers.addElement(btnPlowCrop);
            } else if (tile.crop.typeId > -1 && tile.crop.growthStage == 4) {
                customers.addElement(btnBuy);
                if (canSendAction()) {
                    if (GameConfigSupport.cropFlags[tile.crop.typeId] == 0) {
                        customers.addElement(btnUpgrade);
                    } else {
                        customers.addElement(btnMove);
                    }
                }
            } else if (tile.dry) {
                customers.addElement(btnWater);
                if (tile.crop.typeId > -1) {
                    switch (tile.crop.growthStage) {
                        case 0:
                            customers.addElement(btnPlowCrop);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            if (canSendAction()) {
                                if (GameConfigSupport.cropFlags[tile.crop.typeId] == 0) {
                                    customers.addElement(btnUpgrade);
                                } else {
                                    customers.addElement(btnMove);
                                }
                            }
                            break;
                    }
                    customers.addElement(btnExtra);
                }
            } else if (tile.crop.typeId == -1) {
                customers.addElement(btnHarvest);
            } else {
                if (!tile.crop.locked) {
                    customers.addElement(btnSell);
                }
                switch (tile.crop.growthStage) {
                    case 0:
                        customers.addElement(btnPlowCrop);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (canSendAction()) {
                            if (GameConfigSupport.cropFlags[tile.crop.typeId] == 0) {
                                customers.addElement(btnUpgrade);
                            } else {
                                customers.addElement(btnMove);
                            }
                        }
                        break;
                }
                customers.addElement(btnExtra);
            }
            layoutMenu();
        } else {
            customerIndex = 0;
            if (tile != null) {
                if (tile.soilState == 1) {
                    if (tile.dry) {
                        customers.addElement(btnWater);
                        if (tile.crop.typeId > -1 && tile.crop.growthStage != 4 && !tile.crop.locked) {
                            customers.addElement(btnSell);
                        }
                    } else if (tile.crop.typeId > -1 && tile.crop.growthStage != 4 && !tile.crop.locked) {
                        customers.addElement(btnSell);
                    }
                }

                layoutMenu();
            }
        }
    }

    private void handleTouchInput() {
        if (customers.size() == 0 || Player.current().state != 8) {
            return;
        }

        if (GameCanvas.pointerDown) {
            CommandEntry entry;

            for (byte selectedIndex = 0; selectedIndex < customers.size(); selectedIndex++) {
                entry = (CommandEntry) customers.elementAt(selectedIndex);
                if (GameCanvas.isPressedIn(entry.index, clipTop - 6, 24, 30)) {
                    if (customerIndex == selectedIndex) {
                        entry.callback.execute();
                    } else {
                        customerIndex = selectedIndex;
                    }
                    break;
                }
            }
        }

        if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
            GameCanvas.keyPressed[GameCanvas.keyFire] = false;
            ((CommandEntry) customers.elementAt(customerIndex)).callback.execute();
        }
    }

    public final void openMainMenu() {
        screenState = 28;
        leftSoftKey = new Command((byte) 3, new ExitAction(this));
        selectedIndex = 0;
        rightButton = null;
        centerButton = null;
    }

    private void openSeedMenu() {
        screenState = 0;
        leftSoftKey = new Command((byte) 3, new ReloadAction(this));
        selectedIndex = 0;
        rightButton = null;
        centerButton = null;
        currentTab = 0;
        selectedIndex = 0;
        scrollToRow(items.length, 3);
    }

    final void openHarvestMenu() {
        if (hasEnoughCoins(1)) {
            return;
        }
        entries.removeAllElements();
        for (byte i = 0; i < items.length; i++) {
            if (items[i].category == 4) {
                PurchaseItemCell cell = new PurchaseItemCell((PurchaseItemCell) items[i]);
                if (cell.rank == 0) {
                    cell.sourceIndex = i;
                    cell.layout(7, panelX + 16, originY + 30, entries.size());
                    entries.addElement(cell);
                }
            }
        }

        if (entries == null || entries.size() == 0) {
            GameCanvas.showMessage(GameResources.noFertilizerMessage);
            return;
        }

        if (harvestCursor >= entries.size()) {
            harvestCursor = entries.size() - 1;
        }

        if (entries.size() == 1) {
            PurchaseItemCell cell = (PurchaseItemCell) entries.firstElement();
            harvestCrop();
            if (cell.quantity == 1) {
                entries.removeElement(cell);
            } else {
                cell.quantity--;
            }
            return;
        }

        Navigator.setup(entries.size() / 7 + (entries.size() % 7 > 0 ? 1 : 0), 25, 125);
        screenState = 3;
        leftSoftKey = new Command((byte) 3, new NetworkClientAction(this));
        rightButton = null;
        centerButton = new Command((byte) 1, new ArrangeAction(this));
    }

    static boolean canPlantGrid() {
        if (LevelManager.plots != null && LevelManager.plots.length != 0) {
            // the eight cells around the selected one, in rows six cells wide
            int[] neighbours = {lastState - 7, lastState - 6, lastState - 5, lastState - 1, lastState + 1, lastState + 5, lastState + 6, lastState + 7};
            int length = LevelManager.plots.length;
            for (byte i = 0; i < neighbours.length; i++) {
                if (neighbours[i] < 0 || neighbours[i] >= length || LevelManager.plots[neighbours[i]].soilState == 0
                        || LevelManager.plots[neighbours[i]].dry || LevelManager.plots[neighbours[i]].crop.typeId > -1
                        || LevelManager.plots[neighbours[i]].parentIndex > -1) {
                    return false;
                }
            }
            // the cells below must really be on the next row, not wrapped around
            if (LevelManager.plots[lastState].cellY != LevelManager.plots[lastState + 5].cellY - 24) {
                return false;
            }
            for (byte i = 0; i < neighbours.length; i++) {
                LevelManager.plots[neighbours[i]].parentIndex = lastState;
            }
            LevelManager.plots[lastState].parentIndex = lastState;
            return true;
        }
        return false;
    }

    final void openPlantMenu2() {
        short plantSeason = mood;
        if (LevelManager.mode == 6 || LevelManager.mode == 9) {
            plantSeason = LevelManager.zone.season;
        }

        entries.removeAllElements();

        for (byte i = 0; i < items.length; i++) {
            if (items[i].category == 1) {
                SeedItem seed = new SeedItem((SeedItem) items[i]);
                if (seed.requiredLevel <= Player.current().level && (seed.season == plantSeason || seed.season == 4 || seed.kind == 1)) {
                    seed.sourceIndex = i;
                    seed.layout(7, panelX + 16, originY + 30, entries.size());
                    entries.addElement(seed);
                }
            }
        }

        if (entries == null || entries.size() == 0) {
            GameCanvas.showMessage(GameResources.noSeedMessage[0] + GameResources.seasonNames[plantSeason] + GameResources.noSeedMessage[1]);
            return;
        }

        if (plantCursor >= entries.size()) {
            plantCursor = entries.size() - 1;
        }

        if (entries.size() == 1) {
            SeedItem seed = (SeedItem) entries.firstElement();
            if (hasEnoughCoins((int) seed.cost)) {
                return;
            }

            if (seed.kind == 1 && !canPlantGrid()) {
                GameCanvas.showMessage("Bạn cần 3x3 ô đất trống đã tưới nước để trồng cây ăn quả và bạn phải gieo hạt giống vào ô chính giữa");
                return;
            }

            plantSeed();
            if (seed.quantity == 1) {
                entries.removeElement(seed);
            } else {
                seed.quantity--;
            }

            return;
        }

        Navigator.setup(entries.size() / 7 + (entries.size() % 7 > 0 ? 1 : 0), 25, 125);
        screenState = 1;
        leftSoftKey = new Command((byte) 3, new PlantMenuAction(this));
        rightButton = null;
        centerButton = new Command((byte) 1, new PlantMenuBackAction(this));
    }

    private void drawFertilizerList(Graphics graphics) {
        ScreenDrawer.drawTitle(graphics, GameResources.fertilizerTitle);
        if (entries != null && entries.size() != 0) {
            PurchaseItemCell selected = (PurchaseItemCell) entries.elementAt(harvestCursor);
            selected.drawDetails(graphics, panelX + 16, originY + 30 + 125 + 10);
            graphics.setColor(ScreenDrawer.lineColor);
            graphics.drawRect(panelX + 16, originY + 30 + 125 + 5, panelWidth - 32, 0);
            graphics.setClip(0, originY + 30, screenWidth, 125);
            graphics.translate(0, -Navigator.offset);
            for (byte i = 0; i < entries.size(); i++) {
                PurchaseItemCell cell = (PurchaseItemCell) entries.elementAt(i);
                cell.draw(graphics);
                if (harvestCursor == i) {
                    ScreenDrawer.drawSelection(graphics, cell.boxX, cell.boxY, cell.boxWidth, cell.boxHeight);
                }
            }
        }
    }

    private static void moveGridCursor(int count) {
        if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
            if (++selectedIndex >= count) {
                selectedIndex = 0;
            }
            Navigator.showRow(selectedIndex / 7);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
            if (--selectedIndex < 0) {
                selectedIndex = count - 1;
            }
            Navigator.showRow(selectedIndex / 7);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            // from the top row jump to the same column in the last row
            if (selectedIndex - 7 >= 0 || (selectedIndex += count / 7 * 7) >= count) {
                selectedIndex -= 7;
            }
            Navigator.showRow(selectedIndex / 7);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            if (selectedIndex + 7 < count) {
                selectedIndex += 7;
            } else if (selectedIndex / 7 != count / 7) {
                selectedIndex = count - 1;
            } else {
                selectedIndex %= 7;
            }
            Navigator.showRow(selectedIndex / 7);
        }
    }

    private void drawSeedList(Graphics graphics) {
        ScreenDrawer.drawTitle(graphics, GameResources.seedTitle);
        if (entries != null && entries.size() != 0) {
            SeedItem selected = (SeedItem) entries.elementAt(plantCursor);
            selected.drawDetails(graphics, panelX + 16, originY + 30 + 125 + 10);
            graphics.setColor(ScreenDrawer.lineColor);
            graphics.drawRect(panelX + 16, originY + 30 + 125 + 5, panelWidth - 32, 0);
            graphics.setClip(0, originY + 30, screenWidth, 125);
            graphics.translate(0, -Navigator.offset);
            for (byte i = 0; i < entries.size(); i++) {
                SeedItem seed = (SeedItem) entries.elementAt(i);
                seed.draw(graphics);
                if (plantCursor == i) {
                    ScreenDrawer.drawSelection(graphics, seed.boxX, seed.boxY, seed.boxWidth, seed.boxHeight);
                }
            }
        }
    }

    public final void clearExtraItems() {
        extraItems = null;
        refreshView();
    }

    public final void openGiftMenu() {
        screenState = 2;
        currentTab = 1;
        selectedIndex = 0;

        leftSoftKey = new Command((byte) 3, new GiftMenuCloseAction(this));
        rightButton = null;
        centerButton = null;

        if (extraItems == null || extraItems.length == 0) {
            return;
        }

        if (extraItems[0].category == 2) {
            rightButton = new Command((byte) 8, new GiftAcceptAction(this));
        }

        centerButton = new Command((byte) 1, new GiftSelectAction(this));
        scrollToRow(extraItems.length, 2);

        int startX = panelX + 16;
        int startY = originY + 25;
        int itemIdx = 0;

        for (byte row = 0; row < 5; row++) {
            for (byte col = 0; col < 7; col++) {
                extraItems[itemIdx].boxX = startX + col * 24 + col;
                extraItems[itemIdx].boxY = startY + row * 24 + row;
                itemIdx++;
                if (itemIdx == extraItems.length) {
                    return;
                }
            }
        }
    }

    final void useSelected() {
        if (extraItems[selectedIndex].category == 4) {
            PurchaseItemCell cell = (PurchaseItemCell) extraItems[selectedIndex];
            if (cell.itemId == 10 || cell.itemId == 11 || cell.itemId == 12 || cell.itemId == 4) {
                NetworkClient.getInstance().useItem(extraItems[selectedIndex].itemId, extraItems[selectedIndex].category, 1);
                GameCanvas.showLoading();
                return;
            }
        }

        dialogOpen = true;

        leftPanel2 = new InputField();
        leftPanel2.width = 30;
        leftPanel2.height = 20;
        leftPanel2.x = panelX + 20;
        leftPanel2.y = centerY2;
        leftPanel2.setText("1");
        leftPanel2.focused = true;
        leftPanel2.setAlignment((byte) 1);
        leftPanel2.setFont(3);

        rightButton = new Command((byte) 3, new ResetStateAction(this));
        leftSoftKey = leftPanel2.command;
        centerButton = new Command((byte) 1, new SetQuantityAction(this));
    }

    final void showQuantityDialog() {
        dialogOpen = true;

        leftPanel2 = new InputField();
        leftPanel2.width = 70;
        leftPanel2.height = 20;
        leftPanel2.x = centerX - 5;
        leftPanel2.y = centerY2 - 24;
        leftPanel2.setText(items[selectedIndex].quantity + "");
        leftPanel2.setAlignment((byte) 1);
        leftPanel2.setFont(3);

        rightPanel = new InputField();
        rightPanel.width = 70;
        rightPanel.height = 20;
        rightPanel.x = centerX - 5;
        rightPanel.y = centerY2 + 2;
        rightPanel.setAlignment((byte) 1);
        rightPanel.setFont(9);

        if (items[selectedIndex].quantity == 1) {
            rightPanel.focused = true;
            leftPanel2.focused = false;
        } else {
            leftPanel2.focused = true;
            rightPanel.focused = false;
        }

        rightButton = new Command((byte) 3, new SelectSubMenuAction(this));
        leftSoftKey = leftPanel2.command;
        centerButton = new Command((byte) 1, new TradeSubmitAction(this));
    }

    final void sellOneDialog() {
        if (items[selectedIndex].quantity == 1) {
            NetworkClient.getInstance().sellItem(selectedIndex, 1);
            return;
        }

        dialogOpen = true;

        leftPanel2 = new InputField();
        leftPanel2.width = 50;
        leftPanel2.height = 20;
        leftPanel2.x = centerX - 25;
        leftPanel2.y = centerY2;
        leftPanel2.setText(items[selectedIndex].quantity + "");
        leftPanel2.focused = true;
        leftPanel2.setAlignment((byte) 1);
        leftPanel2.setFont(3);

        rightButton = new Command((byte) 3, new OpenMainMenuAction(this));
        leftSoftKey = leftPanel2.command;
        centerButton = new Command((byte) 1, new QuantityBuyAction(this));
    }

    public final void sellStackDialog() {
        if (items[selectedIndex].quantity == 1) {
            NetworkClient.getInstance().tradeItem(1, selectedIndex, 1);
            return;
        }

        dialogOpen = true;

        leftPanel2 = new InputField();
        leftPanel2.width = 50;
        leftPanel2.height = 20;
        leftPanel2.x = centerX - leftPanel2.width / 2;
        leftPanel2.y = centerY2;
        leftPanel2.setText(items[selectedIndex].quantity + "");
        leftPanel2.focused = true;
        leftPanel2.setAlignment((byte) 1);
        leftPanel2.setFont(3);

        rightButton = new Command((byte) 3, new PurchaseSetupAction(this));
        leftSoftKey = leftPanel2.command;
        centerButton = new Command((byte) 1, new QuantityConfirmAction(this));
    }

    public final void buyStackDialog() {
        if (moreItems[selectedIndex].quantity == 1) {
            NetworkClient.getInstance().tradeItem(0, selectedIndex, 1);
            return;
        }

        dialogOpen = true;

        leftPanel2 = new InputField();
        leftPanel2.width = 50;
        leftPanel2.height = 20;
        leftPanel2.x = centerX - leftPanel2.width / 2;
        leftPanel2.y = centerY2;
        leftPanel2.setText(moreItems[selectedIndex].quantity + "");
        leftPanel2.focused = true;
        leftPanel2.setAlignment((byte) 1);
        leftPanel2.setFont(3);

        rightButton = new Command((byte) 3, new ButtonSetupAction(this));
        leftSoftKey = leftPanel2.command;
        centerButton = new Command((byte) 1, new StackBuyConfirmAction(this));
    }

    public final void sellItemDialog() {
        if (moreItems[selectedIndex].quantity == 1) {
            NetworkClient.getInstance().transferItem(3, plotIndexes[selectedIndex], 1);
            return;
        }

        dialogOpen = true;

        leftPanel2 = new InputField();
        leftPanel2.width = 50;
        leftPanel2.height = 20;
        leftPanel2.x = centerX - leftPanel2.width / 2;
        leftPanel2.y = centerY2;
        leftPanel2.setText(moreItems[selectedIndex].quantity + "");
        leftPanel2.focused = true;
        leftPanel2.setAlignment((byte) 1);
        leftPanel2.setFont(3);

        rightButton = new Command((byte) 3, new SellItemCancelAction(this));
        leftSoftKey = leftPanel2.command;
        centerButton = new Command((byte) 1, new SellItemConfirmAction(this));
    }

    public final void useItemDialog() {
        if (items[selectedIndex].quantity == 1) {
            NetworkClient.getInstance().transferItem(2, selectedIndex, 1);
            GameCanvas.showLoading();
            return;
        }

        dialogOpen = true;

        leftPanel2 = new InputField();
        leftPanel2.width = 50;
        leftPanel2.height = 20;
        leftPanel2.x = centerX - leftPanel2.width / 2;
        leftPanel2.y = centerY2;
        leftPanel2.setText(items[selectedIndex].quantity + "");
        leftPanel2.focused = true;
        leftPanel2.setAlignment((byte) 1);
        leftPanel2.setFont(3);

        rightButton = new Command((byte) 3, new UseItemCancelAction(this));
        leftSoftKey = leftPanel2.command;
        centerButton = new Command((byte) 1, new UseItemConfirmAction(this));
    }

}
