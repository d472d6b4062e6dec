package unnamed;

import main.GameCanvas;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseScreen {
    public static byte stage = 28;
    public static Vector activeSprites = new Vector();
    public static Vector fallbackTexts = new Vector();
    public static int selectedIndex2 = -1;
    private static GameScreen instance;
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
    public static byte clockHour;
    public static byte defaultSection = 1;
    public static byte difficulty = 2;
    public static byte bonus = 1;
    public static byte penalty;
    public static byte frameCounter;
    public static long frameTick = 0L;
    public static int cameraY;
    private static int tickCounter;
    public static int clipX;
    public static int clipY;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int originY;
    public static int curCount = 10;
    public static ItemCard[] cards;
    public static BaseItem[] items;
    public static BaseItem[] extraItems;
    public static BaseItem[] moreItems;
    public static byte extraCount = 0;
    public static String currentText = "";
    public static byte slotCount;
    public static byte maxExtras;
    public static boolean exiting;
    public static boolean touchMode;
    public short[][] requirements;
    public static int currentWorldId;
    public static String statusText = "";
    public static Vector effectList = new Vector();
    public static Vector choices;
    public static Vector[] queues = {new Vector(), new Vector()};
    public static byte screenState = -1;
    public static byte currentTab;
    public static int selectedIndex;
    public Vector entries = new Vector();
    public Command leftButton;
    public Command homeCommand;
    public InputField leftPanel;
    public InputField rightPanel;
    public boolean dialogOpen;
    public Vector customers = new Vector();
    int customerIndex;
    public static Sprite activeDialog = null;
    public static boolean dialogVisible;
    public InputField dialog;
    public static byte tabIndex = 0;
    public static byte savedIndex;
    private int scrollOffset2;
    public static Vector[] tabLists = {new Vector(), new Vector(), new Vector()};
    public static boolean[] groupDirty = new boolean[3];
    public static byte[] menuEnabled = {-1, -1, -1};
    public boolean bufferedFlag;
    public String[] detailLines;
    public static Vector history = new Vector();
    public static int plantCursor;
    private static int secondaryCursor;
    public static boolean[] flags;
    public static MenuRenderer painter;
    public static DialogPanel dialogPanel;
    public static int contribution = 0;
    public static byte hudState;
    public static Actor[] actors;
    public static Decoration[] decorations;
    private static int[] floatDY;
    private static int[] floatLife;
    private static Image[] icons;
    public static boolean busy = false;
    public static byte levelId = 100;
    public static byte flagA;
    public static byte flagB;
    public static byte flagC;
    private static byte animTimer;
    private static byte[][] script;
    public static Player cachedMenu;
    private static boolean introShown;
    public InputField upperPanel;
    public InputField lowerPanel;

    public final void update() {
        if (levelId != 100) {
            if (cachedMenu != null) {
                cachedMenu.tick();
            }
            if (!busy) {
                // Scripted tutorial step of the current level
                switch (script[levelId][flagA]) {
                    case 0:
                        {
                            String[] lines;
                            startTextScroll(lines = TextRenderer.wrapper.wrap(GameResources.tutorialDialogs[levelId][flagC], screenWidth - 20),
                                    screenWidth, centerX, screenHeight - lines.length * 15 - 30);
                            this.okCommand = new Command((byte) 1, new TutorialAction(this));
                            break;
                        }
                    case 1:
                        {
                            short targetX = tutorialPaths[levelId][flagB << 1];
                            short targetY = tutorialPaths[levelId][(flagB << 1) + 1];
                            if (BackgroundPainter.abs(targetX - Player.current().x) <= 5) {
                                Player.current().x = targetX;
                            }
                            if (BackgroundPainter.abs(targetY - Player.current().y) <= 5) {
                                Player.current().y = targetY;
                            }
                            if (Player.current().x < targetX) {
                                if (Player.current().direction != -1) {
                                    Player.current().direction = -1;
                                }
                                if (Player.current().state != 9) {
                                    Player.current().state = 9;
                                }
                                if (Player.current().moveCounter <= 0) {
                                    Player.current().moveCounter = Player.current().moveRange - 1;
                                }
                            } else if (Player.current().x > targetX) {
                                if (Player.current().direction != 0) {
                                    Player.current().direction = 0;
                                }
                                if (Player.current().state != 9) {
                                    Player.current().state = 9;
                                }
                                if (Player.current().moveCounter >= 0) {
                                    Player.current().moveCounter = -(Player.current().moveRange - 1);
                                }
                            } else if (Player.current().y < targetY) {
                                if (Player.current().direction != 2) {
                                    Player.current().direction = 2;
                                }
                                if (Player.current().state != 9) {
                                    Player.current().state = 9;
                                }
                                if (Player.current().moveCounter <= 0) {
                                    Player.current().moveCounter = Player.current().moveRange - 1;
                                }
                            } else if (Player.current().y > targetY) {
                                if (Player.current().direction != 1) {
                                    Player.current().direction = 1;
                                }
                                if (Player.current().state != 9) {
                                    Player.current().state = 9;
                                }
                                if (Player.current().moveCounter >= 0) {
                                    Player.current().moveCounter = -(Player.current().moveRange - 1);
                                }
                            }
                            if (BackgroundPainter.abs(targetX - cachedMenu.x) <= 5) {
                                cachedMenu.x = targetX;
                            }
                            if (BackgroundPainter.abs(targetY - cachedMenu.y) <= 5) {
                                cachedMenu.y = targetY;
                            }
                            if (cachedMenu.x < targetX) {
                                if (cachedMenu.direction != -1) {
                                    cachedMenu.direction = -1;
                                }
                                if (cachedMenu.state != 9) {
                                    cachedMenu.state = 9;
                                }
                                if (cachedMenu.moveCounter <= 0) {
                                    cachedMenu.moveCounter = Player.current().moveRange;
                                }
                            } else if (cachedMenu.x > targetX) {
                                if (cachedMenu.direction != 0) {
                                    cachedMenu.direction = 0;
                                }
                                if (cachedMenu.state != 9) {
                                    cachedMenu.state = 9;
                                }
                                if (cachedMenu.moveCounter >= 0) {
                                    cachedMenu.moveCounter = -Player.current().moveRange;
                                }
                            } else if (cachedMenu.y < targetY) {
                                if (cachedMenu.direction != 2) {
                                    cachedMenu.direction = 2;
                                }
                                if (cachedMenu.state != 9) {
                                    cachedMenu.state = 9;
                                }
                                if (cachedMenu.moveCounter <= 0) {
                                    cachedMenu.moveCounter = Player.current().moveRange;
                                }
                            } else if (cachedMenu.y > targetY) {
                                if (cachedMenu.direction != 1) {
                                    cachedMenu.direction = 1;
                                }
                                if (cachedMenu.state != 9) {
                                    cachedMenu.state = 9;
                                }
                                if (cachedMenu.moveCounter >= 0) {
                                    cachedMenu.moveCounter = -Player.current().moveRange;
                                }
                            }
                            if (BackgroundPainter.abs(targetX - Player.current().x) <= 5 && BackgroundPainter.abs(targetY - Player.current().y) <= 5
                                    && BackgroundPainter.abs(targetX - cachedMenu.x) <= 5
                                    && BackgroundPainter.abs(targetY - cachedMenu.y) <= 5) {
                                flagB++;
                                flagA++;
                                Player.current().state = 8;
                                cachedMenu.state = 8;
                                if (levelId == 2) {
                                    NetworkClient.getInstance().sendStep(levelId + 1);
                                }
                                if (levelId == 8 && flagA == 4) {
                                    NetworkClient.getInstance().sendStep(levelId + 1);
                                }
                            }
                            break;
                        }
                    case 2:
                        {
                            short targetX = tutorialPaths[levelId][flagB << 1];
                            short targetY = tutorialPaths[levelId][(flagB << 1) + 1];
                            if (BackgroundPainter.abs(targetX - Player.current().x) <= 5) {
                                Player.current().x = targetX;
                            }
                            if (BackgroundPainter.abs(targetY - Player.current().y) <= 5) {
                                Player.current().y = targetY;
                            }
                            if (Player.current().x < targetX) {
                                if (Player.current().direction != -1) {
                                    Player.current().direction = -1;
                                }
                                if (Player.current().state != 9) {
                                    Player.current().state = 9;
                                }
                                if (Player.current().moveCounter <= 0) {
                                    Player.current().moveCounter = Player.current().moveRange;
                                }
                            } else if (Player.current().x > targetX) {
                                if (Player.current().direction != 0) {
                                    Player.current().direction = 0;
                                }
                                if (Player.current().state != 9) {
                                    Player.current().state = 9;
                                }
                                if (Player.current().moveCounter >= 0) {
                                    Player.current().moveCounter = -Player.current().moveRange;
                                }
                            } else if (Player.current().y < targetY) {
                                if (Player.current().direction != 2) {
                                    Player.current().direction = 2;
                                }
                                if (Player.current().state != 9) {
                                    Player.current().state = 9;
                                }
                                if (Player.current().moveCounter <= 0) {
                                    Player.current().moveCounter = Player.current().moveRange;
                                }
                            } else if (Player.current().y > targetY) {
                                if (Player.current().direction != 1) {
                                    Player.current().direction = 1;
                                }
                                if (Player.current().state != 9) {
                                    Player.current().state = 9;
                                }
                                if (Player.current().moveCounter >= 0) {
                                    Player.current().moveCounter = -Player.current().moveRange;
                                }
                            }
                            if (BackgroundPainter.abs(targetX - Player.current().x) <= 5 && BackgroundPainter.abs(targetY - Player.current().y) <= 5) {
                                flagB++;
                                flagA++;
                                Player.current().state = 8;
                                if (levelId == 11 && LevelManager.plots[5].status == 1 && LevelManager.plots[5].crop.seedId != -1
                                        && LevelManager.plots[5].crop.stage == 4) {
                                    flagA = 7;
                                    flagC++;
                                }
                            }
                            break;
                        }
                    case 3:
                        {
                            flagC = 0;
                            flagB = 0;
                            flagA = 0;
                            this.customerIndex = 0;
                            if (levelId != 2 && levelId != 8) {
                                NetworkClient.getInstance().sendStep(levelId + 1);
                            }
                            if (levelId < 15) {
                                initLevel(levelId + 1);
                                break;
                            }
                            levelId = 100;
                            GameScreen.activeSprites.removeElement(cachedMenu);
                            cachedMenu = null;
                            GameResources.tutorialNpc = null;
                            break;
                        }
                    case 4:
                        this.updateButtons();
                        if (GameCanvas.pointerDown) {
                            if (GameCanvas.isPressedIn(0, screenHeight - 30, 50, 30)) {
                                GameCanvas.keyPressed[GameCanvas.keyLeftSoft] = true;
                            }
                            if (GameCanvas.isPressedIn(screenWidth - 50, screenHeight - 30, 50, 30)) {
                                GameCanvas.keyPressed[GameCanvas.keyRightSoft] = true;
                            }
                            if (GameCanvas.isPressedIn(centerX - 25, screenHeight - 30, 50, 30)) {
                                GameCanvas.keyPressed[GameCanvas.keyFire] = true;
                            }
                        }
                        switch (levelId) {
                            case 0:
                                if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                    if (activeDialog != null && activeDialog.kind == 3) {
                                        GameScreen.activeSprites.removeElement(activeDialog);
                                        selectTarget(0);
                                        flagA++;
                                    }
                                }
                                break;
                            case 1:
                                if (screenState != 0) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyMenu]) {
                                        GameCanvas.keyPressed[GameCanvas.keyMenu] = false;
                                        getInstance().openMainMenu();
                                    }
                                    break;
                                }
                                this.handleInput();
                                if (GameCanvas.keyPressed[GameCanvas.keyLeftSoft]) {
                                    if (this.leftCommand != null) {
                                        this.leftCommand.action.execute();
                                    }
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyRightSoft]) {
                                    if (this.rightCommand != null) {
                                        this.rightCommand.action.execute();
                                        if (screenState == -1) {
                                            flagA++;
                                        }
                                    }
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyFire] && this.okCommand != null) {
                                    this.okCommand.action.execute();
                                }
                                break;
                            case 3:
                                if (screenState == 8) {
                                    this.handleStorageInput();
                                    if (GameCanvas.keyPressed[GameCanvas.keyLeftSoft]) {
                                        if (this.leftCommand != null) {
                                            this.leftCommand.action.execute();
                                        }
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyRightSoft]) {
                                        if (this.rightCommand != null) {
                                            this.rightCommand.action.execute();
                                            if (screenState == -1) {
                                                flagA++;
                                            }
                                        }
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyFire] && this.okCommand != null) {
                                        this.okCommand.action.execute();
                                    }
                                }
                                break;
                            case 4:
                                if (screenState != 10) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                        if (activeDialog != null) {
                                            activeDialog.activate();
                                        }
                                    }
                                    break;
                                }
                                this.handleInput2();
                                if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                    if (this.okCommand != null) {
                                        this.okCommand.action.execute();
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyLeftSoft]) {
                                    GameCanvas.keyPressed[GameCanvas.keyLeftSoft] = false;
                                    if (this.leftCommand != null) {
                                        this.leftCommand.action.execute();
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyRightSoft]) {
                                    GameCanvas.keyPressed[GameCanvas.keyRightSoft] = false;
                                    if (this.rightCommand != null) {
                                        this.rightCommand.action.execute();
                                        if (screenState == -1) {
                                            flagA++;
                                        }
                                    }
                                }
                                break;
                            case 5:
                                if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                    if (Player.current().state == 8) {
                                        Player.current().state = 11;
                                        Player.current().x = 384;
                                        Player.current().y = 120;
                                    } else {
                                        Player.current().state = 8;
                                        Player.current().x = 348;
                                        Player.current().y = 132;
                                    }
                                    flagA++;
                                }
                                break;
                            case 9:
                                this.handleTouchInput();
                                if (LevelManager.plots[5].crop != null && LevelManager.plots[5].crop.seedId != -1
                                        && LevelManager.plots[5].crop.stage >= 0) {
                                    flagA++;
                                }
                                break;
                            case 11:
                                if (LevelManager.plots[5].status != 0 && LevelManager.plots[5].crop != null
                                        && LevelManager.plots[5].crop.seedId != -1) {
                                    if (LevelManager.plots[5].crop.stage == 4) {
                                        this.customerIndex = 0;
                                    } else {
                                        this.customerIndex = 2;
                                    }
                                    if (flagA == 6 && LevelManager.plots[5].crop.stage == 4) {
                                        flagA++;
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                        ((ListEntry) this.customers.elementAt(this.customerIndex)).callback.execute();
                                        if (flagA != 6) {
                                            flagA++;
                                        }
                                    }
                                    break;
                                }
                                flagA++;
                                break;
                            case 12:
                                if (screenState != 0) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyMenu]) {
                                        GameCanvas.keyPressed[GameCanvas.keyMenu] = false;
                                        getInstance().openMainMenu();
                                        selectedIndex = 3;
                                    }
                                    break;
                                }
                                this.handleInput();
                                if (GameCanvas.keyPressed[GameCanvas.keyLeftSoft]) {
                                    if (this.leftCommand != null) {
                                        this.leftCommand.action.execute();
                                    }
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                    if (this.okCommand != null) {
                                        if (!introShown && items[selectedIndex].category == 3) {
                                            NetworkClient.getInstance().sendStep(levelId + 1);
                                            introShown = true;
                                        }
                                        this.okCommand.action.execute();
                                    }
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyRightSoft] && this.rightCommand != null) {
                                    this.rightCommand.action.execute();
                                    if (screenState == -1) {
                                        if (introShown) {
                                            flagA++;
                                            break;
                                        }
                                        flagA = 0;
                                        flagC = 0;
                                        flagB = 0;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        GameCanvas.clearKeys();
                        break;
                    case 5:
                        if (++animTimer >= 20) {
                            animTimer = 0;
                            flagA++;
                        }
                        break;
                    case 6:
                        {
                            short targetX = tutorialPaths[levelId][flagB << 1];
                            short targetY = tutorialPaths[levelId][(flagB << 1) + 1];
                            if (BackgroundPainter.abs(targetX - cachedMenu.x) <= 5) {
                                cachedMenu.x = targetX;
                            }
                            if (BackgroundPainter.abs(targetY - cachedMenu.y) <= 5) {
                                cachedMenu.y = targetY;
                            }
                            if (cachedMenu.x < targetX) {
                                if (cachedMenu.direction != -1) {
                                    cachedMenu.direction = -1;
                                }
                                if (cachedMenu.state != 9) {
                                    cachedMenu.state = 9;
                                }
                                if (cachedMenu.moveCounter <= 0) {
                                    cachedMenu.moveCounter = Player.current().moveRange;
                                }
                            } else if (cachedMenu.x > targetX) {
                                if (cachedMenu.direction != 0) {
                                    cachedMenu.direction = 0;
                                }
                                if (cachedMenu.state != 9) {
                                    cachedMenu.state = 9;
                                }
                                if (cachedMenu.moveCounter >= 0) {
                                    cachedMenu.moveCounter = -Player.current().moveRange;
                                }
                            } else if (cachedMenu.y < targetY) {
                                if (cachedMenu.direction != 2) {
                                    cachedMenu.direction = 2;
                                }
                                if (cachedMenu.state != 9) {
                                    cachedMenu.state = 9;
                                }
                                if (cachedMenu.moveCounter <= 0) {
                                    cachedMenu.moveCounter = Player.current().moveRange;
                                }
                            } else if (cachedMenu.y > targetY) {
                                if (cachedMenu.direction != 1) {
                                    cachedMenu.direction = 1;
                                }
                                if (cachedMenu.state != 9) {
                                    cachedMenu.state = 9;
                                }
                                if (cachedMenu.moveCounter >= 0) {
                                    cachedMenu.moveCounter = -Player.current().moveRange;
                                }
                            }
                            if (BackgroundPainter.abs(targetX - cachedMenu.x) <= 5 && BackgroundPainter.abs(targetY - cachedMenu.y) <= 5) {
                                flagB++;
                                flagA++;
                                cachedMenu.state = 8;
                            }
                            break;
                        }
                    default:
                        break;
                }
            }
        }
        if (exiting) {
            return;
        }
        input: {
            if (levelId == 100) {
                if (screenState > -1) {
                    screenInput: switch (screenState) {
                        case 0:
                            this.handleInput();
                            break;
                        case 1:
                            {
                                if (this.entries != null && this.entries.size() != 0) {
                                    if (GameCanvas.pointerDown) {
                                        for (int i = this.entries.size() - 1; i >= 0; i--) {
                                            BaseItem item;
                                            if (GameCanvas.isInside((item = (SeedItem) this.entries.elementAt(i)).x, item.y, item.width, item.height)) {
                                                plantCursor = i;
                                                break;
                                            }
                                        }
                                    }
                                    int size = this.entries.size();
                                    if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        if (++plantCursor >= size) {
                                            plantCursor = 0;
                                        }
                                        Navigator.focus(plantCursor / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                        if (--plantCursor < 0) {
                                            plantCursor = size - 1;
                                        }
                                        Navigator.focus(plantCursor / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (plantCursor - 7 >= 0 || (plantCursor += size / 7 * 7) >= size) {
                                            plantCursor -= 7;
                                        }
                                        Navigator.focus(plantCursor / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (plantCursor + 7 < size) {
                                            plantCursor += 7;
                                        } else if (plantCursor / 7 != size / 7) {
                                            plantCursor = size - 1;
                                        } else {
                                            plantCursor %= 7;
                                        }
                                        Navigator.focus(plantCursor / 7);
                                    }
                                }
                                break;
                            }
                        case 2:
                            {
                                if (extraItems != null && extraItems.length != 0) {
                                    if (this.dialogOpen) {
                                        if (this.leftPanel != null) {
                                            this.leftPanel.update();
                                        }
                                        break;
                                    }
                                    if (GameCanvas.pointerDown && GameCanvas.isPressedIn(panelX, originY, panelWidth, panelHeight)) {
                                        for (int i = items.length - 1; i >= 0; i--) {
                                            if (currentTab != 0) {
                                                if (GameCanvas.isPressedIn(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                    if (selectedIndex != i) {
                                                        selectedIndex = i;
                                                    }
                                                    currentTab = 0;
                                                    scrollToRow(items.length, 3);
                                                    break;
                                                }
                                            } else if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                if (selectedIndex != i) {
                                                    selectedIndex = i;
                                                } else if (this.okCommand != null) {
                                                    this.okCommand.action.execute();
                                                    break screenInput;
                                                }
                                                if (currentTab != 0) {
                                                    currentTab = 0;
                                                    scrollToRow(items.length, 3);
                                                }
                                                break;
                                            }
                                        }
                                        for (int i = extraItems.length - 1; i >= 0; i--) {
                                            if (currentTab != 1) {
                                                if (GameCanvas.isPressedIn(extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height)) {
                                                    if (selectedIndex != i) {
                                                        selectedIndex = i;
                                                    }
                                                    currentTab = 1;
                                                    scrollToRow(extraItems.length, 2);
                                                    break;
                                                }
                                            } else if (GameCanvas.isInside(extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height)) {
                                                if (selectedIndex != i) {
                                                    selectedIndex = i;
                                                } else if (this.okCommand != null) {
                                                    this.okCommand.action.execute();
                                                    break screenInput;
                                                }
                                                if (currentTab != 1) {
                                                    currentTab = 1;
                                                    scrollToRow(extraItems.length, 2);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    if (currentTab == 1) {
                                        if (GameCanvas.keyPressed[GameCanvas.keyRight] && selectedIndex == extraItems.length - 1) {
                                            currentTab = 0;
                                            selectedIndex = 0;
                                            scrollToRow(items.length, 3);
                                            Navigator.focus(selectedIndex);
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                            break;
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyDown] && selectedIndex + 7 >= extraItems.length) {
                                            currentTab = 0;
                                            selectedIndex %= 7;
                                            scrollToRow(items.length, 3);
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            break;
                                        }
                                        this.leftCommand = null;
                                        moveMenuCursor(extraItems.length);
                                        this.okCommand = new Command((byte) 1, new ChestTakeAction(this));
                                        if (extraItems[0].category == 2) {
                                            this.leftCommand = new Command((byte) 8, new ChestTakeAllAction(this));
                                        }
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                                        currentTab = 1;
                                        if ((extraItems.length - 1) % 7 < selectedIndex) {
                                            selectedIndex = extraItems.length - 1;
                                        } else {
                                            selectedIndex = (extraItems.length - 1) / 7 * 7 + selectedIndex;
                                        }
                                        scrollToRow(extraItems.length, 2);
                                        Navigator.focus(selectedIndex);
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        break;
                                    }
                                    moveMenuCursor(items.length);
                                    this.okCommand = null;
                                    this.leftCommand = null;
                                    if (items[selectedIndex].itemId != -1) {
                                        this.okCommand = new Command((byte) 1, new ChestStoreAction(this));
                                        this.leftCommand = new Command((byte) 2, new ChestItemInfoAction(this));
                                        break;
                                    }
                                    this.tryAddSlot();
                                }
                                break;
                            }
                        case 3:
                            {
                                if (this.entries != null && this.entries.size() != 0) {
                                    if (GameCanvas.pointerDown) {
                                        for (int i = this.entries.size() - 1; i >= 0; i--) {
                                            BaseItem item;
                                            if (GameCanvas.isInside((item = (PurchaseItemCell) this.entries.elementAt(i)).x, item.y, item.width, item.height)) {
                                                secondaryCursor = i;
                                                break;
                                            }
                                        }
                                    }
                                    int size = this.entries.size();
                                    if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        if (++secondaryCursor >= size) {
                                            secondaryCursor = 0;
                                        }
                                        Navigator.focus(secondaryCursor / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                        if (--secondaryCursor < 0) {
                                            secondaryCursor = size - 1;
                                        }
                                        Navigator.focus(secondaryCursor / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (secondaryCursor - 7 < 0) {
                                            if ((secondaryCursor += size / 7 * 7) >= size) {
                                                secondaryCursor -= 7;
                                            }
                                        } else {
                                            secondaryCursor -= 7;
                                        }
                                        Navigator.focus(secondaryCursor / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (secondaryCursor + 7 < size) {
                                            secondaryCursor += 7;
                                        } else if (secondaryCursor / 7 != size / 7) {
                                            secondaryCursor = size - 1;
                                        } else {
                                            secondaryCursor %= 7;
                                        }
                                        Navigator.focus(secondaryCursor / 7);
                                    }
                                }
                                break;
                            }
                        case 4:
                            {
                                if (!GameCanvas.pointerHeld && GameCanvas.isInside(panelX + 15, originY + (tabIndex == 0 ? 72 : 50), panelWidth - 30,
                                        ScreenDrawer.listHeight - (tabIndex == 0 ? 40 : 17))) {
                                    Navigator.tickHold();
                                }
                                if (GameCanvas.pointerDown) {
                                    byte tab = 0;
                                    while (tab < 3) {
                                        if (!GameCanvas.isPressedIn(panelX + 15 + tab * 29, originY + 22, 24, 24)) {
                                            tab++;
                                            continue;
                                        }
                                        tabIndex = tab;
                                        currentTab = 0;
                                        groupDirty[tabIndex] = false;
                                        if (tabIndex != 0) {
                                            Navigator.showList(tabLists[tabIndex], 15, ScreenDrawer.listHeight - 20);
                                        } else if (tabLists[0].size() > 0) {
                                            Navigator.showLines(((OrderQueue) tabLists[0].elementAt(savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
                                        }
                                        Navigator.hide();
                                        break;
                                    }
                                    int queueX = panelX + 16;
                                    for (byte index = 0; index < tabLists[0].size(); index++) {
                                        OrderQueue queue = (OrderQueue) tabLists[0].elementAt(index);
                                        if (GameCanvas.isPressedIn(queueX, originY + 49, queue.width, 20)) {
                                            savedIndex = index;
                                            currentTab = 1;
                                            Navigator.showLines(queue.lines, 15, ScreenDrawer.listHeight - 40);
                                            Navigator.hide();
                                            selectTab(savedIndex);
                                            break;
                                        }
                                        queueX += queue.width;
                                    }
                                }
                                if (this.dialog != null) {
                                    this.dialog.update();
                                }
                                if (currentTab == 0) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        if (++tabIndex >= 3) {
                                            tabIndex = 0;
                                        }
                                        if (tabIndex != 0) {
                                            currentTab = 0;
                                        }
                                        groupDirty[tabIndex] = false;
                                        if (tabIndex != 0) {
                                            Navigator.showList(tabLists[tabIndex], 15, ScreenDrawer.listHeight - 20);
                                        } else if (tabLists[0].size() > 0) {
                                            Navigator.showLines(((OrderQueue) tabLists[0].elementAt(savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
                                        }
                                        Navigator.hide();
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                        if (--tabIndex < 0) {
                                            tabIndex = 2;
                                        }
                                        if (tabIndex != 0) {
                                            currentTab = 0;
                                        }
                                        groupDirty[tabIndex] = false;
                                        if (tabIndex != 0) {
                                            Navigator.showList(tabLists[tabIndex], 15, ScreenDrawer.listHeight - 20);
                                        } else if (tabLists[0].size() > 0) {
                                            Navigator.showLines(((OrderQueue) tabLists[0].elementAt(savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
                                        }
                                        Navigator.hide();
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (tabIndex == 0 && tabLists[0].size() > 0) {
                                            currentTab = 1;
                                        }
                                    }
                                } else if (currentTab == 1) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        if (++savedIndex >= tabLists[0].size()) {
                                            savedIndex = 0;
                                        }
                                        Navigator.showLines(((OrderQueue) tabLists[0].elementAt(savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
                                        Navigator.hide();
                                        selectTab(savedIndex);
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                        if (--savedIndex < 0) {
                                            savedIndex = (byte) (tabLists[0].size() - 1);
                                        }
                                        Navigator.showLines(((OrderQueue) tabLists[0].elementAt(savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
                                        Navigator.hide();
                                        selectTab(savedIndex);
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        currentTab = 0;
                                    }
                                }
                                if (GameCanvas.keyHeld[GameCanvas.keyDown]) {
                                    Navigator.moveBy(1);
                                    break;
                                }
                                if (GameCanvas.keyHeld[GameCanvas.keyUp]) {
                                    Navigator.moveBy(-1);
                                }
                                break;
                            }
                        case 5:
                            {
                                if (effectList.size() != 0) {
                                    if (GameCanvas.pointerDown && GameCanvas.isPressedIn(panelX, originY, panelWidth, panelHeight)) {
                                        for (int i = effectList.size() - 1; i >= 0; i--) {
                                            if (GameCanvas.isInside(panelX + 12, originY + 35 + i * 30, panelWidth - 24, 30)) {
                                                if (selectedIndex != i) {
                                                    selectedIndex = i;
                                                    Navigator.focus(i);
                                                    break;
                                                }
                                                if (this.okCommand != null) {
                                                    this.okCommand.action.execute();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (--selectedIndex < 0) {
                                            selectedIndex = effectList.size() - 1;
                                        }
                                        Navigator.focus(selectedIndex);
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (++selectedIndex >= effectList.size()) {
                                            selectedIndex = 0;
                                        }
                                        Navigator.focus(selectedIndex);
                                    }
                                }
                                break;
                            }
                        case 6:
                            {
                                if (GameCanvas.pointerDown) {
                                    selectTabAt(2);
                                    if (queues[tabIndex].size() > 0) {
                                        Navigator.showQueue(queues[tabIndex], 15, ScreenDrawer.listHeight - 2);
                                    }
                                    this.refreshSubTabs();
                                    int offsetY = 0;
                                    for (byte index = 0; index < queues[tabIndex].size(); index++) {
                                        GuideEntry entry = (GuideEntry) queues[tabIndex].elementAt(index);
                                        if (GameCanvas.isInside(panelX + 16, originY + 50 + offsetY, panelWidth, entry.lines.length * 15)) {
                                            selectedIndex = index;
                                            Navigator.showItems(index);
                                            break;
                                        }
                                        offsetY += entry.lines.length * 15 + 13;
                                    }
                                }
                                if (!GameCanvas.keyPressed[GameCanvas.keyLeft] && !GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (--selectedIndex < 0) {
                                            selectedIndex = 0;
                                        }
                                        Navigator.showItems(selectedIndex);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (++selectedIndex >= queues[tabIndex].size()) {
                                            selectedIndex = queues[tabIndex].size() - 1;
                                        }
                                        Navigator.showItems(selectedIndex);
                                    }
                                    break;
                                }
                                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                tabIndex = (byte) (tabIndex == 0 ? 1 : 0);
                                if (queues[tabIndex].size() > 0) {
                                    Navigator.showQueue(queues[tabIndex], 15, ScreenDrawer.listHeight - 2);
                                }
                                this.refreshSubTabs();
                                break;
                            }
                        case 7:
                            this.handleFamilyInput();
                            break;
                        case 8:
                            this.handleStorageInput();
                            break;
                        case 9:
                            {
                                if (GameCanvas.pointerDown) {
                                    byte previousTab = tabIndex;
                                    selectTabAt(4);
                                    if (previousTab != tabIndex) {
                                        NetworkClient.getInstance().sendEvent(-20, tabIndex);
                                        GameCanvas.showLoading();
                                    }
                                    for (byte index = 0; index < choices.size(); index++) {
                                        if (GameCanvas.isInside(panelX + 16, originY + 50 + index * 30, panelWidth, 30)) {
                                            if (selectedIndex != index) {
                                                selectedIndex = index;
                                                this.refreshTopSelection();
                                                Navigator.focus(selectedIndex);
                                                break;
                                            }
                                            if (this.okCommand != null) {
                                                this.okCommand.action.execute();
                                            }
                                            break;
                                        }
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                    if (++tabIndex >= 5) {
                                        tabIndex = 0;
                                    }
                                    this.refreshTopSelection();
                                    NetworkClient.getInstance().sendEvent(-20, tabIndex);
                                    GameCanvas.showLoading();
                                } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                    if (--tabIndex < 0) {
                                        tabIndex = 4;
                                    }
                                    this.refreshTopSelection();
                                    NetworkClient.getInstance().sendEvent(-20, tabIndex);
                                    GameCanvas.showLoading();
                                }
                                if (choices.size() != 0) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (--selectedIndex < 0) {
                                            selectedIndex = choices.size() - 1;
                                        }
                                        this.refreshTopSelection();
                                        Navigator.focus(selectedIndex);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (++selectedIndex >= choices.size()) {
                                            selectedIndex = 0;
                                        }
                                        this.refreshTopSelection();
                                        Navigator.focus(selectedIndex);
                                    }
                                }
                                break;
                            }
                        case 10:
                            this.handleInput2();
                            break;
                        case 11:
                            {
                                if (choices != null && choices.size() != 0) {
                                    if (GameCanvas.pointerDown) {
                                        int gridHeight = choices.size() / 7 * 25 + 20;
                                        if (choices.size() % 7 > 0) {
                                            gridHeight += 25;
                                        }
                                        int gridX = panelX + 15;
                                        int gridY = centerY2 - gridHeight / 2 + 10;
                                        for (byte index = 0; index < choices.size(); index++) {
                                            if (GameCanvas.isInside(gridX + index % 7 * 25, gridY + index / 7 * 25, 24, 24)) {
                                                if (selectedIndex != index) {
                                                    selectedIndex = index;
                                                    break;
                                                }
                                                this.okCommand.action.execute();
                                                break screenInput;
                                            }
                                        }
                                    }
                                    moveMenuCursor(choices.size());
                                }
                                break;
                            }
                        case 12:
                            {
                                if (this.dialogOpen) {
                                    if (this.leftPanel.selected) {
                                        this.leftPanel.update();
                                    } else {
                                        this.rightPanel.update();
                                    }
                                    if (!GameCanvas.keyPressed[GameCanvas.keyUp] && !GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        break;
                                    }
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (this.leftPanel.selected) {
                                        this.leftPanel.selected = false;
                                        this.rightPanel.selected = true;
                                        this.rightCommand = this.rightPanel.command;
                                        break;
                                    }
                                    this.leftPanel.selected = true;
                                    this.rightPanel.selected = false;
                                    this.rightCommand = this.leftPanel.command;
                                    break;
                                }
                                if (GameCanvas.pointerDown) {
                                    int i = items.length - 1;
                                    while (i >= 0) {
                                        if (!GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                            i--;
                                            continue;
                                        }
                                        selectedIndex = i;
                                        if (currentTab != 0) {
                                            currentTab = 0;
                                            scrollToRow(items.length, 3);
                                        }
                                        break;
                                    }
                                    for (int j = extraItems.length - 1; j >= 0; j--) {
                                        if (GameCanvas.isPressedIn(extraItems[j].x, extraItems[j].y, extraItems[j].width, extraItems[j].height)) {
                                            selectedIndex = j;
                                            if (currentTab != 1) {
                                                currentTab = 1;
                                                scrollToRow(extraItems.length, 2);
                                            }
                                            break;
                                        }
                                    }
                                }
                                if (currentTab == 1) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        if (selectedIndex == extraItems.length - 1) {
                                            currentTab = 0;
                                            selectedIndex = 0;
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        currentTab = 0;
                                        if (selectedIndex >= items.length) {
                                            selectedIndex = items.length - 1;
                                        }
                                    }
                                    if (currentTab == 1) {
                                        moveMenuCursor(extraItems.length);
                                        if (extraItems[selectedIndex].itemId == -100) {
                                            this.okCommand = new Command((byte) 1, new ConfirmCraftAction(this));
                                            break;
                                        }
                                        if (extraItems[selectedIndex].itemId != -1) {
                                            this.okCommand = new Command((byte) 2, new CraftAction2(this));
                                            break;
                                        }
                                        this.okCommand = null;
                                    }
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex <= 6) {
                                    currentTab = 1;
                                    if (selectedIndex >= extraItems.length) {
                                        selectedIndex = extraItems.length - 1;
                                    }
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                }
                                if (currentTab == 0) {
                                    moveMenuCursor(items.length);
                                    if (selectedIndex == items.length - 1 && items.length < slotCount) {
                                        this.okCommand = new Command((byte) 1, new ExpandAction(this));
                                        break;
                                    }
                                    if (items[selectedIndex].itemId != -1) {
                                        byte index = 0;
                                        while (true) {
                                            int hasFreeSlot;
                                            if (index >= extraItems.length) {
                                                hasFreeSlot = 0;
                                            } else {
                                                if (extraItems[index].itemId != -1) {
                                                    index++;
                                                    continue;
                                                }
                                                hasFreeSlot = 1;
                                            }
                                            if (hasFreeSlot != 0) {
                                                if (items[selectedIndex].category != 0 && extraCount > 0) {
                                                    this.okCommand = new Command((byte) 1, new ExpandAction2(this));
                                                    break screenInput;
                                                }
                                                this.okCommand = null;
                                                break screenInput;
                                            }
                                            break;
                                        }
                                    }
                                    this.okCommand = null;
                                }
                                break;
                            }
                        case 13:
                            {
                                if (extraItems != null && extraItems.length != 0) {
                                    if (this.dialogOpen) {
                                        if (this.leftPanel != null) {
                                            this.leftPanel.update();
                                        }
                                        break;
                                    }
                                    if (GameCanvas.pointerDown) {
                                        for (int i = items.length - 1; i >= 0; i--) {
                                            if (currentTab != 0) {
                                                if (GameCanvas.isPressedIn(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                    selectedIndex = i;
                                                    if (currentTab != 0) {
                                                        currentTab = 0;
                                                        scrollToRow(items.length, 3);
                                                    }
                                                    break;
                                                }
                                            } else if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                selectedIndex = i;
                                                if (currentTab != 0) {
                                                    currentTab = 0;
                                                    scrollToRow(items.length, 3);
                                                }
                                                break;
                                            }
                                        }
                                        for (int i = extraItems.length - 1; i >= 0; i--) {
                                            if (currentTab != 1) {
                                                if (GameCanvas.isPressedIn(extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height)) {
                                                    selectedIndex = i;
                                                    if (currentTab != 1) {
                                                        currentTab = 1;
                                                        scrollToRow(extraItems.length, 2);
                                                    }
                                                    break;
                                                }
                                            } else if (GameCanvas.isInside(extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height)) {
                                                selectedIndex = i;
                                                if (currentTab != 1) {
                                                    currentTab = 1;
                                                    scrollToRow(extraItems.length, 2);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    if (currentTab == 1) {
                                        if (GameCanvas.keyPressed[GameCanvas.keyRight] && selectedIndex == extraItems.length - 1) {
                                            currentTab = 0;
                                            selectedIndex = 0;
                                            scrollToRow(items.length, 3);
                                            Navigator.focus(selectedIndex);
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                            break;
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyDown] && selectedIndex / 7 == extraItems.length / 7
                                                && selectedIndex + 7 >= extraItems.length) {
                                            currentTab = 0;
                                            selectedIndex %= 7;
                                            scrollToRow(items.length, 3);
                                            Navigator.focus(selectedIndex);
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            break;
                                        }
                                        moveMenuCursor(extraItems.length);
                                        this.leftCommand = new Command((byte) 0, new ToggleAction(this));
                                        if (extraItems[selectedIndex].itemId != -1) {
                                            this.okCommand = new Command((byte) 1, new ToggleAction2(this));
                                            break;
                                        }
                                        this.okCommand = null;
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                                        currentTab = 1;
                                        selectedIndex = extraItems.length - 1;
                                        scrollToRow(extraItems.length, 2);
                                        Navigator.focus(selectedIndex);
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        break;
                                    }
                                    moveMenuCursor(items.length);
                                    this.okCommand = null;
                                    this.leftCommand = null;
                                    if (items[selectedIndex].itemId != -1) {
                                        this.leftCommand = new Command((byte) 2, new ToggleAction3(this));
                                        break;
                                    }
                                    this.tryAddSlot();
                                }
                                break;
                            }
                        case 14:
                            {
                                if (GameCanvas.pointerDown) {
                                    for (int i = items.length - 1; i >= 0; i--) {
                                        if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                            selectedIndex = i;
                                            break;
                                        }
                                    }
                                }
                                moveMenuCursor(items.length);
                                if (items[selectedIndex].itemId != -1) {
                                    this.okCommand = new Command((byte) 1, new BuyOptionAction(this));
                                    break;
                                }
                                if (!this.tryAddSlot()) {
                                    this.okCommand = null;
                                }
                                break;
                            }
                        case 15:
                            {
                                if (extraItems != null && extraItems.length != 0) {
                                    if (GameCanvas.pointerDown) {
                                        for (int i = items.length - 1; i >= 0; i--) {
                                            if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                selectedIndex = i;
                                                currentTab = 0;
                                                scrollToRow(items.length, 3);
                                                break;
                                            }
                                        }
                                        for (int i = extraItems.length - 1; i >= 0; i--) {
                                            if (GameCanvas.isInside(extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height)) {
                                                selectedIndex = i;
                                                currentTab = 1;
                                                scrollToRow(extraItems.length, 2);
                                                break;
                                            }
                                        }
                                    }
                                    if (currentTab == 1) {
                                        if (GameCanvas.keyPressed[GameCanvas.keyRight] && selectedIndex == extraItems.length - 1) {
                                            currentTab = 0;
                                            selectedIndex = 0;
                                            scrollToRow(items.length, 3);
                                            Navigator.focus(selectedIndex);
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                            break;
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyDown] && selectedIndex / 7 == extraItems.length / 7
                                                && selectedIndex + 7 >= extraItems.length) {
                                            currentTab = 0;
                                            selectedIndex %= 7;
                                            scrollToRow(items.length, 3);
                                            Navigator.focus(selectedIndex);
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            break;
                                        }
                                        moveMenuCursor(extraItems.length);
                                        this.okCommand = new Command((byte) 1, new SelectAction(this));
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                                        currentTab = 1;
                                        selectedIndex = extraItems.length - 1;
                                        scrollToRow(extraItems.length, 2);
                                        Navigator.focus(selectedIndex);
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        break;
                                    }
                                    moveMenuCursor(items.length);
                                    this.okCommand = null;
                                    this.leftCommand = null;
                                    if (items[selectedIndex].itemId != -1) {
                                        this.leftCommand = new Command((byte) 2, new SelectAction2(this));
                                        break;
                                    }
                                    this.tryAddSlot();
                                }
                                break;
                            }
                        case 16:
                            {
                                if (this.entries.size() != 0) {
                                    if (GameCanvas.pointerDown) {
                                        int offsetY = 0;
                                        for (byte index = 0; index < this.entries.size(); index++) {
                                            GuideEntry entry = (GuideEntry) this.entries.elementAt(index);
                                            if (GameCanvas.isInside(panelX + 16, originY + 31 + offsetY, panelWidth - 32, entry.lines.length * 15)) {
                                                if (selectedIndex != index) {
                                                    selectedIndex = index;
                                                    if (((GuideEntry) this.entries.elementAt(selectedIndex)).locked) {
                                                        this.okCommand = new Command((byte) 1, new EquipAction(this));
                                                    } else {
                                                        this.okCommand = new Command((byte) 1, new UseAction(this));
                                                    }
                                                    Navigator.showItems(selectedIndex);
                                                    break;
                                                }
                                                if (this.okCommand != null) {
                                                    this.okCommand.action.execute();
                                                }
                                                break;
                                            }
                                            offsetY += entry.lines.length * 15 + 13;
                                        }
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (--selectedIndex < 0) {
                                            selectedIndex = 0;
                                        }
                                        if (((GuideEntry) this.entries.elementAt(selectedIndex)).locked) {
                                            this.okCommand = new Command((byte) 1, new EquipAction2(this));
                                        } else {
                                            this.okCommand = new Command((byte) 1, new UseAction2(this));
                                        }
                                        Navigator.showItems(selectedIndex);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (++selectedIndex >= this.entries.size()) {
                                            selectedIndex = this.entries.size() - 1;
                                        }
                                        if (((GuideEntry) this.entries.elementAt(selectedIndex)).locked) {
                                            this.okCommand = new Command((byte) 1, new ListAction(this));
                                        } else {
                                            this.okCommand = new Command((byte) 1, new ListAction2(this));
                                        }
                                        Navigator.showItems(selectedIndex);
                                    }
                                }
                                break;
                            }
                        case 17:
                            {
                                if (GameCanvas.pointerDown) {
                                    for (int i = items.length - 1; i >= 0; i--) {
                                        if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                            selectedIndex = i;
                                            break;
                                        }
                                    }
                                }
                                moveMenuCursor(items.length);
                                if (items[selectedIndex].itemId != -1) {
                                    this.okCommand = new Command((byte) 1, new ConfirmCraftAction2(this));
                                    break;
                                }
                                if (!this.tryAddSlot()) {
                                    this.okCommand = null;
                                }
                                break;
                            }
                        case 18:
                            if (choices.size() != 0) {
                                if (GameCanvas.pointerDown) {
                                    for (byte index = 0; index < choices.size(); index++) {
                                        if (GameCanvas.isInside(panelX + 16, originY + 45 + index * 30, panelWidth, 30)) {
                                            selectedIndex = index;
                                            Navigator.focus(index);
                                            break;
                                        }
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    if (--selectedIndex < 0) {
                                        selectedIndex = choices.size() - 1;
                                    }
                                    Navigator.focus(selectedIndex);
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (++selectedIndex >= choices.size()) {
                                        selectedIndex = 0;
                                    }
                                    Navigator.focus(selectedIndex);
                                }
                            }
                            break;
                        case 19:
                            this.handleFamilyInput();
                            break;
                        case 20:
                            {
                                if (GameCanvas.pointerDown) {
                                    for (int i = items.length - 1; i >= 0; i--) {
                                        if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                            selectedIndex = i;
                                            break;
                                        }
                                    }
                                }
                                moveMenuCursor(items.length);
                                this.okCommand = null;
                                this.leftCommand = new Command((byte) 9, new EntryAction(this));
                                if (items[selectedIndex].itemId != -1) {
                                    if (items[selectedIndex].category != 6 && items[selectedIndex].category != 3 && items[selectedIndex].category != 2
                                            && (items[selectedIndex].category != 4 || ((PurchaseItemCell) items[selectedIndex]).rank != 4)) {
                                        break;
                                    }
                                    if (items[selectedIndex].state == 0) {
                                        this.okCommand = new Command((byte) 1, new SellAction(this));
                                        break;
                                    }
                                    this.okCommand = new Command((byte) 2, new SellAction2(this));
                                    break;
                                }
                                this.tryAddSlot();
                                break;
                            }
                        case 21:
                            {
                                if (this.entries != null && this.entries.size() != 0) {
                                    if (this.bufferedFlag) {
                                        if (GameCanvas.pointerDown) {
                                            for (int i = items.length - 1; i >= 0; i--) {
                                                if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                    Navigator.focus((tabIndex = (byte) i) / 7);
                                                    break;
                                                }
                                            }
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                            if (++tabIndex >= items.length) {
                                                tabIndex = 0;
                                            }
                                            Navigator.focus(tabIndex / 7);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                            if (--tabIndex < 0) {
                                                tabIndex = (byte) (items.length - 1);
                                            }
                                            Navigator.focus(tabIndex / 7);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                            if (tabIndex - 7 >= 0 || (tabIndex += items.length / 7 * 7) >= items.length) {
                                                tabIndex -= 7;
                                            }
                                            Navigator.focus(tabIndex / 7);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            if (tabIndex + 7 < items.length) {
                                                tabIndex += 7;
                                            } else if (tabIndex / 7 != items.length / 7) {
                                                tabIndex = (byte) (items.length - 1);
                                            } else {
                                                tabIndex %= 7;
                                            }
                                            Navigator.focus(tabIndex / 7);
                                        }
                                        this.okCommand = null;
                                        if (items[tabIndex].state == 0) {
                                            for (byte index = 0; index < this.requirements.length; index++) {
                                                if (items[tabIndex].category == this.requirements[index][0] && items[tabIndex].itemId == this.requirements[index][1]) {
                                                    this.okCommand = new Command((byte) 1, new CheckRequirementAction(this, index));
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    if (!this.dialogOpen) {
                                        if (GameCanvas.pointerDown && GameCanvas.isPressedIn(panelX, originY, panelWidth, panelHeight)) {
                                            for (short row = 0; row < this.entries.size(); row++) {
                                                if (GameCanvas.isInside(panelX + 11, originY + 25 + row * 20, panelWidth, 20)) {
                                                    if (selectedIndex != row) {
                                                        selectedIndex = row;
                                                        this.scrollOffset2 = 0;
                                                        Navigator.focus(selectedIndex);
                                                        break;
                                                    }
                                                    if (this.okCommand != null) {
                                                        this.okCommand.action.execute();
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                            if (--selectedIndex < 0) {
                                                selectedIndex = this.entries.size() - 1;
                                            }
                                            this.scrollOffset2 = 0;
                                            Navigator.focus(selectedIndex);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            if (++selectedIndex >= this.entries.size()) {
                                                selectedIndex = 0;
                                            }
                                            this.scrollOffset2 = 0;
                                            Navigator.focus(selectedIndex);
                                        }
                                        // Scroll text that is wider than the row
                                        int textWidth;
                                        if ((textWidth = TextRenderer.measurer.measure(this.entries.elementAt(selectedIndex).toString())) > 182) {
                                            this.scrollOffset2--;
                                            if (BackgroundPainter.abs(this.scrollOffset2) >= textWidth) {
                                                this.scrollOffset2 = 182;
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        case 22:
                            {
                                if (GameCanvas.pointerDown) {
                                    for (int i = items.length - 1; i >= 0; i--) {
                                        if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                            selectedIndex = i;
                                            break;
                                        }
                                    }
                                }
                                moveMenuCursor(items.length);
                                this.okCommand = null;
                                if (items[selectedIndex].category == 4 && ((PurchaseItemCell) items[selectedIndex]).rank == 5) {
                                    byte selectedCount = 0;
                                    short selectedId = -1;
                                    for (byte index = 0; index < items.length; index++) {
                                        if (items[index].state == 1) {
                                            selectedCount += items[index].count;
                                            selectedId = items[index].itemId;
                                        }
                                    }
                                    short partId = selectedId;
                                    if (selectedCount < 3 || partId != items[selectedIndex].itemId) {
                                        this.okCommand = new Command((byte) 1, new ConfirmPartAction(this, partId));
                                    }
                                }
                                this.leftCommand = null;
                                for (byte index = 0; index < items.length; index++) {
                                    if (items[index].state == 1) {
                                        this.leftCommand = new Command(GameResources.okLabel, new CloseTradeAction(this));
                                        break;
                                    }
                                }
                                break;
                            }
                        case 23:
                            {
                                if (GameCanvas.pointerDown) {
                                    int i = items.length - 1;
                                    while (i >= 0) {
                                        if (!GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                            i--;
                                            continue;
                                        }
                                        selectedIndex = i;
                                        if (currentTab != 0) {
                                            scrollToRow(items.length, 3);
                                        }
                                        currentTab = 0;
                                        break;
                                    }
                                    for (int j = extraItems.length - 1; j >= 0; j--) {
                                        if (GameCanvas.isInside(extraItems[j].x, extraItems[j].y, extraItems[j].width, extraItems[j].height)) {
                                            selectedIndex = j;
                                            if (currentTab != 1) {
                                                scrollToRow(extraItems.length, 2);
                                            }
                                            currentTab = 1;
                                            break;
                                        }
                                    }
                                }
                                if (currentTab == 1) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                        if (--selectedIndex < 0) {
                                            selectedIndex = 4;
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        if (++selectedIndex > 4) {
                                            selectedIndex = 0;
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        currentTab = 0;
                                        if (selectedIndex >= items.length) {
                                            selectedIndex = items.length - 1;
                                        }
                                    }
                                    this.okCommand = null;
                                    if (currentTab == 1 && extraItems[selectedIndex].itemId != -1) {
                                        this.okCommand = new Command((byte) 2, new GiveAction(this));
                                    }
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                                    currentTab = 1;
                                    if (selectedIndex > 4) {
                                        selectedIndex = 4;
                                    }
                                } else {
                                    moveMenuCursor(items.length);
                                }
                                this.okCommand = null;
                                if (currentTab == 0 && items[selectedIndex].category == 4 && ((PurchaseItemCell) items[selectedIndex]).rank == 5) {
                                    this.okCommand = new Command((byte) 1, new GiveAction2(this));
                                }
                                break;
                            }
                        case 24:
                            {
                                if (this.entries != null && this.entries.size() != 0) {
                                    if (this.bufferedFlag) {
                                        if (this.leftPanel.selected) {
                                            this.leftPanel.update();
                                            if (GameCanvas.pointerDown) {
                                                for (int i = items.length - 1; i >= 0; i--) {
                                                    if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                        this.leftPanel.selected = false;
                                                        tabIndex = (byte) i;
                                                        this.leftPanel.y = originY + 66;
                                                        getInstance().rightCommand = new Command((byte) 3, new OpenDetailAction(this));
                                                        break;
                                                    }
                                                }
                                            }
                                            if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                                this.leftPanel.selected = false;
                                                tabIndex = 0;
                                                this.leftPanel.y = originY + 66;
                                                getInstance().rightCommand = new Command((byte) 3, new OpenStorageAction(this));
                                            }
                                            break;
                                        }
                                        if (GameCanvas.pointerDown) {
                                            int i = items.length - 1;
                                            while (i >= 0) {
                                                if (!GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                    i--;
                                                    continue;
                                                }
                                                tabIndex = (byte) i;
                                                this.leftPanel.y = originY + 66;
                                                this.leftPanel.selected = false;
                                                Navigator.focus(tabIndex / 7);
                                                this.rightCommand = new Command((byte) 3, new OpenStorageDetailAction(this));
                                                break;
                                            }
                                            if (GameCanvas.isPressedIn(this.leftPanel.x, this.leftPanel.y - this.leftPanel.height / 2, this.leftPanel.width,
                                                    this.leftPanel.height)) {
                                                this.leftPanel.y = originY + 86;
                                                this.leftPanel.selected = true;
                                                tabIndex = 0;
                                                this.rightCommand = this.leftPanel.command;
                                            }
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                            if (++tabIndex >= items.length) {
                                                tabIndex = 0;
                                            }
                                            Navigator.focus(tabIndex / 7);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                            if (--tabIndex < 0) {
                                                tabIndex = (byte) (items.length - 1);
                                            }
                                            Navigator.focus(tabIndex / 7);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                            if (tabIndex - 7 < 0) {
                                                this.leftPanel.selected = true;
                                                this.leftPanel.y = originY + 86;
                                                tabIndex = 0;
                                                this.rightCommand = this.leftPanel.command;
                                            } else {
                                                tabIndex -= 7;
                                            }
                                            Navigator.focus(tabIndex / 7);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            if (tabIndex + 7 < items.length) {
                                                tabIndex += 7;
                                            } else if (tabIndex / 7 != items.length / 7) {
                                                tabIndex = (byte) (items.length - 1);
                                            } else {
                                                tabIndex %= 7;
                                            }
                                            Navigator.focus(tabIndex / 7);
                                        }
                                        this.okCommand = null;
                                        if (items[tabIndex].state == 0) {
                                            for (byte index = 0; index < this.requirements.length; index++) {
                                                if (items[tabIndex].category == this.requirements[index][0] && items[tabIndex].itemId == this.requirements[index][1]) {
                                                    this.okCommand = new Command((byte) 1, new CheckRequirementAlt(this, index));
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    if (!this.dialogOpen) {
                                        if (GameCanvas.pointerDown && GameCanvas.isPressedIn(panelX, originY, panelWidth, panelHeight)) {
                                            for (short row = 0; row < this.entries.size(); row++) {
                                                if (GameCanvas.isInside(panelX + 11, originY + 25 + row * 20, panelWidth, 20)) {
                                                    if (selectedIndex != row) {
                                                        selectedIndex = row;
                                                        Navigator.focus(row);
                                                        break;
                                                    }
                                                    if (this.okCommand != null) {
                                                        this.okCommand.action.execute();
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                            if (--selectedIndex < 0) {
                                                selectedIndex = this.entries.size() - 1;
                                            }
                                            Navigator.focus(selectedIndex);
                                            break;
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            if (++selectedIndex >= this.entries.size()) {
                                                selectedIndex = 0;
                                            }
                                            Navigator.focus(selectedIndex);
                                        }
                                    }
                                }
                                break;
                            }
                        case 25:
                            {
                                if (extraItems != null && extraItems.length != 0) {
                                    if (this.dialogOpen) {
                                        if (this.leftPanel != null) {
                                            this.leftPanel.update();
                                        }
                                        break;
                                    }
                                    if (GameCanvas.pointerDown) {
                                        for (int i = items.length - 1; i >= 0; i--) {
                                            if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                selectedIndex = i;
                                                currentTab = 0;
                                                scrollToRow(items.length, 3);
                                                break;
                                            }
                                        }
                                        for (int i = extraItems.length - 1; i >= 0; i--) {
                                            if (GameCanvas.isInside(extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height)) {
                                                selectedIndex = i;
                                                currentTab = 1;
                                                scrollToRow(extraItems.length, 2);
                                                break;
                                            }
                                        }
                                    }
                                    if (currentTab == 1) {
                                        if (GameCanvas.keyPressed[GameCanvas.keyRight] && selectedIndex == extraItems.length - 1) {
                                            currentTab = 0;
                                            selectedIndex = 0;
                                            scrollToRow(items.length, 3);
                                            Navigator.focus(selectedIndex);
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                            break;
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyDown] && selectedIndex + 7 >= extraItems.length) {
                                            currentTab = 0;
                                            selectedIndex %= 7;
                                            scrollToRow(items.length, 3);
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            break;
                                        }
                                        this.leftCommand = null;
                                        moveMenuCursor(extraItems.length);
                                        this.okCommand = null;
                                        if (extraItems[selectedIndex].itemId != -1) {
                                            this.okCommand = new Command((byte) 1, new FeedAction(this));
                                        }
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                                        currentTab = 1;
                                        if ((extraItems.length - 1) % 7 < selectedIndex) {
                                            selectedIndex = extraItems.length - 1;
                                        } else {
                                            selectedIndex = (extraItems.length - 1) / 7 * 7 + selectedIndex;
                                        }
                                        scrollToRow(extraItems.length, 2);
                                        Navigator.focus(selectedIndex);
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        break;
                                    }
                                    moveMenuCursor(items.length);
                                    this.okCommand = null;
                                    this.leftCommand = null;
                                    if (items[selectedIndex].itemId != -1) {
                                        this.leftCommand = new Command((byte) 2, new FeedAction2(this));
                                        break;
                                    }
                                    this.tryAddSlot();
                                }
                                break;
                            }
                        case 26:
                            if (choices != null && choices.size() != 0) {
                                if (GameCanvas.pointerDown) {
                                    for (int i = choices.size() - 1; i >= 0; i--) {
                                        if (GameCanvas.isInside(panelX + 15, originY + 25 + i * 50, panelWidth - 30, 48)) {
                                            selectedIndex = i;
                                            Navigator.focus(i);
                                            break;
                                        }
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    if (--selectedIndex < 0) {
                                        selectedIndex = choices.size() - 1;
                                    }
                                    Navigator.focus(selectedIndex);
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (++selectedIndex >= choices.size()) {
                                        selectedIndex = 0;
                                    }
                                    Navigator.focus(selectedIndex);
                                }
                            }
                            break;
                        case 27:
                            {
                                if (GameCanvas.pointerDown) {
                                    int offsetY = 0;
                                    for (byte index = 0; index < this.entries.size(); index++) {
                                        GuideEntry entry = (GuideEntry) this.entries.elementAt(index);
                                        if (GameCanvas.isInside(panelX + 15, originY + 26 + offsetY, panelWidth, entry.lines.length * 15)) {
                                            selectedIndex = index;
                                            Navigator.showItems(index);
                                            break;
                                        }
                                        offsetY += entry.lines.length * 15 + 13;
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    if (--selectedIndex < 0) {
                                        selectedIndex = 0;
                                    }
                                    Navigator.showItems(selectedIndex);
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (++selectedIndex >= this.entries.size()) {
                                        selectedIndex = this.entries.size() - 1;
                                    }
                                    Navigator.showItems(selectedIndex);
                                }
                                break;
                            }
                        case 28:
                            if (GameCanvas.pointerDown) {
                                for (int i = cards.length - 1; i >= 0; i--) {
                                    if (GameCanvas.isInside(cards[i].x, cards[i].y, cards[i].width, cards[i].height)) {
                                        selectedIndex = i;
                                        break;
                                    }
                                }
                            }
                            if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                if (++selectedIndex >= 4) {
                                    selectedIndex = 0;
                                }
                                break;
                            }
                            if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                if (--selectedIndex < 0) {
                                    selectedIndex = 3;
                                }
                                break;
                            }
                            if (!GameCanvas.keyPressed[GameCanvas.keyDown] && !GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                break;
                            }
                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                            if (selectedIndex + 2 < 4) {
                                selectedIndex += 2;
                                break;
                            }
                            selectedIndex -= 2;
                            break;
                        case 29:
                            {
                                if (this.entries != null && this.entries.size() != 0) {
                                    if (GameCanvas.pointerDown) {
                                        for (int i = this.entries.size() - 1; i >= 0; i--) {
                                            BaseItem item;
                                            if (GameCanvas.isInside((item = (PurchaseItemCell) this.entries.elementAt(i)).x, item.y, item.width, item.height)) {
                                                selectedIndex = i;
                                                break;
                                            }
                                        }
                                    }
                                    int size = this.entries.size();
                                    if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        if (++selectedIndex >= size) {
                                            selectedIndex = 0;
                                        }
                                        Navigator.focus(selectedIndex / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                        if (--selectedIndex < 0) {
                                            selectedIndex = size - 1;
                                        }
                                        Navigator.focus(selectedIndex / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (selectedIndex - 7 >= 0 || (selectedIndex += size / 7 * 7) >= size) {
                                            selectedIndex -= 7;
                                        }
                                        Navigator.focus(selectedIndex / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (selectedIndex + 7 < size) {
                                            selectedIndex += 7;
                                        } else if (selectedIndex / 7 != size / 7) {
                                            selectedIndex = size - 1;
                                        } else {
                                            selectedIndex %= 7;
                                        }
                                        Navigator.focus(selectedIndex / 7);
                                    }
                                }
                                break;
                            }
                        case 30:
                            if (decorations != null) {
                                if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                    if (currentWorldId == Player.current().id || LevelManager.mode == 7) {
                                        if (decorations == null || selectedIndex < 0 || selectedIndex >= decorations.length
                                                || decorations[selectedIndex].decorationId == -1) {
                                            break;
                                        }
                                        NetworkClient.getInstance().sendPurchase(1, decorations[selectedIndex].decorationId);
                                        GameCanvas.showLoading();
                                    }
                                }
                                for (int i = decorations.length - 1; i >= 0; i--) {
                                    decorations[i].update();
                                }
                            }
                            break;
                        case 31:
                            {
                                if (this.entries != null && this.entries.size() != 0) {
                                    for (int i = this.entries.size() - 1; i >= 0; i--) {
                                        BaseItem item;
                                        (item = (StorageItem) this.entries.elementAt(i)).count = ((StorageItem) items[item.state]).count;
                                        item.itemId = ((StorageItem) items[item.state]).itemId;
                                    }
                                    if (GameCanvas.pointerDown) {
                                        for (int i = this.entries.size() - 1; i >= 0; i--) {
                                            BaseItem item;
                                            if (GameCanvas.isInside((item = (StorageItem) this.entries.elementAt(i)).x, item.y, item.width, item.height)) {
                                                selectedIndex = i;
                                                break;
                                            }
                                        }
                                    }
                                    int size = this.entries.size();
                                    if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        if (++selectedIndex >= size) {
                                            selectedIndex = 0;
                                        }
                                        Navigator.focus(selectedIndex / 7);
                                    } else {
                                        if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                            if (--selectedIndex < 0) {
                                                selectedIndex = size - 1;
                                            }
                                            Navigator.focus(selectedIndex / 7);
                                            break;
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                            if (selectedIndex - 7 >= 0 || (selectedIndex += size / 7 * 7) >= size) {
                                                selectedIndex -= 7;
                                            }
                                            Navigator.focus(selectedIndex / 7);
                                            break;
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            if (selectedIndex + 7 < size) {
                                                selectedIndex += 7;
                                            } else if (selectedIndex / 7 != size / 7) {
                                                selectedIndex = size - 1;
                                            } else {
                                                selectedIndex %= 7;
                                            }
                                            Navigator.focus(selectedIndex / 7);
                                        }
                                    }
                                }
                                break;
                            }
                        case 32:
                            {
                                if (this.entries != null && this.entries.size() != 0) {
                                    if (GameCanvas.pointerDown) {
                                        for (int i = this.entries.size() - 1; i >= 0; i--) {
                                            BaseItem item;
                                            if (GameCanvas.isInside((item = (PurchaseItemCell) this.entries.elementAt(i)).x, item.y, item.width, item.height)) {
                                                selectedIndex = i;
                                                currentTab = 0;
                                                break;
                                            }
                                        }
                                        if (GameCanvas.isInside(LevelManager.tabButton.x, LevelManager.tabButton.y, LevelManager.tabButton.width,
                                                LevelManager.tabButton.height)) {
                                            currentTab = 1;
                                        }
                                    }
                                    this.okCommand = null;
                                    if (currentTab == 0) {
                                        int size = this.entries.size();
                                        if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                            if (++selectedIndex >= size) {
                                                selectedIndex = 0;
                                            }
                                            Navigator.focus(selectedIndex / 7);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                            if (--selectedIndex < 0) {
                                                selectedIndex = size - 1;
                                            }
                                            Navigator.focus(selectedIndex / 7);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                            if (selectedIndex - 7 < 0) {
                                                currentTab = 1;
                                                break;
                                            }
                                            selectedIndex -= 7;
                                            Navigator.focus(selectedIndex / 7);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            if (selectedIndex + 7 < size) {
                                                selectedIndex += 7;
                                            } else if (selectedIndex / 7 != size / 7) {
                                                selectedIndex = size - 1;
                                            } else {
                                                selectedIndex %= 7;
                                            }
                                            Navigator.focus(selectedIndex / 7);
                                        }
                                        PurchaseItemCell cell;
                                        if (size > 0 && (cell = (PurchaseItemCell) this.entries.elementAt(selectedIndex)).itemId != -1) {
                                            this.okCommand = new Command((byte) 1, new BuyAction(this, cell));
                                        }
                                        break;
                                    }
                                    if (currentTab == 1 && GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        currentTab = 0;
                                        if (this.entries.size() >= 4) {
                                            selectedIndex = 3;
                                            break;
                                        }
                                        selectedIndex = this.entries.size() - 1;
                                    }
                                }
                                break;
                            }
                        case 33:
                            {
                                if (GameCanvas.pointerDown) {
                                    for (int i = this.entries.size() - 1; i >= 0; i--) {
                                        BaseItem item;
                                        if (GameCanvas.isInside((item = (ItemCard) this.entries.elementAt(i)).x, item.y, item.width, item.height)) {
                                            selectedIndex = i;
                                            break;
                                        }
                                    }
                                }
                                int size = this.entries.size();
                                if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                    if (++selectedIndex >= size) {
                                        selectedIndex = 0;
                                    }
                                    Navigator.focus(selectedIndex / 7);
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                    if (--selectedIndex < 0) {
                                        selectedIndex = size - 1;
                                    }
                                    Navigator.focus(selectedIndex / 7);
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    if (selectedIndex - 7 >= 0 || (selectedIndex += size / 7 * 7) >= size) {
                                        selectedIndex -= 7;
                                    }
                                    Navigator.focus(selectedIndex / 7);
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (selectedIndex + 7 < size) {
                                        selectedIndex += 7;
                                    } else if (selectedIndex / 7 != size / 7) {
                                        selectedIndex = size - 1;
                                    } else {
                                        selectedIndex %= 7;
                                    }
                                    Navigator.focus(selectedIndex / 7);
                                }
                                break;
                            }
                        case 34:
                            {
                                if (this.entries != null && this.entries.size() >= 6) {
                                    if (GameCanvas.pointerDown) {
                                        int pagerY = originY + 30;
                                        for (int i = 0; i < this.entries.size(); i++) {
                                            String[] lines = (String[]) this.entries.elementAt(i);
                                            if (i == 5) {
                                                break;
                                            }
                                            pagerY += lines.length * 15 + 10;
                                        }
                                        if (GameCanvas.isPressedIn(centerX - 35, pagerY + 12, 20, 20)) {
                                            GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                                        }
                                        if (GameCanvas.isPressedIn(centerX - 20 + 49, pagerY + 12, 20, 20)) {
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = true;
                                        }
                                    }
                                    if (!GameCanvas.keyPressed[GameCanvas.keyLeft] && !GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        break;
                                    }
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                    selectedIndex = selectedIndex == 0 ? 1 : 0;
                                }
                                break;
                            }
                        case 35:
                            {
                                if (flagB != -1 && flagC != -1) {
                                    int delay = flagC;
                                    if (flagC == 3 && (delay = flagC + selectedIndex) >= 10) {
                                        delay = 10;
                                    }
                                    if (++currentTab == delay) {
                                        currentTab = 0;
                                        if (flagC == 3 && selectedIndex == flagB) {
                                            flagB = -1;
                                            flagC = -1;
                                            GameCanvas.showMessage(this.detailLines[0], new Command((byte) 1, new DismissAction(this)));
                                            break;
                                        }
                                        if (++selectedIndex == this.entries.size()) {
                                            flagC++;
                                            selectedIndex = 0;
                                        }
                                    }
                                }
                                break;
                            }
                        case 36:
                            {
                                if (this.dialogOpen) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown] || GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (this.lowerPanel.selected) {
                                            this.lowerPanel.selected = false;
                                            this.upperPanel.selected = true;
                                            this.rightCommand = this.upperPanel.command;
                                        } else {
                                            this.lowerPanel.selected = true;
                                            this.upperPanel.selected = false;
                                            this.rightCommand = this.lowerPanel.command;
                                        }
                                    }
                                    if (this.lowerPanel != null) {
                                        this.lowerPanel.update();
                                    }
                                    if (this.upperPanel != null) {
                                        this.upperPanel.update();
                                    }
                                    break;
                                }
                                if (GameCanvas.pointerDown) {
                                    for (byte index = 0; index < this.entries.size(); index++) {
                                        if (GameCanvas.isInside(panelX + 16, originY + 40 + index * 40, panelWidth - 32, 40)) {
                                            if (selectedIndex != index) {
                                                selectedIndex = index;
                                                Navigator.focus(index);
                                                plantCursor = 0;
                                                break;
                                            }
                                            if (this.okCommand != null) {
                                                this.okCommand.action.execute();
                                            }
                                            break;
                                        }
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (++selectedIndex >= this.entries.size()) {
                                        selectedIndex = 0;
                                    }
                                    Navigator.focus(selectedIndex);
                                    plantCursor = 0;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    if (--selectedIndex < 0) {
                                        selectedIndex = this.entries.size() - 1;
                                    }
                                    Navigator.focus(selectedIndex);
                                    plantCursor = 0;
                                }
                                // Marquee scrolling for texts wider than the panel
                                if (TextRenderer.measurer.measure(currentText) > panelWidth - 40) {
                                    if (++secondaryCursor >= currentText.length() * 5) {
                                        secondaryCursor = -panelWidth + 20;
                                    }
                                } else {
                                    secondaryCursor = 0;
                                }
                                String[] row;
                                if ((row = (String[]) this.entries.elementAt(selectedIndex))[3] != null && TextRenderer.wrapper.measure(row[3]) > panelWidth - 40) {
                                    if (++plantCursor >= row[3].length() * 5) {
                                        plantCursor = -panelWidth + 20;
                                    }
                                    break;
                                }
                                plantCursor = 0;
                                break;
                            }
                        case 37:
                            {
                                if (GameCanvas.pointerDown) {
                                    for (int i = items.length - 1; i >= 0; i--) {
                                        if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                            selectedIndex = i;
                                            break;
                                        }
                                    }
                                }
                                moveMenuCursor(items.length);
                                if (items[selectedIndex].itemId != -1) {
                                    this.okCommand = new Command((byte) 1, new AddAction(this));
                                    break;
                                }
                                if (!this.tryAddSlot()) {
                                    this.okCommand = null;
                                }
                                break;
                            }
                        case 38:
                            {
                                if (this.dialogOpen) {
                                    if (GameCanvas.pointerDown) {
                                        for (byte index = 0; index < 3; index++) {
                                            if (GameCanvas.isPressedIn(centerX - 60 + index * 48, centerY2 - 100, 24, 24)) {
                                                if (tabIndex != index) {
                                                    tabIndex = index;
                                                    break;
                                                }
                                                if (this.okCommand != null) {
                                                    this.okCommand.action.execute();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        if (++tabIndex >= this.requirements[0].length) {
                                            tabIndex = 0;
                                        }
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                        if (--tabIndex < 0) {
                                            tabIndex = 2;
                                        }
                                    }
                                    break;
                                }
                                if (this.requirements[0][0] != -100) {
                                    if (GameCanvas.pointerDown) {
                                        for (byte index = 0; index < 3; index++) {
                                            if (GameCanvas.isPressedIn(centerX - 60 + index * 48, centerY2 - 40, 24, 24)) {
                                                if (selectedIndex != index) {
                                                    selectedIndex = index;
                                                    break;
                                                }
                                                if (this.okCommand != null) {
                                                    this.okCommand.action.execute();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        if (++selectedIndex >= this.requirements[0].length) {
                                            selectedIndex = 0;
                                        }
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                        if (--selectedIndex < 0) {
                                            selectedIndex = 2;
                                        }
                                    }
                                }
                                break;
                            }
                        case 39:
                            {
                                if (this.bufferedFlag) {
                                    if (this.detailLines != null) {
                                        if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            if ((currentTab += (panelHeight - 60) / 15) >= this.detailLines.length) {
                                                currentTab = 0;
                                            }
                                            Navigator.focus(currentTab);
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                            if ((currentTab -= (panelHeight - 60) / 15) < 0) {
                                                currentTab = (byte) (this.detailLines.length - 1);
                                            }
                                            Navigator.focus(currentTab);
                                        }
                                    }
                                    break;
                                }
                                if (GameCanvas.pointerDown && GameCanvas.isPressedIn(panelX, originY, panelWidth, panelHeight)) {
                                    int offsetY = 0;
                                    for (byte index = 0; index < this.entries.size(); index++) {
                                        GuideEntry entry = (GuideEntry) this.entries.elementAt(index);
                                        if (GameCanvas.isInside(panelX + 16, originY + 30 + offsetY, panelWidth, entry.lines.length * 15)) {
                                            if (selectedIndex != index) {
                                                selectedIndex = index;
                                                Navigator.showItems(index);
                                                break;
                                            }
                                            this.okCommand.action.execute();
                                            break;
                                        }
                                        offsetY += entry.lines.length * 15 + 13;
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    if (--selectedIndex < 0) {
                                        selectedIndex = 0;
                                    }
                                    Navigator.showItems(selectedIndex);
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (++selectedIndex >= this.entries.size()) {
                                        selectedIndex = this.entries.size() - 1;
                                    }
                                    Navigator.showItems(selectedIndex);
                                }
                                break;
                            }
                        case 40:
                            {
                                if (this.upperPanel != null) {
                                    this.upperPanel.update();
                                    if (this.upperPanel.selected) {
                                        selectedIndex = 0;
                                    }
                                }
                                if (this.lowerPanel != null) {
                                    this.lowerPanel.update();
                                    if (this.lowerPanel.selected) {
                                        selectedIndex = 2;
                                    }
                                }
                                if (GameCanvas.pointerDown) {
                                    if (GameCanvas.isPressedIn(this.upperPanel.x, this.upperPanel.y + this.upperPanel.height / 2 + 5, this.upperPanel.width,
                                            this.upperPanel.height)) {
                                        selectedIndex = 1;
                                    }
                                    if (selectedIndex == 1) {
                                        if (GameCanvas.isPressedIn(this.upperPanel.x + 80, this.upperPanel.y + this.upperPanel.height / 2 + 5, 20,
                                                this.upperPanel.height)) {
                                            GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                                        }
                                        if (GameCanvas.isPressedIn(this.upperPanel.x + 150, this.upperPanel.y + this.upperPanel.height / 2 + 5, 20,
                                                this.upperPanel.height)) {
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = true;
                                        }
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (++selectedIndex == 3) {
                                        selectedIndex = 0;
                                    }
                                } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    if (--selectedIndex < 0) {
                                        selectedIndex = 2;
                                    }
                                }
                                if (selectedIndex == 0) {
                                    this.upperPanel.selected = true;
                                    this.lowerPanel.selected = false;
                                    this.rightCommand = this.upperPanel.command;
                                    break;
                                }
                                if (selectedIndex == 2) {
                                    this.upperPanel.selected = false;
                                    this.lowerPanel.selected = true;
                                    this.rightCommand = this.lowerPanel.command;
                                    break;
                                }
                                this.rightCommand = null;
                                this.upperPanel.selected = false;
                                this.lowerPanel.selected = false;
                                if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                    if (--tabIndex < 0) {
                                        tabIndex = (byte) (GameResources.channelOptions.count - 1);
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                    if (++tabIndex >= GameResources.channelOptions.count) {
                                        tabIndex = 0;
                                    }
                                }
                                break;
                            }
                        case 41:
                            {
                                if (GameCanvas.pointerDown && GameCanvas.isPressedIn(panelX, originY, panelWidth, panelHeight)) {
                                    for (int i = 0; i < choices.size(); i++) {
                                        if (GameCanvas.isInside(panelX, originY + 30 + i * 30, panelWidth, 30)) {
                                            if (selectedIndex != i) {
                                                selectedIndex = i;
                                            } else {
                                                this.okCommand.action.execute();
                                            }
                                        }
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (++selectedIndex >= choices.size()) {
                                        selectedIndex = 0;
                                    }
                                    Navigator.focus(selectedIndex);
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    if (--selectedIndex < 0) {
                                        selectedIndex = choices.size() - 1;
                                    }
                                    Navigator.focus(selectedIndex);
                                }
                                break;
                            }
                        case 42:
                            {
                                if (Player.current().guildRole == 2 && tabIndex == 0) {
                                    this.upperPanel.update();
                                }
                                if (GameCanvas.pointerDown) {
                                    selectTabAt(2);
                                    if (Player.current().guildRole == 0 && tabIndex == 1) {
                                        GameCanvas.showMessage("B\u1ea1n kh\u00f4ng c\u00f3 quy\u1ec1n xem ph\u1ea7n n\u00e0y");
                                        tabIndex = 0;
                                        break;
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyLeft] || GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                    if (Player.current().guildRole == 0) {
                                        GameCanvas.showMessage("B\u1ea1n kh\u00f4ng c\u00f3 quy\u1ec1n xem ph\u1ea7n n\u00e0y");
                                        break;
                                    }
                                    tabIndex = (byte) (tabIndex == 0 ? 1 : 0);
                                }
                                if (currentTab != tabIndex) {
                                    this.openNoticeTab(tabIndex);
                                    currentTab = tabIndex;
                                }
                                break;
                            }
                        case 43:
                            {
                                if (this.dialogOpen) {
                                    if (GameCanvas.pointerDown) {
                                        for (byte index = 0; index < 2; index++) {
                                            if (GameCanvas.isPressedIn(panelX, centerY2 - 55 + index * 30, panelWidth, 25)) {
                                                currentTab = index;
                                            }
                                        }
                                        if (GameCanvas.isPressedIn(panelX + 100 - 25, centerY2 - 55 + currentTab * 30, 30, 25)) {
                                            GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                                        }
                                        if (GameCanvas.isPressedIn(panelX + 165, centerY2 - 55 + currentTab * 30, 30, 25)) {
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = true;
                                        }
                                    }
                                    if (Player.current().guildRole == 2 && GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (++currentTab >= 2) {
                                            currentTab = 0;
                                        }
                                        break;
                                    }
                                    if (Player.current().guildRole == 2 && GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (--currentTab < 0) {
                                            currentTab = 1;
                                        }
                                        break;
                                    }
                                    if (!GameCanvas.keyPressed[GameCanvas.keyLeft] && !GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        break;
                                    }
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                    Location location = (Location) choices.elementAt(selectedIndex);
                                    switch (currentTab) {
                                        case 0:
                                            location.toggled = !location.toggled;
                                            break screenInput;
                                        case 1:
                                            location.mode = location.mode == 0 ? (byte) 1 : (byte) 0;
                                            break screenInput;
                                        default:
                                            break screenInput;
                                    }
                                }
                                if (GameCanvas.pointerDown && GameCanvas.isPressedIn(panelX, originY, panelWidth, panelHeight)) {
                                    for (int i = choices.size() - 1; i >= 0; i--) {
                                        if (GameCanvas.isInside(panelX + 12, originY + 65 + i * 30, panelWidth - 24, 30)) {
                                            if (selectedIndex != i) {
                                                selectedIndex = i;
                                                Navigator.focus(i);
                                                break;
                                            }
                                            if (this.okCommand != null) {
                                                this.okCommand.action.execute();
                                                break screenInput;
                                            }
                                            break;
                                        }
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    if (--selectedIndex < 0) {
                                        selectedIndex = choices.size() - 1;
                                    }
                                    Navigator.focus(selectedIndex);
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (++selectedIndex >= choices.size()) {
                                        selectedIndex = 0;
                                    }
                                    Navigator.focus(selectedIndex);
                                }
                                this.okCommand = null;
                                Location location = (Location) choices.elementAt(selectedIndex);
                                if (Player.current().guildRole == 2 && location.mode != 2 || Player.current().guildRole == 1 && location.mode == 0) {
                                    this.okCommand = new Command((byte) 1, new SendItemAction(this));
                                }
                                this.leftCommand = null;
                                if (choices.size() > 1 && location.ownerId != Player.current().id
                                        && (Player.current().guildRole == 2 || Player.current().guildRole == 1 && location.mode == 0)) {
                                    this.leftCommand = new Command("T.xu\u1ea5t", new SendItemAction2(this, location));
                                }
                                break;
                            }
                        case 44:
                            {
                                if (moreItems != null && moreItems.length != 0) {
                                    if (this.dialogOpen) {
                                        if (this.leftPanel != null) {
                                            this.leftPanel.update();
                                        }
                                        break;
                                    }
                                    if (GameCanvas.pointerDown) {
                                        if (GameCanvas.isPressedIn(panelX, originY + 142, panelWidth, 75)) {
                                            for (int i = items.length - 1; i >= 0; i--) {
                                                if (currentTab != 0) {
                                                    if (GameCanvas.isPressedIn(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                        if (selectedIndex != i) {
                                                            selectedIndex = i;
                                                        }
                                                        currentTab = 0;
                                                        scrollToRow(items.length, 3);
                                                        break;
                                                    }
                                                } else if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                    if (selectedIndex != i) {
                                                        selectedIndex = i;
                                                    } else if (this.okCommand != null) {
                                                        this.okCommand.action.execute();
                                                    }
                                                    if (currentTab != 0) {
                                                        currentTab = 0;
                                                        scrollToRow(items.length, 3);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        if (GameCanvas.isPressedIn(panelX, originY + 25, panelWidth, 50)) {
                                            for (int i = moreItems.length - 1; i >= 0; i--) {
                                                if (currentTab != 1) {
                                                    if (GameCanvas.isPressedIn(moreItems[i].x, moreItems[i].y, moreItems[i].width, moreItems[i].height)) {
                                                        if (selectedIndex != i) {
                                                            selectedIndex = i;
                                                        }
                                                        currentTab = 1;
                                                        scrollToRow(moreItems.length, 2);
                                                        break;
                                                    }
                                                } else if (GameCanvas.isInside(moreItems[i].x, moreItems[i].y, moreItems[i].width, moreItems[i].height)) {
                                                    if (selectedIndex != i) {
                                                        selectedIndex = i;
                                                    } else if (this.okCommand != null) {
                                                        this.okCommand.action.execute();
                                                    }
                                                    if (currentTab != 1) {
                                                        currentTab = 1;
                                                        scrollToRow(moreItems.length, 2);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (this.dialogOpen) {
                                        if (this.leftPanel != null) {
                                            this.leftPanel.update();
                                        }
                                        break;
                                    }
                                    if (currentTab == 1) {
                                        if (GameCanvas.keyPressed[GameCanvas.keyRight] && selectedIndex == moreItems.length - 1) {
                                            currentTab = 0;
                                            selectedIndex = 0;
                                            scrollToRow(items.length, 3);
                                            Navigator.focus(selectedIndex);
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                            break;
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyDown] && selectedIndex / 7 == moreItems.length / 7
                                                && selectedIndex + 7 >= moreItems.length) {
                                            currentTab = 0;
                                            selectedIndex %= 7;
                                            scrollToRow(items.length, 3);
                                            Navigator.focus(selectedIndex);
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            break;
                                        }
                                        moveMenuCursor(moreItems.length);
                                        this.okCommand = null;
                                        this.leftCommand = null;
                                        if (moreItems[selectedIndex].itemId != -1) {
                                            this.okCommand = new Command((byte) 4, new FeedAction3(this));
                                            if (Player.current().guildRole != 2 && Player.current().guildRole != 1) {
                                                break;
                                            }
                                            this.leftCommand = new Command((byte) 2, new FeedAction4(this));
                                            break;
                                        }
                                        if (selectedIndex == moreItems.length - 1 && moreItems.length < maxExtras) {
                                            this.leftCommand = null;
                                            this.okCommand = new Command((byte) 1, new FeedAction5(this));
                                        }
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                                        currentTab = 1;
                                        selectedIndex = moreItems.length - 1;
                                        scrollToRow(moreItems.length, 2);
                                        Navigator.focus(selectedIndex);
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        break;
                                    }
                                    moveMenuCursor(items.length);
                                    this.okCommand = null;
                                    this.leftCommand = null;
                                    if (items[selectedIndex].itemId != -1) {
                                        this.okCommand = new Command((byte) 4, new FeedAction6(this));
                                        break;
                                    }
                                    this.tryAddSlot();
                                }
                                break;
                            }
                        case 45:
                            {
                                this.lowerPanel.update();
                                this.upperPanel.update();
                                if (!GameCanvas.keyPressed[GameCanvas.keyUp] && !GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    break;
                                }
                                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                if (this.lowerPanel.selected) {
                                    this.lowerPanel.selected = false;
                                    this.upperPanel.selected = true;
                                    this.rightCommand = this.upperPanel.command;
                                    break;
                                }
                                this.lowerPanel.selected = true;
                                this.upperPanel.selected = false;
                                this.rightCommand = this.lowerPanel.command;
                                break;
                            }
                        default:
                            break;
                    }
                } else {
                    if (!dialogVisible) {
                        this.handleTouchInput();
                    }
                    this.updateButtons();
                    if (dialogVisible) {
                        if (GameCanvas.pointerDown) {
                            for (byte index = 0; index < GameResources.areaNames.length; index++) {
                                if (GameCanvas.isPressedIn(index * 53, screenHeight - 70, 51, 15)) {
                                    savedIndex = index;
                                    if (index == 1) {
                                        this.dialog.hintText = GameResources.chatFeeText;
                                        break;
                                    }
                                    this.dialog.hintText = GameResources.chatTabHint;
                                    break;
                                }
                            }
                        }
                        if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                            if (--savedIndex < 0) {
                                savedIndex = (byte) (GameResources.areaNames.length - 1);
                            }
                            if (savedIndex == 1) {
                                this.dialog.hintText = GameResources.chatFeeText;
                            } else {
                                this.dialog.hintText = GameResources.chatTabHint;
                            }
                        } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                            if (++savedIndex >= GameResources.areaNames.length) {
                                savedIndex = 0;
                            }
                            if (savedIndex == 1) {
                                this.dialog.hintText = GameResources.chatFeeText;
                            } else {
                                this.dialog.hintText = GameResources.chatTabHint;
                            }
                        }
                        if (this.dialog != null) {
                            this.dialog.update();
                        }
                    } else {
                        if (Player.current().state == 11 && GameCanvas.keyPressed[GameCanvas.keyFire]) {
                            GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                            if (activeDialog != null) {
                                activeDialog.activate();
                            }
                        }
                        if (Player.current().target != -1) {
                            if (!dialogVisible) {
                                if (!GameCanvas.keyPressed[19]) {
                                    for (byte key = 1; key < 10; key++) {
                                        if (GameCanvas.keyPressed[key]) {
                                            this.setupDialog();
                                            this.dialog.appendChar(key + 48);
                                            GameCanvas.clearKeys();
                                            break;
                                        }
                                    }
                                } else {
                                    GameCanvas.keyPressed[19] = false;
                                    this.setupDialog();
                                    GameCanvas.clearKeys();
                                }
                            }
                            if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                Player.current().target = -1;
                                Player.current().state = 8;
                                Player.current().x = LevelManager.adjust(Player.current().x) - 12;
                                NetworkClient.getInstance().sendSync();
                                NetworkClient.getInstance().sendState(4, -1);
                                this.leftCommand = this.homeCommand;
                                this.rightCommand = this.leftButton;
                                this.okCommand = null;
                            } else if (!dialogVisible && GameCanvas.keyPressed[GameCanvas.keyMenu]) {
                                GameCanvas.keyPressed[GameCanvas.keyMenu] = false;
                                this.openMainMenu();
                            } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                if (Player.current().state == 8 && Player.current().target != -1) {
                                    if (hasEnoughCoins(1)) {
                                        break input;
                                    }
                                    curCount--;
                                    Player.current().timer = 0;
                                    Player.current().state = 16;
                                    Player.current().phase = 4;
                                    Player.current().subState = 0;
                                    NetworkClient.getInstance().sendState(1, -1);
                                } else {
                                    Player.current().timer = 0;
                                    Player.current().state = 19;
                                    Player.current().subState = 0;
                                    NetworkClient.getInstance().sendState(2, -1);
                                }
                            } else if (GameCanvas.keyPressed[0]) {
                                GameCanvas.keyPressed[0] = false;
                                this.openTabs((byte) 0);
                            } else if (GameCanvas.keyPressed[GameCanvas.keyBack]) {
                                NetworkClient.getInstance().sendEvent(-23, 0);
                                GameCanvas.showLoading();
                            }
                        } else if (Player.current().state == 8) {
                            if (!dialogVisible) {
                                if (!GameCanvas.keyPressed[19]) {
                                    for (byte key = 1; key < 10; key++) {
                                        if (GameCanvas.keyPressed[key]) {
                                            this.setupDialog();
                                            this.dialog.appendChar(key + 48);
                                            GameCanvas.clearKeys();
                                            break;
                                        }
                                    }
                                } else {
                                    GameCanvas.keyPressed[19] = false;
                                    this.setupDialog();
                                    GameCanvas.clearKeys();
                                }
                            }
                            if (GameCanvas.keyHeld[GameCanvas.keyUp]) {
                                if (Player.current().direction != 1) {
                                    Player.current().direction = 1;
                                    this.refreshCursor();
                                } else {
                                    this.customers.removeAllElements();
                                    Player.current().moveCounter = -Player.current().moveRange;
                                    Player.current().state = 9;
                                    NetworkClient.getInstance().sendSync();
                                }
                            } else if (GameCanvas.keyHeld[GameCanvas.keyDown]) {
                                if (Player.current().direction != 2) {
                                    Player.current().direction = 2;
                                    this.refreshCursor();
                                } else {
                                    this.customers.removeAllElements();
                                    Player.current().moveCounter = Player.current().moveRange;
                                    Player.current().state = 9;
                                    NetworkClient.getInstance().sendSync();
                                }
                            } else if (GameCanvas.keyHeld[GameCanvas.keyLeft]) {
                                if (Player.current().direction != 0) {
                                    Player.current().direction = 0;
                                    this.refreshCursor();
                                } else {
                                    this.customers.removeAllElements();
                                    Player.current().moveCounter = -Player.current().moveRange;
                                    Player.current().state = 9;
                                    NetworkClient.getInstance().sendSync();
                                }
                            } else if (GameCanvas.keyHeld[GameCanvas.keyRight]) {
                                if (Player.current().direction != -1) {
                                    Player.current().direction = -1;
                                    this.refreshCursor();
                                } else {
                                    this.customers.removeAllElements();
                                    Player.current().moveCounter = Player.current().moveRange;
                                    Player.current().state = 9;
                                    NetworkClient.getInstance().sendSync();
                                }
                            } else if (!dialogVisible && GameCanvas.keyPressed[GameCanvas.keyMenu]) {
                                GameCanvas.keyPressed[GameCanvas.keyMenu] = false;
                                this.openMainMenu();
                            } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                if (activeDialog != null) {
                                    activeDialog.activate();
                                }
                            } else if (GameCanvas.keyPressed[0]) {
                                GameCanvas.keyPressed[0] = false;
                                this.openTabs((byte) 0);
                            } else if (GameCanvas.keyPressed[GameCanvas.keyBack]) {
                                NetworkClient.getInstance().sendEvent(-23, 0);
                                GameCanvas.showLoading();
                            }
                        }
                        if (Player.current().state == 9) {
                            if (GameCanvas.keyHeld[GameCanvas.keyUp]) {
                                if (Player.current().direction != 1) {
                                    Player.current().direction = 1;
                                    NetworkClient.getInstance().sendSync();
                                } else {
                                    Player.current().moveCounter = -Player.current().moveRange;
                                    Player.current().state = 9;
                                }
                            } else if (GameCanvas.keyHeld[GameCanvas.keyDown]) {
                                if (Player.current().direction != 2) {
                                    Player.current().direction = 2;
                                    NetworkClient.getInstance().sendSync();
                                } else {
                                    Player.current().moveCounter = Player.current().moveRange;
                                    Player.current().state = 9;
                                }
                            } else if (GameCanvas.keyHeld[GameCanvas.keyLeft]) {
                                if (Player.current().direction != 0) {
                                    Player.current().direction = 0;
                                    NetworkClient.getInstance().sendSync();
                                } else {
                                    Player.current().moveCounter = -Player.current().moveRange;
                                    Player.current().state = 9;
                                }
                            } else if (GameCanvas.keyHeld[GameCanvas.keyRight]) {
                                if (Player.current().direction != -1) {
                                    Player.current().direction = -1;
                                    NetworkClient.getInstance().sendSync();
                                } else {
                                    Player.current().moveCounter = Player.current().moveRange;
                                    Player.current().state = 9;
                                }
                            }
                        }
                    }
                }
            }
        }
        super.update();
    }
}
