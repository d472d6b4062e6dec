package unnamed;

import main.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends BaseScreen {

    public static byte stage = 28;
    public static Vector activeSprites = new Vector();
    public static int selectedIndex2 = -1;
    public static int centerX;
    public static int cursorY2;
    public static int listY;

    public static int centerY2;
    public static int focusState;
    public static byte pageIndex;
    public static byte mood;
    public static byte defaultSection = 1;
    public static byte penalty;

    public static byte frameCounter;
    public static long frameTick = 0;

    public static int cameraX;
    public static int cameraY;
    public static int clipX;
    public static int clipY;
    public static int clipWidth;
    public static int clipHeight;

    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;

    public static int originY;
    public static ItemCard[] ownedItems;
    public static BaseItem[] items;
    public static BaseItem[] extraItems;
    public static BaseItem[] moreItems;
    public static byte extraCount = 0;
    public static int[] plotIndexes;
    public static String currentText = "";
    public static byte slotCount;
    public static byte maxExtras;
    public static boolean exiting;
    public static byte openTab = -1;
    public static Vector choices;
    public static Vector[] queues = new Vector[]{new Vector(), new Vector()};
    public static byte screenState = -1;
    public static byte currentTab;
    public static int selectedIndex;
    public Vector entries = new Vector();
    public Command homeCommand;
    public InputField leftPanel;
    public InputField rightPanel;
    public boolean dialogOpen;
    public static byte tabIndex = 0;
    public boolean bufferedFlag;
    public String[] detailLines;
    public static int contribution = 0;

    public static byte hudState;
    public static Actor[] actors;
    public static int lastClick;

    public static byte flagA;
    public static byte flagB;
    public static byte flagC;
    public static Player cachedMenu;

    public InputField bottomBar;

    private void drawItemList2(Graphics gfx) {
        ScreenDrawer.drawTitledPanel(gfx, currentText);
        ScreenDrawer.drawBar(gfx, panelX + 15, originY + 22, panelWidth - 30, 20, 16171381, 15708510, 8);
        TextRenderer.drawText(gfx, "Điểm FAM: " + contribution, centerX, originY + 25, 0, 17);
        gfx.setColor(16771236);
        gfx.drawRect(panelX + 10, originY + 43, panelWidth - 20, 20);
        for (byte i2 = 0; i2 < 3; ++i2) {
            gfx.drawRect(panelX + 55 + i2 * 50, originY + 43, 0, 180);
        }
        for (byte i2 = 0; i2 < 4; ++i2) {
            TextRenderer.drawBoldText(gfx, GameResources.columnTitles[i2], panelX + 30 + i2 * 50, originY + 45, ScreenDrawer.titleColor, 17);
        }
        gfx.setClip(panelX, originY + 65, panelWidth, 150);
        gfx.translate(0, -Navigator.offset);
        ScreenDrawer.drawRowHighlight(gfx, panelX + 12, originY + 65 + selectedIndex * 30, panelWidth - 24, 30);
        Location ob2;
        byte i3 = 0;
        while (i3 < choices.size()) {
            int n2 = originY + 80 + i3 * 30;
            if ((ob2 = (Location) choices.elementAt(i3)).rank == 2) {
                TextRenderer.drawBoldText(gfx, ob2.name, panelX + 28, n2, 14091323, 6);
            } else if (ob2.rank == 1) {
                TextRenderer.drawText(gfx, ob2.name, panelX + 28, n2, 2884823, 6);
            } else {
                TextRenderer.drawText(gfx, ob2.name, panelX + 28, n2, 0, 6);
            }
            GameResources.iconSheet.drawFrame(ob2.iconType == 0 ? 0 : 3, panelX + 15, n2, 0, 6, gfx);
            if (ob2.firstFlag) {
                gfx.drawImage(GameResources.checkImage, panelX + 80, n2, 3);
            }
            TextRenderer.drawText(gfx, "" + ob2.score, panelX + 130, n2, 2884823, 3);
            if (ob2.secondFlag) {
                gfx.drawImage(GameResources.checkImage, panelX + 180, n2, 3);
            }
            ++i3;
        }
        if (dialogOpen) {
            Overlay.drawBackground(gfx);
            ScreenDrawer.drawBox(gfx, panelX, centerY2 - 80, panelWidth, 160);
            ob2 = (Location) choices.elementAt(selectedIndex);
            TextRenderer.drawBoldText(gfx, ob2.title, centerX, centerY2 - 70, ScreenDrawer.titleColor, 17);
            for (byte i4 = 0; i4 < GameResources.detailLabels.length; ++i4) {
                TextRenderer.drawText(gfx, GameResources.detailLabels[i4], panelX + 10, centerY2 - 50 + i4 * 30, 0, 0);
            }
            TextRenderer.drawText(gfx, ob2.secondFlag ? "Có" : GameResources.noText, panelX + 135, centerY2 - 50, 0, 17);
            TextRenderer.drawText(gfx, GameResources.rankNames[ob2.rank], panelX + 135, centerY2 - 50 + 30, 0, 17);
            TextRenderer.drawText(gfx, ob2.firstFlag ? "Có" : GameResources.noText, panelX + 135, centerY2 - 50 + 60, 0, 17);
            TextRenderer.drawText(gfx, "" + ob2.score, panelX + 135, centerY2 - 50 + 90, 0, 17);
            ScreenDrawer.drawMarker(gfx, panelX + 100, centerY2 - 42 + currentTab * 30, 70);
        }
    }

    public final void enterSubTabs() {
        if (tabIndex < 0 || tabIndex >= queues.length) {
            tabIndex = 0;
        }
        screenState = 6;
        selectedIndex = 0;
        refreshSubTabs();
        if (queues[tabIndex].size() > 0) {
            Navigator.initList(queues[tabIndex], 15, ScreenDrawer.listHeight - 2);
        }
        openTab = -1;
    }

    private static void selectTabAt(int n) {
        for (byte i2 = 0; i2 < n; ++i2) {
            if (!GameCanvas.isPressedIn(panelX + 15 + i2 * 29, originY + 22, 24, 24)) continue;
            tabIndex = i2;
            break;
        }
    }

    private static void drawTabContent(Graphics gfx) {
        ScreenDrawer.drawTabs(gfx, 2, GameResources.tabTitles[2], ScreenDrawer.listHeight, tabIndex, GameResources.tabIcons);
        if (queues[tabIndex].size() == 0) {
            return;
        }
        gfx.setClip(panelX + 15, originY + 49, panelWidth - 30, ScreenDrawer.listHeight);
        gfx.translate(0, -Navigator.offset);
        int n2 = 0;
        for (byte i2 = 0; i2 < queues[tabIndex].size(); ++i2) {
            GuideEntry ob2 = (GuideEntry) queues[tabIndex].elementAt(i2);
            if (selectedIndex == i2) {
                ScreenDrawer.drawRowHighlight(gfx, panelX + 16, originY + 50 + n2, panelWidth, ob2.lines.length * 15);
            }
            for (byte i3 = 0; i3 < ob2.lines.length; ++i3) {
                TextRenderer.drawText(gfx, ob2.lines[i3], panelX + 18, originY + 50 + n2 + i3 * 15, 0, 0);
            }
            n2 += ob2.lines.length * 15 + 13;
        }
    }

    public final void enterSelectMode() {
        selectedIndex = 0;
        screenState = 10;
        centerCommand = null;
        rightCommand = null;
        leftCommand = new Command((byte) 3, new RefreshListAction(this));
    }

    private void handleInput2() {
        if (bufferedFlag) {
            if (this.detailLines == null) {
                return;
            }
            if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                if ((currentTab = (byte)(currentTab + (panelHeight - 60) / 15)) >= this.detailLines.length) {
                    currentTab = 0;
                }
                Navigator.scrollTo(currentTab);
            }
            if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                if ((currentTab = (byte)(currentTab - (panelHeight - 60) / 15)) < 0) {
                    currentTab = (byte)(this.detailLines.length - 1);
                }
                Navigator.scrollTo(currentTab);
            }
            return;
        }
        if (GameCanvas.pointerDown) {
            int cursorX2 = panelX + 15;
            int cursorY2 = originY + 47;
            int offset = pageIndex + 8 - defaultSection % 7 - 2;
            cursorY2 -= offset / 7 * 24;
            int idx = 0;
            for (int day = offset; day < offset + 31; ++day) {
                if (GameCanvas.isInside(cursorX2 + day % 7 * 25, cursorY2 + day / 7 * 25, 24, 24)) {
                    selectedIndex = idx;
                    break;
                }
                ++idx;
            }
        }
        moveMenuCursor(31);
        if (choices != null && choices.size() != 0) {
            RankEntry ob2;
            if ((ob2 = (RankEntry) choices.elementAt(selectedIndex)).state == 1) {
                rightCommand = new Command((byte) 1, new NextAreaAction(this));
            } else {
                rightCommand = null;
            }
        }
    }

    private void drawCalendar(Graphics gfx) {
        ScreenDrawer.drawTitledPanel(gfx, GameResources.moodNames[mood] + "    ");
        GameResources.moodSheet.drawFrame(mood, panelX + panelWidth / 2 + 17, originY + 13, 0, 3, gfx);
        int n2 = panelX + 15;
        int n3 = originY + 25;
        if (bufferedFlag && this.detailLines != null) {
            TextRenderer.drawBoldText(gfx, ((RankEntry) choices.elementAt(selectedIndex)).note, centerX, n3 + 3, 11222129, 17);
            gfx.setClip(panelX, originY + 45, panelWidth, panelHeight - 60);
            gfx.translate(0, -Navigator.offset);
            for (int i2 = 0; i2 < this.detailLines.length; ++i2) {
                TextRenderer.drawText(gfx, this.detailLines[i2], n2, n3 + 20 + i2 * 15, 0, 0);
            }
        } else {
            byte i3 = 0;
            while (i3 < 7) {
                gfx.setColor(11395703);
                gfx.fillRect(n2 + i3 * 25, n3, 24, 20);
                TextRenderer.drawBoldText(gfx, GameResources.weekdayNames[i3], n2 + i3 * 25 + 12, n3 + 10, 11222129, 3);
                ++i3;
            }
            // grid position of the first day of the month
            int offset = pageIndex + 8 - defaultSection % 7 - 2;
            n3 += 22;
            n3 -= offset / 7 * 24;
            int labelIndex = 1;
            for (int day = offset; day < offset + 31; ++day) {
                int col = day % 7;
                int row = day / 7;
                gfx.setColor(16114291);
                gfx.fillRect(n2 + col * 25, n3 + row * 25, 24, 24);
                TextRenderer.drawBoldText(gfx, "" + labelIndex, n2 + col * 25 + 24, n3 + row * 25, (labelIndex + offset) % 7 == 0 ? 16649525 : 548120, 24);
                RankEntry ob2;
                if ((ob2 = (RankEntry) choices.elementAt(labelIndex - 1)).state == 1) {
                    gfx.drawImage(GameResources.eventImage, n2 + col * 25 + 12, n3 + row * 25 + 24, 33);
                }
                if (ob2.state == 2) {
                    gfx.drawImage(GameResources.doneImage, n2 + col * 25, n3 + row * 25, 0);
                }
                if (defaultSection == day - offset + 1) {
                    gfx.setColor(548120);
                    gfx.drawRect(n2 + col * 25, n3 + row * 25, 24, 24);
                }
                if (day - offset == selectedIndex) {
                    ScreenDrawer.drawCursor(gfx, n2 + col * 25, n3 + row * 25, 24, 24);
                }
                ++labelIndex;
            }
            RankEntry ob2;
            if ((ob2 = (RankEntry) choices.elementAt(selectedIndex)).state == 1) {
                TextRenderer.drawBoldText(gfx, ob2.note, centerX, originY + panelHeight - 40, 11222129, 3);
            }
            if (ob2.state == 2) {
                TextRenderer.drawBoldText(gfx, ob2.note, centerX, originY + panelHeight - 20, 11222129, 3);
            }
        }
    }

    public final void enterEquipMode() {
        screenState = 11;
        centerCommand = null;
        selectedIndex = 0;
        leftCommand = new Command((byte) 3, new RefreshScreenAction(this));
        rightCommand = new Command((byte) 1, new EnterAreaAction(this));
    }

    private static void drawItemGrid(Graphics gfx) {
        int n2 = choices.size() / 7 * 25 + 20;
        if (choices.size() % 7 > 0) {
            n2 += 25;
        }
        int n3 = panelX + 15;
        int n4 = centerY2 - n2 / 2 + 10;
        ScreenDrawer.drawBox(gfx, panelX + 5, n4 - 11, panelWidth - 10, n2);
        for (byte i3 = 0; i3 < choices.size(); ++i3) {
            int col = i3 % 7;
            int row = i3 / 7;
            gfx.drawImage(GameResources.slotImage, n3 + col * 25, n4 + row * 25, 0);
            TextRenderer.drawBoldText(gfx, "" + i3, n3 + col * 25 + 12, n4 + row * 25 + 1, i3 == hudState ? ScreenDrawer.highlightColor : 0, 17);
            GameResources.iconSheet.drawFrame(Integer.parseInt(choices.elementAt(i3).toString()), n3 + col * 25 + 12, n4 + row * 25 + 23, 0, 33, gfx);
            if (selectedIndex == i3) {
                ScreenDrawer.drawCursor(gfx, n3 + col * 25, n4 + row * 25, 24, 24);
            }
        }
    }

    public final void enterUpgradeMode() {
        currentText = GameResources.upgradeTitles[1];
        screenState = 12;
        currentTab = 1;
        selectedIndex = 0;
        centerCommand = null;
        leftCommand = new Command((byte) 3, new SelectItemAction(this));
        centerCommand = new Command((byte) 4, new SendFixedCodeAction(this));
        if (extraItems[0].itemId >= 0) {
            rightCommand = new Command((byte) 2, new UseItemAction(this));
        } else {
            rightCommand = null;
        }
        scrollToRow(items.length, 3);
    }

    private void drawUpgradeView(Graphics gfx) {
        ScreenDrawer.drawTitledPanel(gfx, currentText);
        if (extraItems == null || extraItems.length == 0) {
            return;
        }
        gfx.setColor(16171381);
        gfx.fillRect(panelX + 30, originY + 52, panelWidth - 60, 15);
        if (extraCount == 0) {
            if (GameCanvas.frameCount % 8 > 3) {
                TextRenderer.drawBoldText(gfx, GameResources.countTextParts[0] + "" + extraCount + GameResources.countTextParts[1], centerX, originY + 52, extraCount == 0 ? ScreenDrawer.highlightColor : ScreenDrawer.titleColor, 17);
            }
        } else {
            TextRenderer.drawText(gfx, GameResources.countTextParts[0] + "" + extraCount + GameResources.countTextParts[1], centerX, originY + 50, extraCount == 0 ? ScreenDrawer.highlightColor : ScreenDrawer.titleColor, 17);
        }
        int i2;
        int n2;
        if (currentTab == 1) {
            if (extraCount <= 0) {
                for (i2 = 0; i2 < GameResources.hintLines.length; ++i2) {
                    n2 = originY + 65 + i2 * 15 + (i2 == GameResources.hintLines.length - 1 ? 4 : 0);
                    TextRenderer.drawText(gfx, GameResources.hintLines[i2], panelX + 20, n2, 0, 0);
                }
                GameResources.buttonSheet.drawFrame(4, centerX - 20, originY + 94, 0, 0, gfx);
            } else {
                extraItems[selectedIndex].drawDetails(gfx, panelX + 20, originY + 78);
            }
        }
        for (i2 = 0; i2 < extraItems.length; ++i2) {
            extraItems[i2].draw(gfx);
            if (currentTab == 1 && selectedIndex == i2) {
                ScreenDrawer.drawCursor(gfx, extraItems[i2].cellX, extraItems[i2].cellY, extraItems[i2].cellWidth, extraItems[i2].cellHeight);
            }
        }
        n2 = extraItems.length - 1;
        if (extraItems[n2].itemId == -100) {
            EffectDrawer.draw(gfx, 1133, extraItems[n2].cellX + items[n2].cellWidth / 2, extraItems[n2].cellY + extraItems[n2].cellHeight / 2, 0, 3);
        }
        drawSlotPanel(gfx, selectedIndex);
        if (!dialogOpen) {
            return;
        }
        Overlay.drawBackground(gfx);
        ScreenDrawer.drawBox(gfx, panelX + 12, centerY2 - 42, panelWidth - 24, 60);
        TextRenderer.drawText(gfx, GameResources.okLabel, leftPanel.x - 5, leftPanel.y - 10, 0, 9);
        TextRenderer.drawText(gfx, GameResources.cancelLabel, rightPanel.x - 5, rightPanel.y - 10, 0, 9);
        leftPanel.draw(gfx);
        rightPanel.draw(gfx);
    }

    public final void enterFeedMode() {
        currentText = GameResources.upgradeTitles[0];
        screenState = 13;
        selectedIndex = 0;
        rightCommand = null;
        centerCommand = null;
        leftCommand = new Command((byte) 3, new ConfirmItemAction(this));
        centerCommand = new Command((byte) 0, new BackToListAction(this));
        selectedIndex = 0;
        scrollToRow(items.length, 3);
        if (extraItems == null || extraItems.length == 0) {
            return;
        }
        rightCommand = new Command((byte) 1, new PickSlotAction(this));
        currentTab = 1;
        for (byte i2 = 0; i2 < extraItems.length; ++i2) {
            extraItems[i2].layoutAt(7, panelX + 16, originY + 25, i2);
        }
    }

    public final void buildFilteredList() {
        entries.removeAllElements();
        for (byte itemIdx = 0; itemIdx < items.length; ++itemIdx) {
            BaseItem purchaseItemCell;
            if (items[itemIdx].category != 4 || items[itemIdx].itemId < 111 || items[itemIdx].itemId > 119) continue;
            purchaseItemCell = new PurchaseItemCell((PurchaseItemCell) items[itemIdx]);
            purchaseItemCell.slotIndex = itemIdx;
            purchaseItemCell.layoutAt(7, panelX + 16, originY + 142, entries.size());
            entries.addElement(purchaseItemCell);
        }
        if (entries == null || entries.size() == 0) {
            GameCanvas.showMessage(GameResources.noEggMessage);
            return;
        }
        Navigator.initRows(entries.size() / 7 + (entries.size() % 7 > 0 ? 1 : 0), 25, 125);
        screenState = 29;
        selectedIndex = 0;
        leftCommand = new Command((byte) 3, new ChooseRecipeAction(this));
        centerCommand = null;
        rightCommand = new Command((byte) 1, new PreviewRecipeAction(this));
    }

    private void drawCraftChoices(Graphics gfx) {
        ScreenDrawer.drawBox(gfx, panelX, originY + 50, panelWidth, panelHeight - 50);
        TextRenderer.drawBoldText(gfx, "Chọn trứng muốn ấp", centerX, originY + 55, ScreenDrawer.titleColor, 17);
        gfx.fillRect(panelX + 5, originY + 70, panelWidth - 10, 1);
        for (int i2 = entries.size() - 1; i2 >= 0; --i2) {
            PurchaseItemCell op;
            (op = (PurchaseItemCell) entries.elementAt(i2)).draw(gfx);
            if (i2 != selectedIndex) continue;
            ScreenDrawer.drawCursor(gfx, op.cellX, op.cellY, op.cellWidth, op.cellHeight);
            op.drawDetails(gfx, panelX + 20, originY + 78);
        }
    }

    public final void buildUpgradableList() {
        entries.removeAllElements();
        BaseItem purchaseItemCell;
        for (byte itemIdx = 0; itemIdx < items.length; ++itemIdx) {
            if (items[itemIdx].category != 4 || items[itemIdx].itemId != 63 && items[itemIdx].itemId != 64 && items[itemIdx].itemId != 65 && items[itemIdx].itemId != 130) continue;
            purchaseItemCell = new PurchaseItemCell((PurchaseItemCell) items[itemIdx]);
            purchaseItemCell.slotIndex = itemIdx;
            purchaseItemCell.layoutAt(7, panelX + 16, originY + 142, entries.size());
            entries.addElement(purchaseItemCell);
        }
        currentTab = 1;
        if (entries != null && entries.size() > 0) {
            Navigator.initRows(entries.size() / 7 + (entries.size() % 7 > 0 ? 1 : 0), 25, 125);
            currentTab = 0;
        }
        screenState = 32;
        selectedIndex = 0;
        leftCommand = new Command((byte) 3, new CloseMixAction(this));
        centerCommand = null;
    }

    private void drawMixedList(Graphics gfx) {
        ScreenDrawer.drawBox(gfx, panelX, originY + 50, panelWidth, panelHeight - 50);
        if (GameData.currentArea != null) {
            GameData.currentArea.draw(gfx);
            if (currentTab == 1) {
                ScreenDrawer.drawCursor(gfx, GameData.currentArea.cellX, GameData.currentArea.cellY, GameData.currentArea.cellWidth, GameData.currentArea.cellHeight);
                GameData.currentArea.drawDetails(gfx, panelX + 20, originY + 84);
            }
        }
        if (entries == null || entries.size() == 0) {
            return;
        }
        for (int i2 = entries.size() - 1; i2 >= 0; --i2) {
            PurchaseItemCell op;
            (op = (PurchaseItemCell) entries.elementAt(i2)).draw(gfx);
            if (currentTab != 0 || i2 != selectedIndex) continue;
            ScreenDrawer.drawCursor(gfx, op.cellX, op.cellY, op.cellWidth, op.cellHeight);
            op.drawDetails(gfx, panelX + 20, originY + 84);
        }
    }

    public final void buildUpgradeList() {
        entries.removeAllElements();
        for (byte i2 = 0; i2 < ownedItems.length; ++i2) {
            BaseItem op;
            if ((op = new ItemCard(ownedItems[i2])).itemId != 0 && op.itemId != 17 && op.itemId != 34 && op.itemId != 51 && op.itemId != -1 && op.group != 5) {
                op.slotIndex = i2 + 100;
                op.layoutAt(7, panelX + 16, originY + 142, entries.size());
                entries.addElement(op);
            }
        }
        for (byte i3 = 0; i3 < items.length; ++i3) {
            BaseItem purchaseItemCell;
            if (items[i3].category != 0 || (purchaseItemCell = new ItemCard((ItemCard) items[i3])).group == 5) continue;
            purchaseItemCell.slotIndex = i3;
            purchaseItemCell.layoutAt(7, panelX + 16, originY + 142, entries.size());
            entries.addElement(purchaseItemCell);
        }
        if (entries == null || entries.size() == 0) {
            GameCanvas.showMessage("Bạn không có đồ để nâng cấp. Vui lòng mua đồ tại Quản lý cửa hàng ở Thị trấn");
            return;
        }
        Navigator.initRows(entries.size() / 7 + (entries.size() % 7 > 0 ? 1 : 0), 25, 125);
        currentTab = 0;
        screenState = 33;
        selectedIndex = 0;
        leftCommand = new Command((byte) 3, new UpgradeAction(this));
        centerCommand = null;
        rightCommand = new Command((byte) 1, new PreviewUpgradeAction(this));
    }

    private void drawUpgradeChoices(Graphics gfx) {
        ScreenDrawer.drawBox(gfx, panelX, originY + 50, panelWidth, panelHeight - 50);
        TextRenderer.drawBoldText(gfx, "Chọn đồ muốn nâng cấp", centerX, originY + 55, ScreenDrawer.titleColor, 17);
        gfx.fillRect(panelX + 5, originY + 70, panelWidth - 10, 1);
        for (int i2 = entries.size() - 1; i2 >= 0; --i2) {
            ItemCard oi;
            (oi = (ItemCard) entries.elementAt(i2)).draw(gfx);
            if (i2 != selectedIndex) continue;
            ScreenDrawer.drawCursor(gfx, oi.cellX, oi.cellY, oi.cellWidth, oi.cellHeight);
            oi.drawDetails(gfx, panelX + 20, originY + 78);
        }
    }

    public final void enterConfirmMode() {
        screenState = 34;
        rightCommand = new Command((byte) 1, new PreviewSellAction(this));
        leftCommand = new Command((byte) 3, new SellAction(this));
        centerCommand = null;
        selectedIndex = 1;
    }

    private void drawRecipeList(Graphics gfx) {
        int n2;
        ScreenDrawer.drawTitledPanel(gfx, GameResources.recipeTitle);
        if (entries == null || entries.size() == 0) {
            return;
        }
        int n3 = originY + 30;
        for (int i2 = 0; i2 < entries.size(); ++i2) {
            String[] stringArray = (String[]) entries.elementAt(i2);
            for (n2 = 0; n2 < stringArray.length; ++n2) {
                TextRenderer.drawText(gfx, stringArray[n2], panelX + 18, n3 + n2 * 15, 0, 0);
            }
            if (i2 == 5) {
                TextRenderer.drawText(gfx, detailLines[selectedIndex], centerX + 5, n3 + 15, 0, 17);
                ScreenDrawer.drawMarker(gfx, centerX - 20, n3 + 25, 49);
            }
            n3 += stringArray.length * 15 + 10;
        }
    }

    public final void layoutGrid() {
        if (entries == null || entries.size() == 0) {
            return;
        }
        screenState = 35;
        leftCommand = new Command((byte) 3, new PurchaseAction(this));
        centerCommand = null;
        rightCommand = new Command((byte) 1, new PreviewPurchaseAction(this));
        int n3 = 0;
        int n4 = originY + 45;
        // the grid width depends on how many entries there are
        switch (entries.size()) {
            case 8:
                n3 = centerX - 48;
                for (byte i2 = 0; i2 < entries.size(); ++i2) {
                    TextItemCell gk;
                    (gk = (TextItemCell) entries.elementAt(i2)).layoutAt(4, n3, n4, i2);
                }
                break;
            case 31:
                n3 = centerX - 84;
                for (byte i3 = 0; i3 < entries.size(); ++i3) {
                    TextItemCell gk;
                    (gk = (TextItemCell) entries.elementAt(i3)).layoutAt(7, n3, n4, i3);
                }
                break;
            case 40:
                n3 = centerX - 84;
                for (byte i4 = 0; i4 < entries.size(); ++i4) {
                    TextItemCell gk;
                    (gk = (TextItemCell) entries.elementAt(i4)).layoutAt(7, n3, n4, i4);
                }
                break;
        }
        selectedIndex = 0;
        flagB = -1;
        flagC = -1;
    }

}
