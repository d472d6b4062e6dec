package unnamed;

import main.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseScreen {
    public static byte stage = 28;
    public static Vector activeSprites = new Vector();
    public static Vector fallbackTexts = new Vector();
    public static int selectedIndex2 = -1;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int cursorY2;
    public static int listY;
    public static int centerY2;
    public static int focusState;
    public static boolean paused = false;
    public static boolean loaded;
    public static byte pageIndex;
    public static byte clockHour;
    public static byte clockMinute;
    public static byte mood;
    public static byte defaultSection = 1;
    public static byte difficulty = 2;
    public static byte bonus = 1;
    public static byte penalty;
    public static byte frameCounter;
    public static long frameTick = 0L;
    public static int cameraX;
    public static int cameraY;
    private static int tickCounter;
    public static int clipX;
    public static int clipY;
    public static int clipWidth;
    public static int clipHeight;
    public static int gridX;
    public static int gridY;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int originY;
    public static int cellWidth = 10;
    public static int cellHeight = 10;
    public static int[] amounts = new int[2];
    public static int curCount = 10;
    public static int marginY = 10;
    public static int coins;
    public static int cursorY;
    public static boolean exiting;
    public static byte openTab = -1;
    public static byte screenState = -1;
    public static int selectedIndex;
    public InputField leftPanel;
    private CommandEntry btnMove;
    public Vector customers = new Vector();
    private int scrollOffset;
    private int scrollVelocity;
    private int scrollAccel;
    private int scrollTarget;
    private int scrollMax;
    private int clipLeft;
    private int clipTop;
    private int clipWidthCustomers;
    public static byte lastState = -1;
    int customerIndex;
    public static Sprite activeDialog = null;
    public static boolean dialogVisible;
    public static byte tabIndex = 0;
    public static Vector[] tabLists = { new Vector(), new Vector(), new Vector() };
    public static byte[] toolReady = { -1, -1, -1, -1 };
    public static byte[] menuEnabled = { -1, -1, -1 };
    public boolean bufferedFlag;
    public static int plantCursor;
    private static TouchButton homeButton;
    private static TouchButton tabButton1;
    private static TouchButton tabButton2;
    private static TouchButton tabButton3;
    private static TouchButton backButton;
    public static byte hudState;
    public static Actor[] actors;
    public static Vector effects;
    public static Boss boss;
    public Image backImage;
    public Image imageBottom;
    public Image imageLeft;
    public Image imageRight;
    public Image imageCenter;
    public static Decoration[] decorations;
    private static Image[] icons;
    public static boolean busy = false;
    public static byte levelId = 100;
    public static byte flagA;
    public static Player cachedMenu;
    public InputField bottomPanelA;
    public InputField bottomBar;
    public static Vector dialogs;

    public final void update() {
        tick();
        if (exiting || GameCanvas.loading) {
            return;
        }
        moveCamera();
        Player.updateShared();
        for (byte b = 0; b < fallbackTexts.size(); b = (byte) (b + 1)) {
            ((Player) fallbackTexts.elementAt(b)).update();
        }
        Player.current().update();
        if (LevelManager.npcs != null) {
            for (byte b = 0; b < LevelManager.npcs.length; b = (byte) (b + 1)) {
                LevelManager.npcs[b].updateNpc();
            }
        }
        BackgroundPainter.sortByDepth(GameScreen.activeSprites);
        EffectManager.update();
        LevelManager.update();
        // ease the tool bar towards the selected entry
        if (customers.size() != 0 && this.customerIndex >= 0 && this.customerIndex < this.customers.size()) {
            this.scrollTarget = ((CommandEntry) this.customers.elementAt(this.customerIndex)).x - this.clipWidthCustomers;
            if (this.scrollOffset != this.scrollTarget) {
                this.scrollAccel = this.scrollTarget - this.scrollOffset << 2;
                this.scrollVelocity += this.scrollAccel;
                this.scrollOffset += this.scrollVelocity >> 4;
                this.scrollVelocity &= 0xF;
                if (this.scrollOffset < -this.scrollMax)
                    this.scrollOffset = -this.scrollMax;
                if (this.scrollOffset > this.scrollMax)
                    this.scrollOffset = this.scrollMax;
            }
        }
        // ease the shared scroll position towards its clamped target
        if (Navigator.position != Navigator.target) {
            if (Navigator.target > Navigator.max)
                Navigator.target = Navigator.max;
            if (Navigator.target < 0)
                Navigator.target = 0;
            Navigator.step = Navigator.target - Navigator.position << 2;
            Navigator.remainder += Navigator.step;
            Navigator.position += Navigator.remainder >> 4;
            Navigator.remainder &= 0xF;
        }
        updateFloatTexts();
        updateMessages();
        // keep each list at most 25 entries long
        if (tabLists != null) {
            for (byte b = 0; b < tabLists[0].size(); b = (byte) (b + 1)) {
                OrderQueue queue = (OrderQueue) tabLists[0].elementAt(b);
                while (queue.messages.size() > 25)
                    queue.messages.removeElementAt(0);
            }
            while (tabLists[1].size() > 25)
                tabLists[1].removeElementAt(0);
            while (tabLists[2].size() > 25)
                tabLists[2].removeElementAt(0);
        }
        advanceTextScroll();
        if (actors != null && actors.length != 0)
            for (int i = actors.length - 1; i >= 0; i--) {
                if (BackgroundPainter.isOffScreen(actors[i].x, actors[i].y)) {
                    if (actors[i].state == 3)
                        actors[i].updateHidden();
                } else {
                    actors[i].update();
                }
            }
        if (boss != null)
            boss.update();
        if (LevelManager.mapType == 3 && effects != null &&
                effects.size() != 0)
            for (byte b = 0; b < effects.size(); b = (byte) (b + 1))
                ((Boss)effects.elementAt(b)).update();
        if (dialogs != null && dialogs.size() != 0)
            for (byte b = 0; b < dialogs.size(); b = (byte) (b + 1))
                ((Overlay) dialogs.elementAt(b)).update();
    }

    public final void createButtons() {
        if (!GameCanvas.touchMode)
            return;
        short i = GameResources.buttonSprite.frameHeight;
        short j = GameResources.buttonSprite.frameWidth;
        homeButton = new TouchButton((byte) 1, screenWidth - 31, screenHeight - 90, GameCanvas.homeAction);
        tabButton1 = new TouchButton((byte) 2, screenWidth - 5 - j, 70, 0);
        tabButton2 = new TouchButton((byte) 3, screenWidth - 5 - j, i + 75, GameCanvas.tabAction);
        tabButton3 = new TouchButton((byte) 4, screenWidth - 5 - j, 70 + (i + 5 << 1), new TabButtonAction(this));
        backButton = new TouchButton((byte) 0, 30, screenHeight - 90, 100);
    }

    private void updateButtons() {
        if (!GameCanvas.touchMode)
            return;
        tabButton1.pressed = false;
        tabButton2.pressed = false;
        tabButton3.pressed = false;
        homeButton.pressed = false;
        tabButton1.update();
        tabButton2.update();
        tabButton3.update();
        if (middleKey == null && screenState == -1 && !GameCanvas.textInput.visible && GameCanvas.menu == null) {
            backButton.update();
            if (customers.size() > 0)
                return;
            homeButton.update();
        }
    }

    public final void paint(Graphics g) {
        try {
            if (GameCanvas.loading)
                return;
            g.setColor(0);
            g.fillRect(0, 0, screenWidth, screenHeight);
            if (exiting)
                return;
            LevelManager.drawBackdrop(g);
            g.translate(-cameraX, -cameraY);
            LevelManager.drawGround(g);
            EffectManager.drawBelow(g);
            HudRenderer.drawBack(g);
            LevelManager.drawGroundObjects(g);
            if (LevelManager.mapObjects != null)
                for (short b = 0; b < LevelManager.mapObjects.length; b = (short) (b + 1))
                    LevelManager.mapObjects[b].drawBase(g);
            LevelManager.drawLowerLayer(g);
            paintSprites(g);
            LevelManager.drawUpperLayer(g);
            LevelManager.drawOverlayLayer(g);
            if (LevelManager.topObjects != null)
                for (short b = 0; b < LevelManager.topObjects.length; b = (short) (b + 1))
                    LevelManager.topObjects[b].draw(g);
            LevelManager.drawTopLayer(g);
            for (int i = LevelManager.npcs.length - 1; i >= 0; i--) {
                ActionFactory dialogBox = LevelManager.npcs[i];
                if (dialogBox.speechLines != null) {
                    ScreenDrawer.drawDialogBox(g, dialogBox.bubbleX, dialogBox.bubbleY, dialogBox.bubbleWidth, dialogBox.bubbleHeight, 16777215, 0);
                    for (byte b = 0; b < dialogBox.speechLines.length; b = (byte) (b + 1))
                        TextRenderer.drawColored(g, dialogBox.speechLines[b], dialogBox.bubbleX + 5, dialogBox.bubbleY + 5 + b * 15, 0, 0);
                }
            }
            HudRenderer.drawFront(g);
            EffectManager.drawAbove(g);
            if ((LevelManager.mapType == 0 || LevelManager.mapType == 6 || LevelManager.mapType == 7 || LevelManager.mapType == 9) && LevelManager.spots != null &&
                    lastState >= 0 && lastState < LevelManager.spots.length && !BackgroundPainter.isOffScreen(LevelManager.spots[lastState].x, LevelManager.spots[lastState].y) && (LevelManager.spots[lastState]).icon != null)
                (LevelManager.spots[lastState]).icon.draw(g, (LevelManager.spots[lastState]).x, (LevelManager.spots[lastState]).y);
            drawSprites(g);
            if (activeDialog != null && activeDialog.type == 2) {
                ActionFactory dialogBox = (ActionFactory)activeDialog;
                if (dialogBox.questId == -1) {
                    g.drawImage(GameResources.focusImage1, activeDialog.x, dialogBox.y - dialogBox.height - 5 - ((GameCanvas.frameCount % 6 > 2) ? 2 : 0), 33);
                }
            }
            super.paint(g);
            if (customers.size() != 0 && !busy) {
                g.setClip(this.clipLeft, this.clipTop - 6, this.clipWidthCustomers + 1, 50);
                g.translate(-this.scrollOffset, 0);
                for (byte b = 0; b < this.customers.size(); b = (byte) (b + 1)) {
                    CommandEntry cust = (CommandEntry) this.customers.elementAt(b);
                    int k = this.clipTop - ((this.customerIndex == b)?6:0);
                    GameResources.farmIconSprite.drawFrame(cust.iconIndex, cust.x, k, 0, 0, g);
                    if ((cust.iconIndex == 6 && toolReady[0] == -1) || (cust.iconIndex == 7 && toolReady[1] == -1) || (cust.iconIndex == 10 && toolReady[2] == -1) || (cust.iconIndex == 11 && toolReady[3] == -1)) {
                        g.setColor(16581122);
                        g.drawLine(cust.x + 1, k + 1, cust.x + GameResources.farmIconSprite.frameWidth - 1, k + GameResources.farmIconSprite.frameHeight - 1);
                        g.drawLine(cust.x + 1, k + GameResources.farmIconSprite.frameHeight - 1, cust.x + GameResources.farmIconSprite.frameWidth - 1, k + 1);
                    }
                }
                BackgroundPainter.resetClip(g);
            }
            if (GameCanvas.touchMode) {
                tabButton1.paint(g);
                tabButton2.paint(g);
                tabButton3.paint(g);
                if (this.middleKey == null && screenState == -1 && !GameCanvas.textInput.visible && GameCanvas.menu == null) {
                    backButton.paint(g);
                    if (customers.size() <= 0)
                        homeButton.paint(g);
                }
            }
            ScreenDrawer.drawRoundRectRadius(g, 8, 8, 40, 9, 749220, 16449279, 4);
            g.setColor(0);
            g.fillRect(9, 10, 38, 5);
            int i = curCount * 38 / marginY;
            g.setColor(908281);
            g.fillRect(9, 10, i, 5);
            g.drawImage(GameResources.heartImage, 8, 16, 33);
            ScreenDrawer.drawRoundRectRadius(g, 49, 8, 13, 9, 749220, 16449279, 4);
            g.setColor(0);
            g.fillRect(50, 10, 11, 5);
            if (curCount < marginY)
                TextRenderer.drawSmall(g, (new StringBuffer()).append(stage - penalty).toString(), 55, 9, 2);
            ScreenDrawer.drawRoundRectRadius(g, 8, 16, 54, 6, 12081220, 16449279, 4);
            i = cellWidth * 52 / cellHeight;
            g.setColor(0);
            g.fillRect(9, 18, 52, 2);
            g.setColor(16187136);
            g.fillRect(9, 18, i, 2);
            GameResources.seasonSprite.drawFrame(mood, 65, 14, 0, 6, g);
            TextRenderer.draw(g, (new StringBuffer()).append(defaultSection).toString(), 82, 6, 0);
            TextRenderer.draw(g, (new StringBuffer()).append(clockHour).append(":").append(clockMinute).append("  ").append((pageIndex == 1) ? "CN" : ((new StringBuffer()).append("T").append(pageIndex).toString())).toString(), 10, 23, 0);
            g.drawImage(GameResources.xayGioIcon, 66, 23, 0);
            TextRenderer.draw(g, (new StringBuffer()).append(bonus).toString(), 80, 23, 0);
            GameResources.moneySprite.drawFrame(0, screenWidth - 5, 15, 0, 10, g);
            TextRenderer.drawNumber(g, (new StringBuffer()).append(amounts[0]).toString(), 1, screenWidth - 17, 10, 1);
            GameResources.moneySprite.drawFrame(1, screenWidth - 5, 30, 0, 10, g);
            TextRenderer.drawNumber(g, (new StringBuffer()).append(amounts[1]).toString(), 0, screenWidth - 17, 25, 1);
            TextRenderer.drawBold(g, (new StringBuffer()).append("Lv ").append(Player.current().level).toString(), screenWidth - 10, 37, 1);
            if (GameResources.cardBackImage != null && GameCanvas.frameCount % 10 > 4)
                g.drawImage(GameResources.cardBackImage, 10, 49, 6);
            if (GameResources.menuBackgroundImage != null && GameCanvas.frameCount % 10 > 4)
                g.drawImage(GameResources.menuBackgroundImage, 40, 49, 6);
            if ((openTab == 0 || openTab == 2) && GameCanvas.frameCount % 10 > 4)
                GameResources.mailSprite.drawFrame(0, screenWidth - 5, 49, 0, 10, g);
            if (openTab >= 1 && GameCanvas.frameCount % 10 > 4)
                GameResources.mailSprite.drawFrame(1, screenWidth - 24, 49, 0, 10, g);
            if (GameResources.panelImage != null && GameCanvas.frameCount % 10 > 4)
                g.drawImage(GameResources.panelImage, centerX, 5, 17);
            ScreenDrawer.drawBadge(g, centerX, 12);
            switch (screenState) {
                case 0:
                    drawStatsPanel(g);
                    break;

                case 1:
                    paintPlant(g);
                    break;

                case 2:
                    paintShopList(g);
                    break;

                case 3:
                    paintHarvest(g);
                    break;

                case 4:
                    drawTabs(g);
                    break;

                case 5:
                    paintRanking(g);
                    break;

                case 6:
                    drawTabContent(g);
                    break;

                case 7:
                    paintFamilyList(g);
                    break;

                case 8:
                    paintStorage(g);
                    break;

                case 9:
                    paintTopList(g);
                    break;

                case 10:
                    drawCalendar(g);
                    break;

                case 11:
                    drawItemGrid(g);
                    break;

                case 12:
                    drawUpgradeView(g);
                    break;

                case 13:
                    paintShopList(g);
                    if (frameCounter != 0) {
                        BackgroundPainter.resetClip(g);

                        g.setColor(16171381);
                        g.fillRect(panelX + 15, originY + 50, panelWidth - 30, 20);
                        TextRenderer.drawColored(g,
                                (new StringBuffer()).append("Th\u1EDDi gian l\u00e0m m\u1edbi: ").append(frameCounter).toString(),
                                centerX,
                                originY + 60,
                                ScreenDrawer.textColor,
                                3);
                    }
                    break;

                case 14:
                    drawMessagePanel(g);
                    break;

                case 15:
                    paintShopList(g);
                    break;

                case 16:
                    drawQuestList(g);
                    break;

                case 17:
                    drawMessagePanel(g);
                    break;

                case 18:
                    drawShopList(g);
                    break;

                case 19:
                    drawInventory(g);
                    break;

                case 20:
                    drawFoodMenu(g);
                    break;

                case 21:
                    drawItemDetail(g, "C\u00F4ng th\u1EE9c m\u00F3n \u0103n");
                    break;

                case 22:
                    drawPlanter(g);
                    break;

                case 23:
                    drawHarvest(g);
                    break;

                case 24:
                    drawItemDetail(g, "");
                    if (bufferedFlag) {
                        BackgroundPainter.resetClip(g);
                        leftPanel.draw(g);
                    }
                    break;

                case 25:
                    paintShopList(g);
                    break;

                case 26:
                    drawFriendList(g);
                    break;

                case 27:
                    paintItemList(g);
                    break;

                case 28:
                    drawSelectedPanel(g);
                    break;

                case 29:
                    drawCraftChoices(g);
                    break;

                case 30:
                    paintBackground(g);
                    break;

                case 31:
                    drawFishSelect(g);
                    break;

                case 32:
                    drawMixedList(g);
                    break;

                case 33:
                    drawUpgradeChoices(g);
                    break;

                case 34:
                    drawRecipeList(g);
                    break;

                case 35:
                    drawItemList(g);
                    break;

                case 36:
                    paintDepositPanel(g);
                    break;

                case 37:
                    drawMessagePanel(g);
                    break;

                case 38:
                    drawSlots(g);
                    break;

                case 39:
                    paintGuide(g);
                    break;

                case 40:
                    ScreenDrawer.drawDefaultBox(g, panelX, centerY2 - 50, panelWidth, 100);
                    TextRenderer.drawBoldColored(g, "Huy hi\u1EC7u Fam:", bottomPanelA.x, bottomPanelA.y + 25, ScreenDrawer.textColor, 6);
                    GameResources.badgeSprite.drawFrame(tabIndex, bottomPanelA.x + 125, bottomPanelA.y + 25, 0, 3, g);
                    if (selectedIndex == 1)
                        ScreenDrawer.drawArrowPair(g, bottomPanelA.x + 100, bottomPanelA.y + 25, 50);
                    bottomPanelA.draw(g);
                    bottomBar.draw(g);
                    break;
                case 41:
                    paintSettings(g);
                    break;

                case 42:
                    paintAnnouncement(g);
                    break;

                case 43:
                    drawItemList2(g);
                    break;

                case 44:
                    paintStorageDetail(g);
                    break;

                case 45:
                    ScreenDrawer.drawDefaultBox(g, bottomPanelA.x - 10, bottomPanelA.y - 15, bottomPanelA.width + 20, 60);
                    bottomPanelA.draw(g);
                    bottomBar.draw(g);
                    break;
            }
            drawDialogButtons(g);
            drawMessageBar(g);
            paintTextScroll(g);
            if (dialogs != null && dialogs.size() != 0) {
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                for (byte b = 0; b < dialogs.size(); b = (byte) (b + 1))
                    ((Overlay) dialogs.elementAt(b)).draw(g);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void paintSprites(Graphics g) {
        if (LevelManager.mapObjects == null || activeSprites == null || fallbackTexts == null)
            return;
        // draw sprites and map objects merged in y order
        short i = 0;
        short j = 0;
        while (i < activeSprites.size() || j < LevelManager.mapObjects.length) {
            Sprite sprite = null;
            if (i < activeSprites.size())
                sprite = (Sprite)activeSprites.elementAt(i);
            if (sprite != null && (j >= LevelManager.mapObjects.length || sprite.y < (LevelManager.mapObjects[j]).y)) {
                i = (short)(i + 1);
                if ((LevelManager.mapType != 5 || sprite.type != 1 || sprite == Player.current() || sprite == cachedMenu) && !BackgroundPainter.isOffScreen(sprite.x, sprite.y))
                    sprite.draw(g);
                continue;
            }
            if (j < LevelManager.mapObjects.length) {
                if (!BackgroundPainter.isOffScreen((LevelManager.mapObjects[j]).x, (LevelManager.mapObjects[j]).y))
                    (LevelManager.mapObjects[j]).draw(g);
                j = (short)(j + 1);
            }
        }
        if (LevelManager.mapType == 4)
            for (int k = fallbackTexts.size() - 1; k >= 0; k--) {
                Player player = (Player)fallbackTexts.elementAt(k);
                if (player.state == 11 && !BackgroundPainter.isOffScreen(player.x, player.y))
                    player.draw(g);
            }
        if (LevelManager.mapType == 4 && (Player.current()).state == 11)
            Player.current().draw(g);
    }

    public final void loadImages() {
        screenState = 30;
        this.backImage = GameResources.dataArchive.getImage("hcBack");
        this.imageBottom = GameResources.dataArchive.getImage("hc0");
        this.imageLeft = GameResources.dataArchive.getImage("hc1");
        this.imageRight = GameResources.dataArchive.getImage("hc2");
        this.imageCenter = GameResources.dataArchive.getImage("hc3");
        leftKey = new Command((byte)3, new ConfirmAction(this));
        rightKey = new Command((byte)4, new CancelAction(this));
        if (GameCanvas.touchMode)
            middleKey = new Command((byte)1, new StartAction(this));
        selectedIndex = 0;
    }

    private void paintBackground(Graphics g) {
        g.setColor(2276074);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (this.backImage != null) {
            int width = this.backImage.getWidth();
            for (int i = 0; i < screenWidth; i += width)
                g.drawImage(this.backImage, i, screenHeight, 36);
        }
        if (this.imageBottom != null) {
            g.drawImage(this.imageBottom, 30, screenHeight - 30, 0);
            g.drawImage(this.imageBottom, screenWidth - 30, screenHeight - 80, 0);
        }
        if (this.imageLeft != null) {
            g.drawImage(this.imageLeft, 0, screenHeight - 50, 0);
            g.drawImage(this.imageLeft, centerX, screenHeight - 90, 0);
        }
        if (this.imageRight != null) {
            g.drawImage(this.imageRight, 50, screenHeight - 80, 0);
            g.drawImage(this.imageRight, 90, screenHeight - 40, 0);
        }
        if (this.imageCenter != null) {
            g.drawImage(this.imageCenter, 0, screenHeight - 75, 0);
            g.drawImage(this.imageCenter, centerX + 30, screenHeight - 80, 0);
        }
        if (decorations != null)
            for (int i = decorations.length - 1; i >= 0; i--)
                decorations[i].draw(g);
        ScreenDrawer.drawSoftKeys(g, leftKey, middleKey, rightKey);
    }

}
