package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class GameScreen extends BaseScreen {
    public static byte layoutCode = 28;
    public static Vector pendingList = new Vector<>();
    public static int targetId = -1;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int originX;
    public static int originY;
    public static int bottomY;
    public static int centerY;
    public static int footerHeight;
    public static boolean initialized = false;
    public static boolean visible;
    public static byte menuLevel;
    public static byte menuColumn;
    public static byte menuRow;
    public static byte pageIndex;
    public static byte scrollStep = 1;
    public static byte columnCount = 2;
    public static byte rowCount = 1;
    public static byte lastTab;
    public static byte lastSelection;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int panelY;
    public static int marginLeft = 10;
    public static int marginTop = 10;
    public static int[] currencyAmounts = new int[2];
    public static int paddingRight = 10;
    public static int paddingBottom = 10;
    public static int cursorX;
    public static int cursorY;
    public static ItemSlot[] bagItems;
    public static ItemSlot[] listItems;
    public static ItemSlot[] storageItems;
    public static String title = "";
    public static byte storageCapacity;
    public static Vector friendList = new Vector<>();
    public static Vector entryList;
    public static Vector[] tabLists = {new Vector<>(), new Vector<>()};
    public static byte screenState = -1;
    public static byte focusArea;
    public static int selectedIndex;
    public Vector textEntries = new Vector<>();
    public InputField quantityField;
    public boolean quantityInput;
    public static byte tabIndex = 0;
    public boolean showGuideText;
    public String[] textLines;
    public static SharedState sharedState;
    public static ScreenBuffer screenBuffer;
    public static int requestCounter = 0;
    public static byte pageCount;
    public static int rankCount;
    // Width and height pairs
    private static short[][] frameSizes = {{312, 264}, {312, 288}, {312, 288}, {216, 408}, {31, 336}, {348, 144}, {348, 144},
            {288, 132}, {72, 144}, {336, 240}, {384, 672}, {384, 672}, {204, 240}, {204, 240}, {576, 480}, {576, 480},
            {120, 240}};
    public InputField inputField;
    public InputField sloganField;

    private void paintItemList(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, title);
        if (listItems != null && listItems.length != 0) {
            if (focusArea == 1) {
                listItems[selectedIndex].paintDetails(graphics, panelX + 20, panelY + 78);
            }
            BackgroundPainter.resetClip(graphics);
            graphics.setClip(0, panelY + 25, screenWidth, 50);
            if (focusArea == 1) {
                graphics.translate(0, -Navigator.offset);
            }
            for (byte index = 0; index < listItems.length; index++) {
                listItems[index].paint(graphics);
                if (focusArea == 1 && selectedIndex == index) {
                    ScreenDrawer.drawOutline(graphics, listItems[index].x, listItems[index].y, listItems[index].width, listItems[index].height);
                }
            }
            BackgroundPainter.resetClip(graphics);
            drawSlotPanel(graphics, selectedIndex);
            if (!quantityInput) {
                return;
            }
            drawQuantityPanel(graphics, focusArea == 1 ? listItems[selectedIndex].price : 0, focusArea == 1 ? (int) listItems[selectedIndex].currency : -1);
            return;
        }
    }

    private void drawQuantityPanel(Graphics graphics, int price, int currency) {
        BackgroundPainter.resetClip(graphics);
        ScreenDrawer.drawBox(graphics, panelX + 12, centerY - 42, panelWidth - 24, 60);
        TextRenderer.drawBold(graphics, "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng", centerX, centerY - 25, 0, 3);
        if (currency != -1) {
            int textX = quantityField.x + quantityField.width + 5;
            TextRenderer.drawBold(graphics, new StringBuffer("X ").append(price).append(" = ").toString(), textX, quantityField.y, 0, 6);
            if (quantityField.getText().trim().compareTo("") != 0) {
                int totalX = textX + TextRenderer.font.stringWidth(new StringBuffer("X ").append(price).append(" = ").toString());
                int total = Integer.parseInt(quantityField.getText()) * price;
                TextRenderer.drawBold(graphics, new StringBuffer(String.valueOf(total)).toString(), totalX, quantityField.y, total > currencyAmounts[currency] ? ScreenDrawer.warningColor : 0, 6);
                int iconX = totalX + TextRenderer.font.stringWidth(new StringBuffer(String.valueOf(total)).append(" ").toString());
                GameResources.currencyIcons.drawFrame(currency, iconX, quantityField.y, 0, 6, graphics);
            }
        }
        quantityField.paint(graphics);
    }

    public final void showItemList(int listId, int area) {
        focusArea = (byte) area;
        selectedIndex = 0;
        screenState = 7;
        tabIndex = 0;
        cancelCommand = new Command((byte) 3, new ItemListCloseAction(this));
        leftCommand = null;
        rightCommand = null;
    }

    private void updateTabbedList() {
        if (GameCanvas.pointerDown) {
            byte previousTab = tabIndex;
            selectTabAt(2);
            if (previousTab != tabIndex) {
                NetworkClient.getInstance().requestTab(tabIndex + focusArea);
            }
            int offsetY = 0;
            for (byte index = 0; index < textEntries.size(); index++) {
                TextEntry entry = (TextEntry) textEntries.elementAt(index);
                if (GameCanvas.isInside(panelX + 16, panelY + 50 + offsetY, panelWidth, entry.lines.length * 15)) {
                    selectedIndex = index;
                    Navigator.select(index);
                    break;
                }
                offsetY += entry.lines.length * 15 + 13;
            }
        }
        if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
            if (--tabIndex < 0) {
                tabIndex = 1;
            }
            NetworkClient.getInstance().requestTab(tabIndex + focusArea);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
            if (++tabIndex > 1) {
                tabIndex = 0;
            }
            NetworkClient.getInstance().requestTab(tabIndex + focusArea);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            if (--selectedIndex < 0) {
                selectedIndex = 0;
            }
            Navigator.select(selectedIndex);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            if (++selectedIndex >= textEntries.size()) {
                selectedIndex = textEntries.size() - 1;
            }
            Navigator.select(selectedIndex);
        }
    }

    private void paintTabbedList(Graphics graphics) {
        if (focusArea == 0) {
            ScreenDrawer.drawTabbedFrame(graphics, 2, GameResources.primaryTabNames[tabIndex], ScreenDrawer.listHeight, tabIndex, GameResources.tabIcons);
        } else if (focusArea == 2) {
            ScreenDrawer.drawTabbedFrame(graphics, 2, GameResources.secondaryTabNames[tabIndex], ScreenDrawer.listHeight, tabIndex, GameResources.tabIcons);
        }
        graphics.setClip(panelX + 15, panelY + 49, panelWidth - 30, ScreenDrawer.listHeight);
        if (textEntries.size() == 0) {
            return;
        }
        graphics.translate(0, -Navigator.offset);
        int offsetY = 0;
        for (byte index = 0; index < textEntries.size(); index++) {
            TextEntry entry = (TextEntry) textEntries.elementAt(index);
            if (selectedIndex == index) {
                ScreenDrawer.drawHighlight(graphics, panelX + 16, panelY + 50 + offsetY, panelWidth, entry.lines.length * 15);
            }
            for (byte line = 0; line < entry.lines.length; line++) {
                TextRenderer.drawText(graphics, entry.lines[line], panelX + 19, panelY + 50 + offsetY + line * 15, 0, 0);
            }
            offsetY += entry.lines.length * 15 + 13;
        }
    }

    public final void openStorage() {
        screenState = 8;
        selectedIndex = 0;
        focusArea = 1;
        cancelCommand = new Command((byte) 3, new StorageCloseAction(this));
        leftCommand = null;
        rightCommand = null;
        if (storageItems != null) {
            scrollToRow(storageItems.length, 2);
        }
    }

    private void updateStorage() {
        if (storageItems != null && storageItems.length != 0) {
            if (quantityInput) {
                if (quantityField != null) {
                    quantityField.update();
                }
                return;
            }
            if (GameCanvas.pointerDown) {
                if (GameCanvas.isPressedIn(panelX, panelY + 142, panelWidth, 75)) {
                    for (int i = bagItems.length - 1; i >= 0; i--) {
                        if (focusArea != 0) {
                            if (GameCanvas.isPressedIn(bagItems[i].x, bagItems[i].y, bagItems[i].width, bagItems[i].height)) {
                                if (selectedIndex != i) {
                                    selectedIndex = i;
                                }
                                focusArea = 0;
                                scrollToRow(bagItems.length, 3);
                                break;
                            }
                        } else if (GameCanvas.isInside(bagItems[i].x, bagItems[i].y, bagItems[i].width, bagItems[i].height)) {
                            if (selectedIndex != i) {
                                selectedIndex = i;
                            } else if (rightCommand != null) {
                                rightCommand.action.execute();
                            }
                            if (focusArea != 0) {
                                focusArea = 0;
                                scrollToRow(bagItems.length, 3);
                            }
                            break;
                        }
                    }
                }
                if (GameCanvas.isPressedIn(panelX, panelY + 25, panelWidth, 50)) {
                    for (int i = storageItems.length - 1; i >= 0; i--) {
                        if (focusArea != 1) {
                            if (GameCanvas.isPressedIn(storageItems[i].x, storageItems[i].y, storageItems[i].width, storageItems[i].height)) {
                                if (selectedIndex != i) {
                                    selectedIndex = i;
                                }
                                focusArea = 1;
                                scrollToRow(storageItems.length, 2);
                                break;
                            }
                        } else if (GameCanvas.isInside(storageItems[i].x, storageItems[i].y, storageItems[i].width, storageItems[i].height)) {
                            if (selectedIndex != i) {
                                selectedIndex = i;
                            } else if (rightCommand != null) {
                                rightCommand.action.execute();
                            }
                            if (focusArea != 1) {
                                focusArea = 1;
                                scrollToRow(storageItems.length, 2);
                            }
                            break;
                        }
                    }
                }
            }
            if (quantityInput) {
                if (quantityField != null) {
                    quantityField.update();
                }
                return;
            }
            if (focusArea == 1) {
                // Moving past the last storage slot continues in the bag
                if (GameCanvas.keyPressed[GameCanvas.keyRight] && selectedIndex == storageItems.length - 1) {
                    focusArea = 0;
                    selectedIndex = 0;
                    scrollToRow(bagItems.length, 3);
                    Navigator.jumpTo(selectedIndex);
                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                    return;
                }
                if (GameCanvas.keyPressed[GameCanvas.keyDown] && selectedIndex / 7 == storageItems.length / 7 && selectedIndex + 7 >= storageItems.length) {
                    focusArea = 0;
                    selectedIndex %= 7;
                    scrollToRow(bagItems.length, 3);
                    Navigator.jumpTo(selectedIndex);
                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                    return;
                }
                moveMenuCursor(storageItems.length);
                rightCommand = null;
                leftCommand = null;
                if (storageItems[selectedIndex].itemId != -1) {
                    rightCommand = new Command((byte) 4, new StorageItemInfoAction(this));
                    if (storageItems[selectedIndex].kind == 0 && ((GearItem) storageItems[selectedIndex]).grade == 0 || storageItems[selectedIndex].kind == 4 && ((SpecialItem) storageItems[selectedIndex]).grade == 0) {
                        leftCommand = new Command((byte) 0, new StorageUseAction(this));
                        return;
                    }
                    leftCommand = new Command((byte) 2, new StorageMenuAction(this));
                    return;
                }
                GameScreen screen = this;
                if (selectedIndex == storageItems.length - 1 && storageItems.length < storageCapacity) {
                    screen.leftCommand = null;
                    screen.rightCommand = new Command((byte) 1, new StorageExpandAction(screen));
                }
                return;
            }
            if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                focusArea = 1;
                selectedIndex = storageItems.length - 1;
                scrollToRow(storageItems.length, 2);
                Navigator.jumpTo(selectedIndex);
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                return;
            }
            moveMenuCursor(bagItems.length);
            rightCommand = null;
            leftCommand = null;
            if (bagItems[selectedIndex].itemId != -1) {
                rightCommand = new Command((byte) 4, new BagItemInfoAction(this));
                if (bagItems[selectedIndex].kind == 0 && ((GearItem) bagItems[selectedIndex]).grade == 0) {
                    leftCommand = new Command((byte) 0, new BagUseAction(this));
                    return;
                }
                leftCommand = new Command((byte) 2, new BagMenuAction(this));
                return;
            }
            refreshBagCommands();
            return;
        }
    }

    private void paintStorage(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, "Kho");
        BackgroundPainter.resetClip(graphics);
        if (storageItems != null) {
            if (focusArea == 1) {
                storageItems[selectedIndex].paintDetails(graphics, panelX + 20, panelY + 78);
            }
            graphics.setClip(0, panelY + 25, screenWidth, 50);
            if (focusArea == 1) {
                graphics.translate(0, -Navigator.offset);
            }
            for (byte index = 0; index < storageItems.length; index++) {
                if (storageItems[index] != null) {
                    storageItems[index].paint(graphics);
                    if (focusArea == 1 && index == selectedIndex) {
                        ScreenDrawer.drawOutline(graphics, storageItems[selectedIndex].x, storageItems[selectedIndex].y, storageItems[selectedIndex].width, storageItems[selectedIndex].height);
                    }
                }
            }
            if (storageItems.length != storageCapacity) {
                int last = storageItems.length - 1;
                EffectDrawer.drawImage(graphics, 1133, storageItems[last].x + storageItems[last].width / 2, storageItems[last].y + storageItems[last].height / 2, 0, 3);
            }
        }
        BackgroundPainter.resetClip(graphics);
        drawSlotPanel(graphics, selectedIndex);
        if (quantityInput) {
            drawQuantityPanel(graphics, -1, -1);
        }
    }

    public final void openStorageView() {
        screenState = 44;
        selectedIndex = 0;
        focusArea = 1;
        cancelCommand = new Command((byte) 3, new StorageViewCloseAction(this));
        leftCommand = null;
        rightCommand = null;
        if (storageItems != null) {
            scrollToRow(storageItems.length, 2);
        }
    }

    private void paintStorageView(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, "Kho");
        BackgroundPainter.resetClip(graphics);
        if (storageItems != null) {
            if (focusArea == 1) {
                storageItems[selectedIndex].paintDetails(graphics, panelX + 20, panelY + 78);
            }
            graphics.setClip(0, panelY + 25, screenWidth, 50);
            if (focusArea == 1) {
                graphics.translate(0, -Navigator.offset);
            }
            for (byte index = 0; index < storageItems.length; index++) {
                if (storageItems[index] != null) {
                    storageItems[index].paint(graphics);
                    if (focusArea == 1 && index == selectedIndex) {
                        ScreenDrawer.drawOutline(graphics, storageItems[selectedIndex].x, storageItems[selectedIndex].y, storageItems[selectedIndex].width, storageItems[selectedIndex].height);
                    }
                }
            }
            if (storageItems.length != storageCapacity) {
                int last = storageItems.length - 1;
                EffectDrawer.drawImage(graphics, 1133, storageItems[last].x + storageItems[last].width / 2, storageItems[last].y + storageItems[last].height / 2, 0, 3);
            }
        }
        BackgroundPainter.resetClip(graphics);
        drawSlotPanel(graphics, selectedIndex);
        if (quantityInput) {
            drawQuantityPanel(graphics, -1, -1);
        }
    }

    public final void openFriendList() {
        selectedIndex = 0;
        screenState = 5;
        leftCommand = null;
        rightCommand = null;
        if (friendList.size() > 0) {
            leftCommand = new Command((byte) 0, new FriendSelectAction(this));
            rightCommand = new Command((byte) 1, new FriendMenuAction(this));
            Navigator.setup(friendList.size(), 30, 180);
        }
        cancelCommand = new Command((byte) 3, new FriendListCloseAction(this));
    }

    private static void paintFriendList(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, GameResources.friendTitles[0]);
        if (friendList.size() == 0) {
            return;
        }
        graphics.setClip(panelX, panelY + 35, panelWidth, 180);
        graphics.translate(0, -Navigator.offset);
        ScreenDrawer.drawHighlight(graphics, panelX + 12, panelY + 35 + selectedIndex * 30, panelWidth - 24, 30);
        for (byte index = 0; index < friendList.size(); index++) {
            int rowY = panelY + 50 + index * 30;
            PlayerEntry entry = (PlayerEntry) friendList.elementAt(index);
            TextRenderer.drawText(graphics, entry.name, panelX + 18, rowY, 0, 6);
            if (entry.value != null) {
                TextRenderer.drawText(graphics, entry.value, panelX + (panelWidth >> 1), rowY, 0, 3);
            }
            GameResources.statusIcons.drawFrame(entry.status == 0 ? 0 : 3, panelX + panelWidth - 18, rowY, 0, 10, graphics);
        }
    }

    public final void openRanking(byte tab) {
        tabIndex = tab;
        selectedIndex = 0;
        screenState = 9;
        updateRankingCommands();
        rightCommand = null;
        if (friendList.size() > 0) {
            rightCommand = new Command((byte) 1, new RankingMenuAction(this));
        }
        cancelCommand = new Command((byte) 3, new RankingCloseAction(this));
        Navigator.setup(entryList.size(), 30, ScreenDrawer.listHeight);
    }

    private void updateRankingCommands() {
        leftCommand = null;
        if (entryList.size() > 0) {
            PlayerEntry entry = (PlayerEntry) entryList.elementAt(selectedIndex);
            RankingViewAction viewAction = new RankingViewAction(this);
            RankingAddFriendAction friendAction = new RankingAddFriendAction(this, entry);
            if (entry.playerId == Player.current().id) {
                leftCommand = null;
                return;
            }
            if (isFriend(entry.playerId)) {
                leftCommand = new Command((byte) 0, new RankingOptionsAction(this, viewAction, friendAction));
                return;
            }
            leftCommand = new Command((byte) 4, viewAction);
        }
    }

    private static void paintRanking(Graphics graphics) {
        ScreenDrawer.drawTabbedFrame(graphics, 5, "B\u1ea3ng top", ScreenDrawer.listHeight, tabIndex, GameResources.rankingTabIcons);
        if (entryList.size() == 0) {
            return;
        }
        graphics.setClip(panelX + 15, panelY + 49, panelWidth - 30, ScreenDrawer.listHeight);
        graphics.translate(0, -Navigator.offset);
        for (byte index = 0; index < entryList.size(); index++) {
            PlayerEntry entry = (PlayerEntry) entryList.elementAt(index);
            if (selectedIndex == index) {
                ScreenDrawer.drawHighlight(graphics, panelX + 16, panelY + 50 + index * 30, panelWidth, 30);
            }
            GameResources.statusIcons.drawFrame(entry.status == 0 ? 0 : 3, panelX + 18, panelY + 50 + 16 + index * 30, 0, 6, graphics);
            TextRenderer.drawText(graphics, entry.name, panelX + 30, panelY + 50 + 15 + index * 30, ScreenDrawer.textColor, 6);
            TextRenderer.drawText(graphics, entry.value, panelX + panelWidth - 18, panelY + 50 + 15 + index * 30, ScreenDrawer.textColor, 10);
        }
    }

    private void updateTabCommands() {
        cancelCommand = new Command((byte) 3, new TabCloseAction(this));
        if (tabIndex == 0) {
            leftCommand = null;
            rightCommand = null;
            return;
        }
        if (tabLists[tabIndex].size() > 0) {
            rightCommand = new Command((byte) 1, new TabMenuAction(this));
            leftCommand = new Command((byte) 2, new TabOptionsAction(this));
            return;
        }
        rightCommand = null;
        leftCommand = null;
    }

    public final void openGuide() {
        screenState = 39;
        leftCommand = null;
        cancelCommand = new Command((byte) 3, new GuideCloseAction(this));
        rightCommand = new Command((byte) 1, new GuideSelectAction(this));
        selectedIndex = 0;
        Navigator.setupEntries(textEntries, 15, ScreenDrawer.listHeight - 2);
    }

    private void paintGuide(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, "H\u01b0\u1edbng d\u1eabn");
        graphics.setClip(panelX + 15, panelY + 30, panelWidth - 30, panelHeight - 45);
        if (showGuideText && textLines != null) {
            int lineX = panelX + 15;
            int lineY = panelY + 10;
            graphics.setClip(panelX, panelY + 30, panelWidth, panelHeight - 40);
            graphics.translate(0, -Navigator.offset);
            for (int line = 0; line < textLines.length; line++) {
                TextRenderer.drawText(graphics, textLines[line], lineX, lineY + 20 + line * 15, 0, 0);
            }
            return;
        }
        graphics.translate(0, -Navigator.offset);
        int offsetY = 0;
        for (byte index = 0; index < textEntries.size(); index++) {
            TextEntry entry = (TextEntry) textEntries.elementAt(index);
            if (selectedIndex == index) {
                ScreenDrawer.drawHighlight(graphics, panelX + 16, panelY + 30 + offsetY, panelWidth, entry.lines.length * 15);
            }
            for (byte line = 0; line < entry.lines.length; line++) {
                TextRenderer.drawText(graphics, entry.lines[line], panelX + 18, panelY + 30 + offsetY + line * 15, 0, 0);
            }
            offsetY += entry.lines.length * 15 + 13;
        }
    }

    public final void openCreateFamily() {
        selectedIndex = 0;
        tabIndex = 0;
        screenState = 40;
        inputField = new InputField();
        inputField.width = 170;
        inputField.height = 20;
        inputField.setInputMode((byte) 0);
        inputField.x = centerX - inputField.width / 2;
        inputField.y = centerY - 25;
        inputField.focused = true;
        inputField.hint = "T\u00ean FAM (t\u1ed1i \u0111a 10 k\u00fd t\u1ef1)";
        inputField.setMaxLength(10);
        sloganField = new InputField();
        sloganField.width = 170;
        sloganField.height = 20;
        sloganField.setInputMode((byte) 0);
        sloganField.focused = false;
        sloganField.x = inputField.x;
        sloganField.y = inputField.y + sloganField.height + 30;
        sloganField.hint = "Slogan";
        leftCommand = new Command((byte) 3, new CreateFamilyCloseAction(this));
        cancelCommand = inputField.backCommand;
        rightCommand = new Command((byte) 1, new CreateFamilyConfirmAction(this));
    }

    public final void openEntryList() {
        screenState = 41;
        selectedIndex = 0;
        Navigator.setup(entryList.size(), 30, ScreenDrawer.listHeight + 25);
        cancelCommand = new Command((byte) 3, new EntryListCloseAction(this));
        leftCommand = null;
        rightCommand = new Command((byte) 1, new EntryListSelectAction(this));
    }

    private static void paintEntryList(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, "");
        graphics.setClip(panelX + 15, panelY + 29, panelWidth - 30, ScreenDrawer.listHeight + 25);
        graphics.translate(0, -Navigator.offset);
        for (byte index = 0; index < entryList.size(); index++) {
            PlayerEntry entry = (PlayerEntry) entryList.elementAt(index);
            if (selectedIndex == index) {
                ScreenDrawer.drawHighlight(graphics, panelX + 16, panelY + 30 + index * 30, panelWidth, 30);
            }
            TextRenderer.drawText(graphics, entry.name, panelX + 18, panelY + 30 + 15 + index * 30, ScreenDrawer.textColor, 6);
            TextRenderer.drawText(graphics, entry.value, panelX + panelWidth - 18, panelY + 30 + 15 + index * 30, ScreenDrawer.textColor, 10);
        }
    }

    private void setupNoticeTab(int tab) {
        if (tab == 0) {
            if (textLines != null) {
                Navigator.setup(textLines.length, 15, ScreenDrawer.listHeight - 25);
            }
            // Only this role may write the notice
            if (Player.current().role == 2) {
                inputField = new InputField();
                inputField.setInputMode((byte) 0);
                inputField.width = panelWidth - 10;
                inputField.height = 20;
                inputField.x = panelX + 5;
                inputField.y = panelY + panelHeight - inputField.height + 5;
                cancelCommand = inputField.backCommand;
                inputField.focused = true;
                inputField.setMaxLength(200);
                leftCommand = new Command((byte) 3, new NoticeInputCloseAction(this));
                rightCommand = new Command((byte) 1, new NoticeSendAction(this));
            } else {
                cancelCommand = new Command((byte) 3, new NoticeCloseAction(this));
                leftCommand = null;
                rightCommand = null;
            }
        }
        if (tab == 1) {
            if (inputField != null) {
                inputField.focused = false;
            }
            if (entryList == null || entryList.size() == 0) {
                cancelCommand = new Command((byte) 3, new EmptyMessagesCloseAction(this));
                leftCommand = null;
                rightCommand = null;
                return;
            }
            Navigator.setupEntries(entryList, 15, ScreenDrawer.listHeight - 2);
            rightCommand = new Command((byte) 1, new MessageOpenAction(this));
            leftCommand = new Command((byte) 2, new MessageOptionsAction(this));
            cancelCommand = new Command((byte) 3, new MessageCloseAction(this));
        }
    }

    public final void openNotices() {
        screenState = 42;
        focusArea = 0;
        tabIndex = 0;
        selectedIndex = 0;
        setupNoticeTab(tabIndex);
    }

    private void paintNotices(Graphics graphics) {
        ScreenDrawer.drawTabbedFrame(graphics, 2, "Th\u00f4ng b\u00e1o", ScreenDrawer.listHeight, tabIndex, GameResources.noticeTabIcons);
        if (Player.current().role == 2 && tabIndex == 0) {
            inputField.paint(graphics);
        }
        graphics.setClip(panelX + 15, panelY + 49, panelWidth - 30, tabIndex == 0 ? ScreenDrawer.listHeight - 25 : ScreenDrawer.listHeight);
        graphics.translate(0, -Navigator.offset);
        if (tabIndex == 0) {
            if (textLines != null) {
                for (byte line = 0; line < textLines.length; line++) {
                    TextRenderer.drawText(graphics, textLines[line], panelX + 18, panelY + 50 + line * 15, 0, 0);
                }
                return;
            }
        } else if (entryList != null) {
            int offsetY = 0;
            for (byte index = 0; index < entryList.size(); index++) {
                TextEntry entry = (TextEntry) entryList.elementAt(index);
                if (selectedIndex == index) {
                    ScreenDrawer.drawHighlight(graphics, panelX + 16, panelY + 50 + offsetY, panelWidth, entry.lines.length * 15);
                }
                for (byte line = 0; line < entry.lines.length; line++) {
                    TextRenderer.drawText(graphics, entry.lines[line], panelX + 18, panelY + 50 + offsetY + line * 15, 0, 0);
                }
                offsetY += entry.lines.length * 15 + 13;
            }
            return;
        }
    }

    public final void openPopupList() {
        screenState = 43;
        cancelCommand = new Command((byte) 3, new PopupListCloseAction(this));
        rightCommand = null;
        leftCommand = null;
        selectedIndex = 0;
        Navigator.setup(entryList.size(), 30, 150);
    }

    public final void beginQuantityInput() {
        focusArea = 0;
        quantityInput = true;
        cancelCommand = null;
        leftCommand = null;
        rightCommand = new Command((byte) 1, new QuantityConfirmAction(this));
    }
}
