package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class GameScreen extends BaseScreen {

    public static byte regenInterval = 28;
    public static Vector activeSprites = new Vector();
    public static int selectedIndex2 = -1;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY2;
    public static int cursorY2;
    public static int listY;
    public static int centerY;
    public static boolean loaded;
    public static byte clockHour;
    public static byte clockMinute;
    public static byte mood;
    public static byte defaultSection = 1;
    public static byte difficulty = 2;
    public static byte bonus = 1;
    public static byte regenCounter;
    public static byte exitCountdown;
    public static long frameTick = 0L;
    public static int cameraX;
    public static int cameraY;
    private static int subX;
    private static int subY;
    private static int velocityX;
    private static int velocityY;
    public static int targetCameraX;
    public static int targetCameraY;
    private static int maxCameraX;
    private static int maxCameraY;
    public static int firstTileX;
    public static int firstTileY;
    public static int lastTileX;
    public static int lastTileY;
    private static int visibleTilesX;
    private static int visibleTilesY;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int originY;
    public static int experience = 10;
    public static int experienceMax = 10;
    public static int[] money = new int[2];
    public static int health = 10;
    public static int healthMax = 10;
    public static ItemCard[] itemCards;
    public static BaseItem[] items;
    public static byte slotCount;
    public static boolean exiting;
    public static byte state = -1;
    public static byte currentTab;
    public static int selectedIndex;
    private CommandEntry btnSell;
    private CommandEntry btnBuy;
    public static boolean dialogVisible;
    public InputField dialog;
    public static byte tabIndex = 0;
    public static byte subTabIndex;
    public int scrollX = GameScreen.screenWidth;
    private int messageTimer;
    public static Vector activeList;
    public static Vector[] tabLists = new Vector[]{new Vector(), new Vector(), new Vector()};
    public static boolean[] groupDirty = new boolean[3];
    public boolean bufferedFlag;
    public String[] detailLines;
    public static Vector history = new Vector();
    public static MenuRenderer painter;
    public static DialogPanel dialogPanel;
    public static int contribution = 0;
    public static Actor[] actors;
    public static Decoration[] decorations;
    private static int textY;
    public static byte levelId = (byte) 100;
    private static short[][] cardSizes = new short[][]{
            {312, 264}, {312, 288}, {312, 288}, {216, 408},
            {31, 336}, {348, 144}, {348, 144}, {288, 132},
            {72, 144}, {336, 240}, {384, 672}, {384, 672},
            {204, 240}, {204, 240}, {576, 480}, {576, 480}, {120, 240}
    };
    public InputField bottomPanelA;
    public InputField bottomPanelB;

    private static void drawSlotPanel(Graphics g, int idx) {
        int y = GameScreen.originY + GameScreen.panelHeight - 9;
        if (GameScreen.state == 44) {
            TextRenderer.drawString(g, "\u0110.C\u1ed1ng hi\u1ebfn: " + GameScreen.contribution, GameScreen.panelX + 15, y - 15, 0, 0);
        } else {
            GameResources.moneySprite.draw(0, GameScreen.panelX + 15, y + 1, 0, 36, g);
            TextRenderer.drawText(g, new StringBuffer(String.valueOf(GameScreen.money[0])).toString(), 1, GameScreen.panelX + 27, y - 10, 0);
            int rightX = GameScreen.panelX + GameScreen.panelWidth
                    - TextRenderer.font.width(new StringBuffer(String.valueOf(GameScreen.money[1])).toString()) - 27;
            GameResources.moneySprite.draw(1, rightX, y + 1, 0, 36, g);
            TextRenderer.drawText(g, new StringBuffer(String.valueOf(GameScreen.money[1])).toString(), 0, rightX + 12, y - 10, 0);
        }
        if (null == items) {
            return;
        }
        if (currentTab == 0) {
            items[idx].draw(g, GameScreen.panelX + 20, GameScreen.originY + 78);
        }
        g.setClip(0, GameScreen.originY + 142, GameScreen.screenWidth, 75);
        if (currentTab == 0) {
            g.translate(0, -Navigator.scrollOffset);
        }
        for (byte i = 0; i < items.length; ++i) {
            if (items[i] != null) {
                items[i].draw(g);
                if (currentTab == 0 && idx == i) {
                    ScreenDrawer.drawOutline(g, items[i].x, items[i].y, items[i].width, items[i].height);
                }
            }
        }
        // Marks the last slot while more slots can still be opened
        if (items.length != GameScreen.slotCount) {
            int i = items.length - 1;
            EffectDrawer.draw(g, 1133, items[i].x + items[i].width / 2, items[i].y + items[i].height / 2, 0, 3);
        }
    }

    private void drawStatsPanel(Graphics g) {
        ScreenDrawer.drawTitledPanel(g, Player.current().name);
        int x = GameScreen.panelX + 75;
        int y = GameScreen.originY + 65;
        Player.current().draw(g, x, y, (byte) 0);
        if (itemCards != null) {
            for (byte i = 0; i < itemCards.length; ++i) {
                if (itemCards[i] != null) {
                    itemCards[i].draw(g);
                    if (currentTab == 1 && selectedIndex == i) {
                        ScreenDrawer.drawOutline(g, itemCards[i].x, itemCards[i].y, itemCards[i].width, itemCards[i].height);
                    }
                }
            }
            if (currentTab == 1) {
                itemCards[selectedIndex].draw(g, GameScreen.panelX + 20, GameScreen.originY + 78);
            }
        }
        int tx = GameScreen.panelX + 93;
        int ty = GameScreen.originY + 20;
        TextRenderer.drawString(g, new StringBuffer(String.valueOf(GameResources.level)).append(": ").append(Player.current().level).toString(), tx, ty, 0, 0);
        ty += 13;
        TextRenderer.drawString(g, new StringBuffer(String.valueOf(GameResources.health)).append(": ").append(GameScreen.health).append("/").append(GameScreen.healthMax).toString(), tx, ty, 0, 0);
        ty += 13;
        TextRenderer.drawString(g,
                new StringBuffer(String.valueOf(GameResources.experience)).append(": ").append(BackgroundPainter.percent(GameScreen.experience, GameScreen.experienceMax)).append("%")
                        .toString(),
                tx, ty, 0, 0);
        ty += 13;
        TextRenderer.drawString(g, new StringBuffer(String.valueOf(GameResources.gender)).append(": ").append(GameResources.genderNames[Player.current().gender]).toString(), tx, ty, 0, 0);
        GameScreen.drawSlotPanel(g, GameScreen.selectedIndex);
    }

    private static void drawSelectedPanel(Graphics g) {
        ScreenDrawer.drawDefaultBox(g, GameScreen.panelX, GameScreen.originY, GameScreen.panelWidth, GameScreen.panelHeight / 2 + 35);
        if (null == GameScreen.painter) {
            return;
        }
        TextRenderer.drawBoldText(g, GameScreen.painter.player.name, GameScreen.centerX, GameScreen.originY + 5, 0, 17);
        int x = GameScreen.panelX + 85;
        int y = GameScreen.originY + 65;
        GameScreen.painter.player.draw(g, x, y, (byte) 0);
        if (GameScreen.painter.cards != null) {
            for (byte i = 0; i < GameScreen.painter.cards.length; ++i) {
                if (GameScreen.painter.cards[i] != null) {
                    GameScreen.painter.cards[i].draw(g);
                    if (GameScreen.selectedIndex == i) {
                        ScreenDrawer.drawOutline(g, GameScreen.painter.cards[i].x, GameScreen.painter.cards[i].y, GameScreen.painter.cards[i].width,
                                GameScreen.painter.cards[i].height);
                    }
                }
            }
            GameScreen.painter.cards[GameScreen.selectedIndex].draw(g, GameScreen.panelX + 20, GameScreen.originY + 78);
        }
        int tx = GameScreen.panelX + 110;
        int ty = GameScreen.originY + 20;
        TextRenderer.drawString(g, new StringBuffer(String.valueOf(GameResources.level)).append(": ").append(GameScreen.painter.player.level).toString(), tx, ty, 0, 0);
        ty += 13;
        TextRenderer.drawString(g, new StringBuffer(String.valueOf(GameResources.gender)).append(": ").append(GameResources.genderNames[GameScreen.painter.player.gender]).toString(), tx, ty, 0,
                0);
    }

    public static void setCameraTarget(int targetX, int targetY) {
        visibleTilesX = screenWidth / 24 + 2;
        visibleTilesY = screenHeight / 24 + 2;
        if (screenWidth % 24 != 0) {
            visibleTilesX++;
        }
        maxCameraX = LevelManager.mapWidth - screenWidth;
        maxCameraY = LevelManager.mapHeight - screenHeight;
        cameraX = targetCameraX = targetX - centerX;
        cameraY = targetCameraY = targetY - centerY;
        if (cameraX < 0) {
            cameraX = 0;
        }
        if (cameraX > maxCameraX) {
            cameraX = maxCameraX;
        }
        if (cameraY < 0) {
            cameraY = 0;
        }
        if (cameraY > maxCameraY) {
            cameraY = maxCameraY;
        }
        firstTileX = cameraX / 24;
        lastTileX = firstTileX + visibleTilesX;
        if (firstTileX < 0) {
            firstTileX = 0;
        }
        if (lastTileX > LevelManager.columns) {
            lastTileX = LevelManager.columns;
        }
        firstTileY = cameraY / 24;
        lastTileY = firstTileY + visibleTilesY;
        if (firstTileY < 0) {
            firstTileY = 0;
        }
        if (lastTileY > LevelManager.rows) {
            lastTileY = LevelManager.rows;
        }
    }

    public static void moveCamera() {
        // Eases the camera towards its target in 1/16 pixel steps
        if (cameraX != targetCameraX || cameraY != targetCameraY) {
            GameScreen.velocityX = GameScreen.targetCameraX - GameScreen.cameraX << 2;
            GameScreen.velocityY = GameScreen.targetCameraY - GameScreen.cameraY << 2;
            GameScreen.subX += GameScreen.velocityX;
            GameScreen.cameraX += GameScreen.subX >> 4;
            GameScreen.subX &= 0xF;
            GameScreen.subY += GameScreen.velocityY;
            GameScreen.cameraY += GameScreen.subY >> 4;
            GameScreen.subY &= 0xF;
            if (GameScreen.cameraX < 0) {
                GameScreen.cameraX = 0;
            }
            if (GameScreen.cameraX > GameScreen.maxCameraX) {
                GameScreen.cameraX = GameScreen.maxCameraX;
            }
            if (GameScreen.cameraY < 0) {
                GameScreen.cameraY = 0;
            }
            if (GameScreen.cameraY > GameScreen.maxCameraY) {
                GameScreen.cameraY = GameScreen.maxCameraY;
            }
        }
        GameScreen.firstTileX = GameScreen.cameraX / 24;
        GameScreen.lastTileX = GameScreen.firstTileX + GameScreen.visibleTilesX;
        if (GameScreen.firstTileX < 0) {
            GameScreen.firstTileX = 0;
        }
        if (GameScreen.lastTileX > LevelManager.columns) {
            GameScreen.lastTileX = LevelManager.columns;
        }
        GameScreen.firstTileY = GameScreen.cameraY / 24;
        GameScreen.lastTileY = GameScreen.firstTileY + GameScreen.visibleTilesY;
        if (GameScreen.firstTileY < 0) {
            GameScreen.firstTileY = 0;
        }
        if (GameScreen.lastTileY > LevelManager.rows) {
            GameScreen.lastTileY = LevelManager.rows;
        }
    }

    private void setupDialog() {
        GameScreen.subTabIndex = 0;
        if (this.dialog == null) {
            this.dialog = new InputField("", 50, 0);
        }
        this.dialog.width = GameScreen.screenWidth - 20;
        this.dialog.height = 20;
        this.dialog.x = GameScreen.centerX - this.dialog.width / 2;
        this.dialog.y = GameScreen.screenHeight - (this.dialog.height << 1);
        this.dialog.label = GameResources.chatTabHint;
        this.dialog.visible = true;
        dialogVisible = true;
        if (activeList == null) {
            activeList = new Vector();
        }
        primaryCommand = new Command((byte) 1, new AcceptAction(this));
        inputHandler = this.dialog.inputHandler;
        secondaryCommand = new Command((byte) 3, new CancelAction(this));
    }

    private void drawDialogButtons(Graphics g) {
        if (!dialogVisible || this.dialog == null) {
            return;
        }
        for (byte i = 0; i < GameResources.areaNames.length; ++i) {
            if (i == GameScreen.subTabIndex) {
                ScreenDrawer.drawFilledRoundRect(g, i * 53, GameScreen.screenHeight - 70, 51, 15, 16777130, 13395524);
            } else {
                ScreenDrawer.drawDefaultBox(g, i * 53, GameScreen.screenHeight - 70, 51, 15);
            }
            TextRenderer.drawBoldText(g, GameResources.areaNames[i], 25 + i * 53, GameScreen.screenHeight - 62, ScreenDrawer.textColor, 3);
        }
        ScreenDrawer.drawDefaultBox(g, this.dialog.x - 10, GameScreen.screenHeight - 55, this.dialog.width + 20, 30);
        this.dialog.draw(g);
    }

    public final void updateMessages() {
        if (GameScreen.activeList == null || GameScreen.activeList.size() == 0) {
            return;
        }
        if (this.messageTimer > 0) {
            --this.messageTimer;
            if (this.messageTimer == 0) {
                this.scrollX = -1;
            }
        }
        if (this.messageTimer == 0) {
            if (this.scrollX > 0) {
                this.scrollX -= 40;
                if (this.scrollX <= 5) {
                    this.messageTimer = 25;
                    this.scrollX = 5;
                }
            } else {
                this.scrollX -= 2;
            }
        }
        // Messages are queued in pairs: a bold prefix followed by the text
        if (this.scrollX <= -(TextRenderer.font.width(GameScreen.activeList.elementAt(1).toString()) + TextRenderer.font.width(GameScreen.activeList.elementAt(0).toString()))) {
            this.scrollX = GameScreen.screenWidth;
            this.messageTimer = 0;
            GameScreen.activeList.removeElementAt(0);
            GameScreen.activeList.removeElementAt(0);
        }
    }

    public final void drawMessageBar(Graphics g) {
        if (GameScreen.activeList == null || GameScreen.activeList.size() == 0) {
            return;
        }
        BackgroundPainter.resetClip(g);
        ScreenDrawer.drawFilledRoundRect(g, 2, 1, GameScreen.screenWidth - 4, 20, 16777215, 0);
        g.setClip(4, 1, GameScreen.screenWidth - 3, 20);
        TextRenderer.drawBoldText(g, GameScreen.activeList.firstElement().toString(), this.scrollX, 11, 0, 6);
        TextRenderer.drawString(g, GameScreen.activeList.elementAt(1).toString(), this.scrollX + TextRenderer.boldFont.width(GameScreen.activeList.firstElement().toString()), 11, 0, 6);
    }

    private void openTabs(byte tab) {
        GameScreen.tabIndex = 0;
        currentTab = 0;
        state = 4;
        if (this.dialog == null) {
            this.dialog = new InputField("", 50, 0);
        }
        this.dialog.width = GameScreen.panelWidth - 10;
        this.dialog.height = 20;
        this.dialog.x = GameScreen.panelX + 5;
        this.dialog.y = GameScreen.originY + GameScreen.panelHeight - this.dialog.height + 5;
        this.dialog.label = GameResources.chatTabHint;
        this.dialog.visible = true;
        inputHandler = this.dialog.inputHandler;
        primaryCommand = new Command((byte) 1, new CloseAction(this));
        secondaryCommand = new Command((byte) 3, new BackAction(this));
        if (GameScreen.tabIndex == 0) {
            if (GameScreen.tabLists[0].size() > 0) {
                Navigator.show(((OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.subTabIndex)).lines, 15, ScreenDrawer.contentHeight - 40);
            }
        } else {
            Navigator.show(GameScreen.tabLists[GameScreen.tabIndex], 15, ScreenDrawer.contentHeight - 20);
        }
        GameResources.chatNotice = null;
    }

    private static void selectTab(byte index) {
        GameScreen.subTabIndex = index;
        final OrderQueue tab;
        (tab = (OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.subTabIndex)).unread = false;
        final int width;
        // Tabs share 175 pixels; the selected one grows to fit its title
        if ((width = TextRenderer.boldFont.width(tab.title)) <= 175 / GameScreen.tabLists[0].size()) {
            for (byte i = 0; i < GameScreen.tabLists[0].size(); ++i) {
                final OrderQueue tab2;
                (tab2 = (OrderQueue) GameScreen.tabLists[0].elementAt(i)).tabWidth = 175 / GameScreen.tabLists[0].size();
            }
            return;
        }
        tab.tabWidth = width + 2;
        final int width2 = (175 - (width + 2)) / (GameScreen.tabLists[0].size() - 1);
        for (byte i = 0; i < GameScreen.tabLists[0].size(); ++i) {
            if (i != GameScreen.subTabIndex) {
                final OrderQueue tab3;
                (tab3 = (OrderQueue) GameScreen.tabLists[0].elementAt(i)).tabWidth = width2;
            }
        }
        final OrderQueue tab4;
        (tab4 = (OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.subTabIndex)).tabWidth = 175 - width2 * (GameScreen.tabLists[0].size() - 1);
    }

    private void drawTabs(Graphics g) {
        final byte highlighted = (byte) ((GameScreen.currentTab == 0) ? GameScreen.tabIndex : -1);
        ScreenDrawer.drawTitledPanel(g, GameResources.chatTabs[GameScreen.tabIndex]);
        for (byte i = 0; i < 3; ++i) {
            g.drawImage(GameResources.markerImage, GameScreen.panelX + 15 + i * 29, GameScreen.originY + 22, 0);
            if (GameResources.chatSprite != null && (!GameScreen.groupDirty[i]
                    || (GameScreen.groupDirty[i] && GameCanvas.frameCount % 8 >= 4))) {
                GameResources.chatSprite.draw(i, GameScreen.panelX + 15 + 12 + i * 29, GameScreen.originY + 22 + 12, 0, 3, g);
            }
            if (highlighted == i) {
                ScreenDrawer.drawOutline(g, GameScreen.panelX + 15 + i * 29, GameScreen.originY + 22, 24, 24);
            }
        }
        g.setColor(ScreenDrawer.frameColor);
        g.drawRoundRect(GameScreen.panelX + 15, GameScreen.originY + 49, GameScreen.panelWidth - 30, ScreenDrawer.contentHeight - 7, 10, 10);
        if (this.dialog != null) {
            this.dialog.draw(g);
        }
        if (GameScreen.tabIndex == 0) {
            int tabX = GameScreen.panelX + 16;
            for (byte i = 0; i < GameScreen.tabLists[0].size(); ++i) {
                final OrderQueue tab = (OrderQueue) GameScreen.tabLists[0].elementAt(i);
                if (GameScreen.subTabIndex == i) {
                    ScreenDrawer.drawFilledRoundRect(g, tabX, GameScreen.originY + 49, tab.tabWidth, 20, 16771236, ScreenDrawer.textColor);
                } else {
                    ScreenDrawer.drawFilledRoundRect(g, tabX, GameScreen.originY + 49, tab.tabWidth, 20, tab.unread ? 16361789 : ScreenDrawer.fillColor, ScreenDrawer.textColor);
                }
                if (TextRenderer.boldFont.width(tab.title) <= tab.tabWidth) {
                    TextRenderer.drawBoldText(g, tab.title, tabX + tab.tabWidth / 2, GameScreen.originY + 60, ScreenDrawer.textColor, 3);
                }
                tabX += tab.tabWidth;
            }
        }
        g.setClip(GameScreen.panelX + 15, GameScreen.originY + ((GameScreen.tabIndex == 0) ? 72 : 50), GameScreen.panelWidth - 30,
                ScreenDrawer.contentHeight - ((GameScreen.tabIndex == 0) ? 40 : 17));
        g.translate(0, -Navigator.scrollOffset);
        if (GameScreen.tabIndex == 0 && GameScreen.tabLists[0].size() > 0) {
            final OrderQueue queue;
            final Vector lines = (queue = (OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.subTabIndex)).lines;
            for (byte i = 0; i < queue.lines.size(); ++i) {
                TextRenderer.drawString(g, lines.elementAt(i).toString(), GameScreen.panelX + 18, GameScreen.originY + 72 + i * 15, 0, 0);
            }
        } else {
            for (byte i = 0; i < GameScreen.tabLists[GameScreen.tabIndex].size(); ++i) {
                TextRenderer.drawString(g, GameScreen.tabLists[GameScreen.tabIndex].elementAt(i).toString(), GameScreen.panelX + 18, GameScreen.originY + 50 + i * 15, 0,
                        0);
            }
        }
    }

    public final void openConfirm2() {
        GameScreen.state = 45;
        this.bottomPanelA = new InputField();
        this.bottomPanelA.setInputMode((byte) 1);
        this.bottomPanelA.width = 80;
        this.bottomPanelA.height = 20;
        this.bottomPanelA.label = GameResources.password;
        this.bottomPanelA.visible = true;
        this.bottomPanelA.x = GameScreen.centerX - this.bottomPanelA.width / 2;
        this.bottomPanelA.y = GameScreen.centerY - 15;
        inputHandler = this.bottomPanelA.inputHandler;
        primaryCommand = new Command((byte) 1, new NextAction(this));
        secondaryCommand = new Command((byte) 3, new PrevAction(this));
        this.bottomPanelB = new InputField();
        this.bottomPanelB.width = 80;
        this.bottomPanelB.height = 20;
        this.bottomPanelB.label = GameResources.newPassword;
        this.bottomPanelB.visible = false;
        this.bottomPanelB.x = this.bottomPanelA.x;
        this.bottomPanelB.y = GameScreen.centerY + 15;
        this.bottomPanelB.setInputMode((byte) 1);
    }

    private boolean tryAddSlot() {
        if (selectedIndex != items.length - 1 || items.length >= slotCount) {
            return false;
        }
        secondaryCommand = null;
        primaryCommand = new Command((byte) 1, new DismissAction(this));
        return true;
    }

    private void handleInput() {
        if (items == null || items.length == 0) {
            return;
        }

        int i;
        if (GameCanvas.touchMode && GameCanvas.isInside(panelX, originY, panelWidth, panelHeight)) {
            for (i = items.length - 1; i >= 0; --i) {
                if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                    if (selectedIndex != i) {
                        selectedIndex = i;
                    } else if (primaryCommand != null && GameScreen.levelId == 100) {
                        primaryCommand.action.execute();
                    }
                    if (currentTab != 0) {
                        currentTab = 0;
                        resetScroll(items.length, 3);
                    }
                    break;
                }
            }

            for (i = itemCards.length - 1; i >= 0; --i) {
                if (GameCanvas.isInside(itemCards[i].x, itemCards[i].y, itemCards[i].width, itemCards[i].height)) {
                    if (selectedIndex != i) {
                        selectedIndex = i;
                    } else if (primaryCommand != null) {
                        primaryCommand.action.execute();
                    }
                    if (currentTab != 1) {
                        currentTab = 1;
                        Navigator.reset();
                    }
                    break;
                }
            }
        }

        if (currentTab == 0) {
            if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                selectedIndex = (selectedIndex == 0) ? 2 : 3;
                currentTab = 1;
                Navigator.reset();
                return;
            }

            GameScreen.initSlots(items.length);
            if (tryAddSlot()) {
                return;
            }

            secondaryCommand = null;
            if (items[GameScreen.selectedIndex].id != -1) {
                if (items[GameScreen.selectedIndex].kind == 0 && ((ItemCard) items[GameScreen.selectedIndex]).count <= 16
                        && ((ItemCard) items[GameScreen.selectedIndex]).count >= 0
                        || items[GameScreen.selectedIndex].kind == 4 && ((PurchaseItemCell) items[GameScreen.selectedIndex]).expiry <= 16
                        && ((PurchaseItemCell) items[GameScreen.selectedIndex]).expiry >= 0) {
                    secondaryCommand = new Command((byte) 0, new UseItemAction(this));
                } else {
                    secondaryCommand = new Command((byte) 2, new SellItemAction(this));
                }
            }

            primaryCommand = null;
            if (items[GameScreen.selectedIndex].kind == 4) {
                if (((PurchaseItemCell) items[GameScreen.selectedIndex]).rank == 6) {
                    primaryCommand = new Command((byte) 100, new BuyItemAction(this));
                } else if (((PurchaseItemCell) items[GameScreen.selectedIndex]).rank == 7) {
                    primaryCommand = new Command((byte) 101, new PlantAction(this));
                }
            }

            if (items[GameScreen.selectedIndex].kind == 6 || items[GameScreen.selectedIndex].kind == 3
                    || items[GameScreen.selectedIndex].kind == 2
                    || items[GameScreen.selectedIndex].kind == 4
                    && (((PurchaseItemCell) items[GameScreen.selectedIndex]).rank == 4
                    || ((PurchaseItemCell) items[GameScreen.selectedIndex]).rank == 9)) {
                primaryCommand = new Command((byte) 1, new ExitGameCommand(this));
                return;
            }

            if (items[GameScreen.selectedIndex].kind != 0
                    || ((ItemCard) items[GameScreen.selectedIndex]).count == 0) {
                return;
            }

            primaryCommand = new Command((byte) 1, new ExitGameAltCommand(this));
            return;
        } else if (currentTab == 1) {
            secondaryCommand = null;
            primaryCommand = null;
            if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                --selectedIndex;
                if (selectedIndex < 0) {
                    selectedIndex = 3;
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                ++selectedIndex;
                if (selectedIndex == 4) {
                    currentTab = 0;
                    selectedIndex = 0;
                    resetScroll(items.length, 3);
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                selectedIndex -= 2;
                if (selectedIndex < 0) {
                    selectedIndex += 4;
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                selectedIndex += 2;
                if (selectedIndex > 3) {
                    selectedIndex -= 4;
                    currentTab = 0;
                    resetScroll(items.length, 3);
                }
            }

            if (GameScreen.selectedIndex == 3 && GameScreen.itemCards[3].id != -1) {
                primaryCommand = new Command((byte) 2, new ReturnCommand(this));
            } else {
                primaryCommand = null;
            }

            if (GameScreen.itemCards[GameScreen.selectedIndex].count >= 0
                    && GameScreen.itemCards[GameScreen.selectedIndex].count <= 16) {
                secondaryCommand = new Command(GameResources.cardCommandType, new UnequipAction(this));
            }
        }
    }

    // Runs once every 15 seconds: advances the game clock and the countdown timers
    public static void tick() {
        if (System.currentTimeMillis() - GameScreen.frameTick >= 15000L) {
            GameScreen.frameTick = System.currentTimeMillis();
            if (++GameScreen.clockMinute == 60) {
                GameScreen.clockMinute = 0;
                if (++GameScreen.clockHour == 24) {
                    GameScreen.clockHour = 0;
                }
                if (GameScreen.clockHour < 18 && GameScreen.clockHour >= 6) {
                    if (GameScreen.loaded) {
                        GameResources.tileImage = Image.createImage(GameResources.tileMap);
                        GameResources.waterSprite.image = Image.createImage(GameResources.waterImage);
                        GameResources.soilSprite.image = Image.createImage(GameResources.soilImage);
                    }
                    GameScreen.loaded = false;
                    if (GameResources.nightImage != null) {
                        GameResources.nightImage = null;
                    }
                } else {
                    if (!GameScreen.loaded) {
                        try {
                            GameResources.tileImage = BackgroundPainter.toNightImage(GameResources.tileMap);
                            GameResources.waterSprite.image = BackgroundPainter.toNightImage(GameResources.waterImage);
                            GameResources.soilSprite.image = BackgroundPainter.toNightImage(GameResources.soilImage);
                        } catch (Exception ex) {
                        }
                    }
                    GameScreen.loaded = true;
                    if (GameResources.nightImage == null) {
                        GameResources.nightImage = GameResources.dataArchive.load("den");
                    }
                }
                if (GameScreen.clockHour == 12 && GameScreen.decorations != null
                        && GameScreen.decorations.length > 0) {
                    Decoration.needsRefresh = true;
                }
            }
            if (GameScreen.health < GameScreen.healthMax && ++GameScreen.regenCounter >= GameScreen.regenInterval) {
                ++GameScreen.health;
                GameScreen.regenCounter = 0;
            }
            if (GameScreen.exitCountdown > 0 && --GameScreen.exitCountdown == 0 && GameScreen.state == 13) {
                NetworkClient.getInstance().close(true);
                GameCanvas.restart();
            }
            if (GameScreen.selectedIndex2 > 0 && --GameScreen.selectedIndex2 == 0) {
                NetworkClient.getInstance().send(-11, 25);
            }
            if (Player.current().activeBoss != null) {
                Player.current().activeBoss.tick();
                final Boss boss;
                if (!(boss = Player.current().activeBoss).finished && !boss.cancelled) {
                    if (boss.seconds != 0 || boss.minutes != 0) {
                        if (boss.seconds >= 0) {
                            --boss.seconds;
                            if (boss.seconds <= 0) {
                                boss.seconds = 0;
                                if (boss.minutes > 0) {
                                    --boss.minutes;
                                    boss.seconds = 60;
                                } else {
                                    NetworkClient.getInstance().send(-36, 10);
                                }
                            }
                        }
                    } else {
                        NetworkClient.getInstance().send(-36, 10);
                    }
                }
            }
            if (Player.current().bosses != null) {
                for (int i = Player.current().bosses.size() - 1; i >= 0; --i) {
                    ((Boss) Player.current().bosses.elementAt(i)).tick();
                }
            }
            if (GameScreen.exiting || GameCanvas.loading) {
                return;
            }
            final DialogPanel dialogPanel;
            if (GameScreen.dialogPanel != null && (dialogPanel = GameScreen.dialogPanel).seconds > 0) {
                --dialogPanel.seconds;
                if (dialogPanel.seconds <= 0) {
                    dialogPanel.seconds = 0;
                    if (dialogPanel.minutes > 0) {
                        --dialogPanel.minutes;
                        dialogPanel.seconds = 60;
                    }
                }
            }
            if (GameScreen.actors != null) {
                for (int i = GameScreen.actors.length - 1; i >= 0; --i) {
                    if (GameScreen.actors[i] != null) {
                        GameScreen.actors[i].update();
                    }
                }
            }
            Actor.updateAll();
        }
    }

}
