package unnamed;

import main.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends BaseScreen {

    public static byte stage = 28;
    public static Vector pendingItems = new Vector<>();
    public static int targetId = -1;
    public static int screenWidth;
    public static int centerX;
    public static int screenHeight;
    public static int offsetX;
    public static int offsetY;
    public static int centerY2;
    public static boolean stateFlag = false;
    public static byte viewMode;
    private static int frameCount;
    private static int frameLimit;
    public static int cursorX;
    public static int cursorY;
    private static int cursorStep;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int originY;
    public static int gridWidth = 10;
    public static int gridHeight = 10;
    public static int[] amounts = new int[2];
    public static int cellWidth = 10;
    public static int cellHeight = 10;
    public static BaseItem[] items;
    public static BaseItem[] extraItems;
    public static int[] plotIndexes;
    public static String currentText = "";
    public static byte slotCount;
    public static boolean hasPending;
    public static boolean isLocked;
    public short[][] requirements;
    public static byte pendingType = -1;
    public static int pendingValue;
    public static String pendingName = "";
    public static Vector historyList = new Vector<>();
    public static Vector choices;
    public static byte screenState = -1;
    public static byte currentTab;
    public static int selectedIndex;
    public Vector entries = new Vector<>();
    public Command leftButton;
    public Command rightButton;
    public InputField leftPanel;
    public InputField rightPanel;
    public boolean dialogOpen;
    public Vector customers = new Vector<>();
    private int customerCount;
    public static byte customerState = -1;
    int customerIndex;
    public static Entity activeDialog = null;
    public static byte tabIndex = 0;
    private int scrollOffset2;
    public boolean bufferedFlag;
    public String[] detailLines;
    public static Actor[] actors;
    public static Vector actorList;
    private int[] colorPalette = {5737200, 16758308, 7199524, 15023902, 16777106};
    private static int[] floatX;
    private static int[] floatY;
    private static Vector floatTexts = new Vector<>();
    public static int lastClick;
    private static int lastClickX;
    private static int lastClickY;
    public static byte flagC;
    public InputField bottomBar;

    private void drawItemList(Graphics g) {
        if (entries == null || entries.size() == 0) return;
        ScreenDrawer.drawDefaultBox(g, panelX, originY, panelWidth, (entries.size() / 7 + 4) * 24);
        TextRenderer.drawText(g, GameResources.lotteryTypes[tabIndex], centerX, originY + 5, ScreenDrawer.textColor, 17);
        g.fillRect(panelX + 5, originY + 20, panelWidth - 10, 1);
        TextRenderer.drawText(g, detailLines[1], centerX, originY + 25, tabIndex == 0 ? 0xFFFB00 : 0x3CB007, 17);
        for (int i = entries.size() - 1; i >= 0; i--) {
            TicketItem item = (TicketItem) entries.elementAt(i);
            item.draw(g);
            if (i == selectedIndex) {
                ScreenDrawer.drawOutline(g, item.x, item.y, item.width, item.height);
            }
        }
    }

    public final void buildFishList() {
        entries.removeAllElements();
        for (byte i = 0; i < items.length; i++) {
            if (items[i].type == 6) {
                BaseItem fish = new ListItemView((ListItemView) items[i]);
                fish.state = i;
                fish.setLayout(7, panelX + 16, originY + 142, entries.size());
                entries.addElement(fish);
            }
        }
        if (entries == null || entries.size() == 0) {
            GameCanvas.showMessage(GameResources.noFishMessage);
            return;
        }
        Navigator.setScrollRange(entries.size() / 7 + ((entries.size() % 7 > 0) ? 1 : 0), 25, 125);
        screenState = 31;
        selectedIndex = 0;
        backCommand = new Command((byte) 3, new FishListBackAction(this));
        secondCommand = null;
        okCommand = new Command((byte) 1, new FishListSelectAction(this));
    }

    private void drawFishSelect(Graphics g) {
        ScreenDrawer.drawDefaultBox(g, panelX, originY + 50, panelWidth, panelHeight - 50);
        TextRenderer.drawText(g, "Ch\u1ecdn c\u00e1 mu\u1ed1n nu\u00f4i", centerX, originY + 55, ScreenDrawer.textColor, 17);
        g.fillRect(panelX + 5, originY + 70, panelWidth - 10, 1);
        for (int i = entries.size() - 1; i >= 0; i--) {
            ListItemView item = (ListItemView) entries.elementAt(i);
            item.draw(g);
            if (i == selectedIndex) {
                ScreenDrawer.drawOutline(g, item.x, item.y, item.width, item.height);
                item.drawAt(g, panelX + 20, originY + 78);
            }
        }
    }

    public final void enterFishSelect() {
        screenState = 37;
        currentTab = 0;
        selectedIndex = 0;
        backCommand = new Command((byte) 3, new FishSelectBackAction(this));
        secondCommand = null;
        scrollToRow(items.length, 3);
        currentText = GameResources.chooseFoodPrompt;
    }

    public final void openSlotSetup() {
        screenState = 38;
        backCommand = new Command((byte) 3, new SlotSetupBackAction(this));
        secondCommand = new Command((byte) 1, new SlotSetupSecondAction(this));
        okCommand = new Command("Ch\u1ecdn", new SlotSetupChooseAction(this));
        requirements = new short[][]{{(short)-1, (short)-1, (short)-1}, {(short)-1, (short)-1, (short)-1}};
        selectedIndex = 0;
    }

    public final void showPresetMenu() {
        dialogOpen = true;
        tabIndex = 0;

        secondCommand = null;
        backCommand = null;
        okCommand = new Command((byte) 1, new PresetConfirmAction(this));
    }

    private void drawSlots(Graphics g) {
        ScreenDrawer.drawTopBanner(g, "");
        for (byte i = 0; i < 3; i++) {
            if (requirements[1][i] != -100) {
                g.drawImage(GameResources.markerImage, centerX - 60 + i * 48, centerY2 + 10, 0);
                if (requirements[1][i] >= 0) {
                    GameResources.bagSprite.drawFrame(requirements[1][i], centerX - 60 + i * 48, centerY2 + 10, 0, 0, g);
                }
            }
            if (requirements[0][i] != -100) {
                g.drawImage(GameResources.markerImage, centerX - 60 + i * 48, centerY2 - 40, 0);
                if (requirements[0][i] >= 0) {
                    GameResources.bagSprite.drawFrame(requirements[0][i], centerX - 60 + i * 48, centerY2 - 40, 0, 0, g);
                }
            }
            if (selectedIndex == i) {
                ScreenDrawer.drawOutline(g, centerX - 60 + i * 48, centerY2 - 40, 24, 24);
            }
        }
        if (dialogOpen) {
            for (byte i = 0; i < 3; i++) {
                g.drawImage(GameResources.markerImage, centerX - 60 + i * 48, centerY2 - 100, 0);
                GameResources.bagSprite.drawFrame(i, centerX - 60 + i * 48, centerY2 - 100, 0, 0, g);
                if (tabIndex == i) {
                    ScreenDrawer.drawOutline(g, centerX - 60 + i * 48, centerY2 - 100, 24, 24);
                }
            }
        }
    }

    public final void openGiftMenu2() {
        currentText = "Ch\u1ecdn m\u00f3n \u0111\u1ed3 mu\u1ed1n t\u1eb7ng";
        screenState = 14;
        currentTab = 0;
        selectedIndex = 0;
        backCommand = new Command((byte) 3, new GiftItemBackAction(this));
        secondCommand = null;
        scrollToRow(items.length, 3);
    }

    static void confirmGift() {
        NetworkClient.getInstance().sendGift(((Player) activeDialog).id, selectedIndex);
        GameCanvas.showLoading();
    }

    private void drawMessagePanel(Graphics g) {
        ScreenDrawer.drawDefaultBox(g, panelX, originY + 50, panelWidth, panelHeight - 50);
        TextRenderer.drawText(g, currentText, centerX, originY + 55, ScreenDrawer.textColor, 17);
        g.fillRect(panelX + 5, originY + 70, panelWidth - 10, 1);
        drawSlotPanel(g, selectedIndex);
    }

    public final void openGiftSelect() {
        screenState = 15;
        selectedIndex = 0;
        currentTab = 1;
        scrollToRow(extraItems.length, 2);
        currentText = "Qu\u00e0 t\u1eb7ng";
        secondCommand = null;
        for (byte i = 0; i < extraItems.length; i++) {
            extraItems[i].setLayout(7, panelX + 15, originY + 25, i);
        }
        backCommand = new Command((byte) 3, new GiftListBackAction(this));
    }

    public final void openItemPrompt() {
        screenState = 16;
        selectedIndex = 0;
        backCommand = new Command((byte) 3, new QuestBackAction(this));
        secondCommand = null;
        okCommand = null;
        if (entries.size() > 0) {
            if (((GuideEntry) entries.elementAt(selectedIndex)).completed) {
                okCommand = new Command((byte) 1, new QuestDoneAction(this));
                return;
            }
            okCommand = new Command((byte) 1, new QuestOpenAction(this));
        }
    }

    public final void updateSelection() {
        if (entries.size() == 0) {
            okCommand = null;
            secondCommand = null;
            return;
        }
        int bottomY = 0;
        byte i;
        GuideEntry entry;
        for (i = 0; i < entries.size(); i++) {
            entry = (GuideEntry) entries.elementAt(i);
            if (!entry.completed) break;
        }
        // Every entry is completed
        if (i == entries.size()) {
            GameResources.menuBackgroundImage = null;
        }
        if (selectedIndex >= entries.size()) {
            selectedIndex = entries.size() - 1;
        }
        entry = (GuideEntry) entries.elementAt(selectedIndex);
        if (!entry.completed) {
            okCommand = new Command((byte) 1, new QuestReplyAction(this));
        }
    }

    final void sendQuestReply() {
        NetworkClient.getInstance().sendRequest(2, ((GuideEntry) entries.elementAt(selectedIndex)).id);
        GameCanvas.showLoading();
    }

    private void drawQuestList(Graphics g) {
        ScreenDrawer.drawTopBanner(g, GameResources.quest);
        g.setClip(panelX + 16, originY + 30, panelWidth - 32, 190);
        if (entries.size() == 0) return;
        g.translate(0, -Navigator.scrollOffset);
        int y = 0;
        for (byte i = 0; i < entries.size(); i++) {
            GuideEntry entry = (GuideEntry) entries.elementAt(i);
            if (selectedIndex == i) {
                ScreenDrawer.fillBackground(g, panelX + 16, originY + 31 + y, panelWidth - 32, entry.lines.length * 15);
            }
            for (byte j = 0; j < entry.lines.length; j++) {
                if (entry.completed) {
                    TextRenderer.drawText(g, entry.lines[j], panelX + 20, originY + 31 + y + j * 15, 0x1D28A3, 0);
                } else {
                    TextRenderer.drawTextAligned(g, entry.lines[j], panelX + 20, originY + 31 + y + j * 15, 0, 0);
                }
                if (j == entry.lines.length - 1) {
                    GameResources.moneySprite.drawFrame(1, panelX + 95, originY + 34 + y + j * 15, 0, 0, g);
                }
            }
            y += entry.lines.length * 15 + 13;
        }
    }

    public final void setSelectMode(byte mode) {
        screenState = 17;
        currentTab = 0;
        selectedIndex = 0;
        tabIndex = mode;
        backCommand = new Command((byte) 3, new SelectModeBackAction(this));
        okCommand = null;
        secondCommand = null;
        scrollToRow(items.length, 3);
    }

    public final void openFeedMenu() {
        screenState = 18;
        selectedIndex = 0;
        secondCommand = null;
        okCommand = null;
        backCommand = new Command((byte) 3, new RankingBackAction(this));
        Navigator.setScrollRange(choices.size(), 30, panelHeight - 55);
    }

    private void drawShopList(Graphics g) {
        ScreenDrawer.drawTopBanner(g, currentText);
        TextRenderer.drawText(g, detailLines[0], panelX + 16, originY + 25, ScreenDrawer.textColor, 0);
        TextRenderer.drawText(g, detailLines[1], panelX + panelWidth - 16, originY + 25, ScreenDrawer.textColor, 24);
        if (choices.size() == 0) return;
        g.setClip(panelX + 16, originY + 45, panelWidth - 32, panelHeight - 55);
        g.translate(0, -Navigator.scrollOffset);
        for (byte i = 0; i < choices.size(); i++) {
            RankEntry entry = (RankEntry) choices.elementAt(i);
            if (selectedIndex == i) {
                ScreenDrawer.fillBackground(g, panelX + 16, originY + 45 + i * 30, panelWidth, 30);
            }
            TextRenderer.drawTextAligned(g, entry.name, panelX + 20, originY + 45 + 15 + i * 30, ScreenDrawer.textColor, 6);
            TextRenderer.drawTextAligned(g, entry.score, panelX + 43 + panelWidth - 65, originY + 45 + 15 + i * 30, ScreenDrawer.textColor, 10);
        }
    }

    public final void openSellMenu() {
        screenState = 19;
        selectedIndex = 0;
        secondCommand = null;
        backCommand = new Command((byte) 3, new GiftEventBackAction(this));
        if (entries.size() == 0) return;
        okCommand = new Command((byte) 1, new GiftEventSelectAction(this));
        Navigator.setItemsList(entries, 15, ScreenDrawer.alpha);
    }

    private void drawInventory(Graphics g) {
        ScreenDrawer.drawTopBanner(g, GameResources.eventGift);
        g.setClip(panelX + 16, originY + 30, panelWidth - 32, ScreenDrawer.alpha);
        if (entries.size() == 0) return;
        g.translate(0, -Navigator.scrollOffset);
        int y = 0;
        for (byte i = 0; i < entries.size(); i++) {
            GuideEntry entry = (GuideEntry) entries.elementAt(i);
            if (selectedIndex == i) {
                ScreenDrawer.fillBackground(g, panelX + 16, originY + 31 + y, panelWidth, entry.lines.length * 15);
            }
            for (byte j = 0; j < entry.lines.length; j++) {
                if (j == 0) {
                    TextRenderer.drawText(g, entry.lines[j], centerX, originY + 31 + y + j * 15, 0, 17);
                } else {
                    TextRenderer.drawTextAligned(g, entry.lines[j], panelX + 22, originY + 31 + y + j * 15, 0, 0);
                }
            }
            y += entry.lines.length * 15 + 13;
        }
    }

    public final void openRecipeMenu() {
        screenState = 20;
        selectedIndex = 0;
        currentTab = 0;
        backCommand = new Command((byte) 3, new CookBackAction(this));
        scrollToRow(items.length, 3);
    }

    private void drawFoodMenu(Graphics g) {
        ScreenDrawer.drawTopBanner(g, "N\u1ea5u \u0103n");
        for (byte i = 0; i < GameResources.kitchenTip.length; i++) {
            TextRenderer.drawTextAligned(g, GameResources.kitchenTip[i], centerX, originY + 20 + i * 11, ScreenDrawer.textColor, 17);
        }
        drawSlotPanel(g, selectedIndex);
        for (byte i = 0; i < items.length; i++) {
            if (items[i].state == 1) {
                g.drawImage(GameResources.checkIcon, items[i].x, items[i].y + items[i].height, 36);
            }
        }
    }

    public final void openBuyMenu() {
        screenState = 21;
        selectedIndex = 0;
        backCommand = new Command((byte) 3, new BuyMenuBackAction(this));
        okCommand = null;
        secondCommand = null;
        if (entries == null || entries.size() == 0) return;
        okCommand = new Command((byte) 9, new BuyMenuPrimaryAction(this));
        secondCommand = new Command((byte) 8, new BuyMenuSecondaryAction(this));
        Navigator.setScrollRange(entries.size(), 20, 200);
    }

    private void drawItemDetail(Graphics g, String title) {
        ScreenDrawer.drawTopBanner(g, title);
        if (entries == null || entries.size() == 0) return;
        g.setClip(panelX + 10, originY + 25, 185, 205);
        g.translate(0, -Navigator.scrollOffset);
        ScreenDrawer.fillBackground(g, panelX + 11, originY + 25 + selectedIndex * 20, panelWidth, 20);
        for (short i = 0; i < entries.size(); i++) {
            if (plotIndexes[i] > 0) {
                TextRenderer.drawText(g, entries.elementAt(i).toString(), panelX + 16 + ((selectedIndex == i) ? scrollOffset2 : 0), originY + 25 + 10 + i * 20, ScreenDrawer.textColor, 6);
            } else {
                TextRenderer.drawTextAligned(g, entries.elementAt(i).toString(), panelX + 16 + ((selectedIndex == i) ? scrollOffset2 : 0), originY + 25 + 10 + i * 20, ScreenDrawer.textColor, 6);
            }
        }
        if (dialogOpen) {
            // Centered box with the detail lines
            if (detailLines != null && detailLines.length != 0) {
                BackgroundPainter.drawBackground(g);
                int boxHeight = detailLines.length * 15 + 20;
                ScreenDrawer.drawDefaultBox(g, panelX + 12, centerY2 - boxHeight / 2, 182, boxHeight);
                int textY = centerY2 - boxHeight / 2 + 10;
                for (byte i = 0; i < detailLines.length; i++) {
                    TextRenderer.drawTextAligned(g, detailLines[i], centerX, textY + i * 15, 0, 17);
                }
            }
        }
        if (bufferedFlag) {
            BackgroundPainter.drawBackground(g);
            ScreenDrawer.drawTopBanner(g, entries.elementAt(selectedIndex).toString());
            g.setColor(ScreenDrawer.textColor);
            g.drawRect(panelX + 16, originY + 25, panelWidth - 32, 50);
            for (byte i = 0; i < detailLines.length; i++) {
                TextRenderer.drawTextAligned(g, detailLines[i], panelX + 20, originY + 25 + i * 13, 0x3F3FF9, 20);
            }
            byte storeId = tabIndex;
            GameResources.moneySprite.drawFrame(0, panelX + 15, originY + panelHeight - 9 + 1, 0, 36, g);
            TextRenderer.drawTextStyled(g, "" + amounts[0], 1, panelX + 27, originY + panelHeight - 9 - 10, 0);
            GameResources.moneySprite.drawFrame(1, panelX + panelWidth - TextRenderer.font.stringWidth("" + amounts[1]) - 27, originY + panelHeight - 9 + 1, 0, 36, g);
            TextRenderer.drawTextStyled(g, "" + amounts[1], 0, panelX + panelWidth - TextRenderer.font.stringWidth("" + amounts[1]) - 27 + 12, originY + panelHeight - 9 - 10, 0);
            if (items != null) {
                if (currentTab == 0 && items[storeId].state != -1) {
                    items[storeId].drawAt(g, panelX + 20, originY + 78);
                }
                g.setClip(0, originY + 142, screenWidth, 75);
                if (currentTab == 0) {
                    g.translate(0, -Navigator.scrollOffset);
                }
                for (byte i = 0; i < items.length; i++) {
                    if (items[i] != null) {
                        if (items[i].state != -1) {
                            items[i].draw(g);
                        } else {
                            g.drawImage(GameResources.markerImage, items[i].x, items[i].y, 0);
                        }
                        if (currentTab == 0 && storeId == i) {
                            ScreenDrawer.drawOutline(g, items[i].x, items[i].y, items[i].width, items[i].height);
                        }
                    }
                }
                if (items.length != slotCount) {
                    int last = items.length - 1;
                    EffectDrawer.drawEffect(g, 1133, items[last].x + items[last].width / 2, items[last].y + items[last].height / 2, 0, 3);
                }
            }
            for (byte i = 0; i < items.length; i++) {
                if (items[i].state == 1) {
                    g.drawImage(GameResources.checkIcon, items[i].x, items[i].y + items[i].height, 36);
                }
            }
        }
    }

    public final void openSortMenu() {
        selectedIndex = 0;
        currentTab = 0;
        screenState = 22;
        backCommand = new Command((byte) 3, new PlanterBackAction(this));
        scrollToRow(items.length, 3);
    }

    private void drawPlanter(Graphics g) {
        ScreenDrawer.drawTopBanner(g, GameResources.menuTitles[1]);
        drawSlotPanel(g, selectedIndex);
        for (byte i = 0; i < items.length; i++) {
            if (items[i].state == 1) {
                g.drawImage(GameResources.checkIcon, items[i].x, items[i].y + items[i].height, 36);
            }
        }
    }

    public final void openPlantMenu() {
        screenState = 23;
        currentTab = 0;
        selectedIndex = 1;
        secondCommand = null;
        backCommand = new Command((byte) 3, new ColorMenuBackAction(this));
        for (byte i = 0; i < extraItems.length; i++) {
            extraItems[i].x = panelX + 16 + i * 25;
            extraItems[i].y = originY + 25;
        }
        scrollToRow(items.length, 3);
    }

    private void drawHarvest(Graphics g) {
        ScreenDrawer.drawTopBanner(g, GameResources.menuTitles[0]);
        if (currentTab == 1) {
            extraItems[selectedIndex].drawAt(g, panelX + 20, originY + 78);
        }
        for (byte i = 0; i < extraItems.length; i++) {
            g.setColor(colorPalette[i]);
            g.fillRect(extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height);
            g.setColor(ScreenDrawer.frameColor);
            g.drawRect(extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height);
            PurchaseItemCell cell = (PurchaseItemCell) extraItems[i];
            if (cell.count != -1 && cell.icon != null) {
                g.drawImage(cell.icon, cell.x + 12, cell.y + 12, 3);
            }
            if (currentTab == 1 && selectedIndex == i) {
                ScreenDrawer.drawOutline(g, extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height);
            }
        }
        drawSlotPanel(g, selectedIndex);
    }

    public final void openTradeMenu() {
        screenState = 24;
        selectedIndex = 0;
        backCommand = new Command((byte) 3, new TradeBackAction(this));
        okCommand = null;
        secondCommand = null;
        if (entries == null || entries.size() == 0) return;
        okCommand = new Command((byte) 1, new TradeSelectAction(this));
        Navigator.setScrollRange(entries.size(), 20, 200);
    }

    // Hides items matching no requirement and selects the last one that matches
    public static void selectFirstMatch() {
        for (byte i = 0; i < items.length; i++) {
            byte j = 0;
            while (j < getInstance().requirements.length) {
                if (items[i].type == getInstance().requirements[j][0] && items[i].count == getInstance().requirements[j][1]) {
                    tabIndex = i;
                    break;
                }
                j++;
            }
            if (j == getInstance().requirements.length) {
                items[i].state = -1;
            }
        }
        Navigator.scrollTo(tabIndex / 7);
    }

    public final void closeDialog() {
        Navigator.setScrollRange(entries.size(), 20, 200);
        Navigator.scrollTo(selectedIndex);
        getInstance().bufferedFlag = false;
        for (byte i = 0; i < items.length; i++) {
            items[i].state = 0;
        }
        secondCommand = null;
        getInstance().okCommand = new Command((byte) 1, new DialogCloseOkAction(this));
        getInstance().backCommand = new Command((byte) 3, new DialogCloseBackAction(this));
    }

    public final void openCraftMenu() {
        screenState = 25;
        selectedIndex = 0;
        currentTab = 1;
        backCommand = new Command((byte) 3, new CraftBackAction(this));
        scrollToRow(extraItems.length, 2);
    }

    public final void openHatchMenu() {
        screenState = 26;
        selectedIndex = 0;
        backCommand = new Command((byte) 3, new PetListBackAction(this));
        secondCommand = null;
        okCommand = null;
        if (choices != null) {
            Navigator.setScrollRange(choices.size(), 50, 200);
        }
    }

    private void drawFriendList(Graphics g) {
        ScreenDrawer.drawTopBanner(g, GameResources.petDialogs);
        if (choices == null || choices.size() == 0) return;
        g.setClip(panelX, originY + 25, panelWidth, 200);
        g.translate(0, -Navigator.scrollOffset);
        ScreenDrawer.fillBackground(g, panelX + 15, originY + 25 + selectedIndex * 50, panelWidth - 30, 48);
        for (int i = choices.size() - 1; i >= 0; i--) {
            ItemData data = (ItemData) choices.elementAt(i);
            int x = panelX + 15;
            int y = originY + 25 + i * 50;
            g.setColor(0x955A00);
            g.drawRoundRect(x, y, panelWidth - 30, 48, 10, 10);
            EffectDrawer.drawEffect(g, data.itemId, x + 5, y + 5, 0, 0);
            TextRenderer.drawText(g, data.name, x + 5, y + 30, 0xAB3C71, 0);
            g.drawImage(GameResources.timeIcon, x + 37, y + 14, 6);
            TextRenderer.drawText(g, data.label, x + 52, y + 14, ScreenDrawer.textColor, 6);
            GameResources.statusSprite.drawFrame(0, x + 116, y + 10, 0, 6, g);
            if (data.slot > 0) {
                TextRenderer.drawText(g, "" + data.slot, x + 140, y + 10, ScreenDrawer.textColor, 6);
                g.drawImage(GameResources.heartImage, x + 151, y + 10, 6);
            }
            GameResources.statusSprite.drawFrame(1, x + 116, y + 25, 0, 6, g);
            ScreenDrawer.drawFilledRoundRect(g, x + 131, y + 22, 40, 8, 0x2D2D2D, 0x955A00, 4);
            g.setColor(0x66F71E);
            g.fillRect(x + 131, y + 23, data.rank * 40 / 100, 6);
            GameResources.petIconSprite.drawFrame(0, x + 116, y + 40, 0, 6, g);
            Actor actor = findRecordById(data.category);
            if (actor != null) {
                TextRenderer.drawText(g, "" + actor.level + ":" + actor.health, x + 132, y + 40, ScreenDrawer.textColor, 6);
            }
        }
    }

    private static Actor findRecordById(int id) {
        if (actors == null || actors.length == 0) return null;
        for (byte i = 0; i < actors.length; i++) {
            if (actors[i].id == id) {
                return actors[i];
            }
        }
        return null;
    }

}
