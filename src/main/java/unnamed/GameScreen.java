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
	private static int subX;
	private static int subY;
	private static int velocityX;
	private static int tickCounter;
	public static int clipX;
	public static int clipY;
	private static int maxCameraX;
	private static int maxCameraY;
	public static int clipWidth;
	public static int clipHeight;
	public static int gridX;
	public static int gridY;
	private static int visibleTilesX;
	private static int visibleTilesY;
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
    public static ItemCard[] itemCards;
    public static BaseItem[] items;
    public static BaseItem[] extraItems;
    public static BaseItem[] moreItems;
	public static byte extraCount = 0;
    public static int[] plotIndexes;
    public static String currentText = "";
	public static byte slotCount;
	public static byte maxExtras;
	public static boolean exiting;
	public static boolean fromBonus;
	public static boolean touchMode;
	public short[][] requirements;
	public static byte openTab = -1;
	public static int currentWorldId;
	public static String statusText = "";
	public static Vector effectList = new Vector();
	public static Vector choices;
	public static Vector[] queues = new Vector[]{new Vector(), new Vector()};
	public static byte screenState = -1;
	public static byte currentTab;
	public static int selectedIndex;
	public Vector entries = new Vector();
	public Command leftButton;
	public Command homeCommand;
	public InputField leftPanel;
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
	public InputField dialog;
	public static byte tabIndex = 0;
	public static byte savedIndex;
	public int scrollX = screenWidth;
    private int messageTimer;
	private int scrollOffset2;
	public static Vector activeList;
	public static Vector[] tabLists = new Vector[]{new Vector(), new Vector(), new Vector()};
	public static boolean[] groupDirty = new boolean[3];
	public static byte[] toolReady = new byte[]{-1, -1, -1, -1};
	public static byte[] menuEnabled = new byte[]{-1, -1, -1};
	public boolean bufferedFlag;
	public String[] detailLines;
	public static Vector history = new Vector();
	public static boolean dialogShown = false;
	public static int plantCursor;
	private static int harvestCursor;
	public static boolean[] flags;
	public static MenuRenderer painter;
	private static TouchButton homeButton;
	private static TouchButton tabButton1;
	private static TouchButton tabButton2;
	private static TouchButton tabButton3;
	private static TouchButton backButton;
	public static DialogPanel dialogPanel;
	public static int contribution = 0;
	public static byte hudState;
	public static Actor[] actors;
	public static Vector effects;
	public static ColorEffect colorEffect;
	public Image backImage;
	public Image imageBottom;
	public Image imageLeft;
	public Image imageRight;
	public Image imageCenter;
	public static Decoration[] decorations;
	private int[] colorPalette = new int[]{5737200, 16758308, 7199524, 15023902, 16777106};
	private static String[] floatTexts;
	private static int[] floatX;
	private static int[] floatY;
	private static int[] floatDX;
	private static int[] floatDY;
	private static int[] floatLife;
	private static int[] floatType;
	private static Image[] icons;
	private static Vector targetCandidates = new Vector();
	private static int candidateIndex = -1;
	public static boolean busy = false;
	public static int counter;
	public static int lastClick;
	public static String[][] wrappedLines;
	private static int textY;
	private static int charIndex;
	public static int lineCharCount;
	private static int textX;
	private static int textLine;
	public static byte levelId = 100;
	public static byte flagA;
	public static byte flagB;
	public static byte flagC;
	private static byte animTimer;
    private static short[][] cardSizes = new short[][]{{312, 264}, {312, 288}, {312, 288}, {216, 408}, {31, 336}, {348, 144}, {348, 144}, {288, 132}, {72, 144}, {336, 240}, {384, 672}, {384, 672}, {204, 240}, {204, 240}, {576, 480}, {576, 480}, {120, 240}};
    private static short[][] sizeTableB = new short[][]{{348, 264}, {348, 264}, {348, 264}, {192, 408}, {72, 336}, {324, 144}, {324, 144}, {312, 144}, {72, 168}, {312, 240}, {360, 672}, {360, 672}, {240, 240}, {240, 240}, {576, 456}, {576, 456}, {144, 240}};
    private static short[][] pointTable = new short[][]{{312, 336, 312, 288}, new short[0], {348, 216}, {192, 336, 72, 336, 48, 336, 24, 336}, {216, 312, 240, 288, 300, 264, 300, 144, 324, 144, 348, 144}, new short[0], {312, 144, 288, 144, 288, 132}, {300, 144, 300, 288, 192, 288, 192, 192, 72, 192, 72, 168, 72, 144}, {72, 192, 192, 192, 192, 360, 216, 360, 216, 432}, {204, 240, 288, 240, 336, 240, 336, 672, 360, 672, 384, 672}, new short[0], {336, 672, 336, 240, 240, 240, 204, 240}, new short[0], {360, 240, 360, 456, 576, 456, 576, 480}, new short[0], {336, 456, 336, 504}, {120, 132, 96, 132, 72, 132, 132, 132, 132, 120, 132, 108, 132, 144, 168, 144, 192, 144, 168, 192, 120, 192, 96, 192, 120, 288}};
    private static byte[][] script = new byte[][]{
            {0, 0, 0, 2, 4, 2, 0, 3},
            {0, 4, 3},
            {0, 0, 0, 1, 3},
            {0, 1, 1, 2, 0, 2, 4, 3},
            {0, 1, 2, 4, 0, 1, 1, 1, 2, 3},
            {0, 0, 0, 4, 0, 4, 0, 3},
            {1, 2, 2, 0, 0, 3},
            {1, 1, 1, 1, 1, 1, 2, 0, 0, 0, 0, 3},
            {1, 1, 1, 1, 1, 3},
            {0, 0, 0, 2, 4, 2, 0, 1, 1, 1, 2, 3},
            {0, 0, 0, 3},
            {0, 1, 1, 1, 2, 0, 4, 0, 4, 3},
            {0, 0, 0, 4, 0, 3},
            {1, 1, 1, 2, 3},
            {0, 0, 0, 0, 0, 3},
            {0, 0, 0, 0, 0, 6, 6, 3},
            {0, 1, 1, 2, 0, 1, 1, 2, 0, 1, 1, 6, 0, 1, 1, 2, 0, 6, 3}};
	
	public static Player cachedMenu = null;
    private static boolean introShown = false;
	public InputField bottomPanelA;
	public InputField bottomBar;
	public static Vector extraEntries;

    public static GameScreen getInstance() {
        if (instance == null) {
            instance = new GameScreen();
        }
        return instance;
    }

    public GameScreen() {
        initFloatArrays();
        this.homeCommand = new Command((byte) 0, new ActionFactoryB(this));
        this.leftButton = new Command((byte) 4, new ShowRankingAction(this));
        this.leftCommand = this.leftButton;
        this.rightCommand = this.homeCommand;
        this.clipLeft = 40;
        this.clipTop = screenHeight - 45;
        this.clipWidthCustomers = screenWidth - 80;
        this.btnPlowCrop = new CommandEntry((byte) 0, new ResetAction(this));
        this.btnWater = new CommandEntry((byte) 1, new RefreshAction(this));
        this.btnSell = new CommandEntry((byte) 3, new ReloadAction2(this));
        this.btnUpgrade = new CommandEntry((byte) 5, new SetStateFiveAction(this));
        this.btnMove = new CommandEntry((byte) 6, new SetStateSixAction(this));
        this.btnBuy = new CommandEntry((byte) 4, new BuyCommandAction(this));
        new CommandEntry((byte) 6, new SixthCommandAction(this));
        new CommandEntry((byte) 7, new SeventhCommandAction(this));
        this.btnHarvest = new CommandEntry((byte) 2, new HarvestCommandAction(this));
        this.btnExtra = new CommandEntry((byte) 15, new ExtraCommandAction(this));
    }

    public static void resetState() {
        GameResources.cardBackImage = null;
        GameResources.menuBackgroundImage = null;
        GameResources.panelImage = null;
        getInstance().resetScreen2();
        getInstance().dialog = null;
        Player.current = null;
        moreItems = null;
        dialogVisible = false;
        tabLists = new Vector[]{new Vector(), new Vector(), new Vector()};
        groupDirty = new boolean[3];
        toolReady = new byte[]{-1, -1, -1, -1};
        menuEnabled = new byte[]{-1, -1, -1};
        history = new Vector();
        queues = new Vector[]{new Vector(), new Vector()};
    }

	// Returns true, after showing a notice, when the balance is below count.
	static boolean hasEnoughCoins(int count) {
		if (curCount < count) {
			NetworkClient.getInstance().showNotice(-11, 0);
			return true;
		}
		return false;
	}

	public final void resetScreen2() {
		screenState = -1;
		dialogVisible = false;
		this.dialogOpen = false;
		this.entries.removeAllElements();
		Navigator.reset();
		this.leftCommand = null;
		this.rightCommand = null;
		this.centerCommand = null;
		choices = null;
		if (levelId != 100) {
			return;
		} else {
			this.leftCommand = this.leftButton;
			if (LevelManager.currentLevel != 7 && LevelManager.currentLevel != 8 && LevelManager.currentLevel != 9) {
				if (currentWorldId == Player.current().id) {
					this.rightCommand = this.homeCommand;
				} else {
					this.rightCommand = new Command((byte) 7, new GoHomeAction(this));
				}
			} else {
				this.rightCommand = new Command((byte) 3, new LevelBackAction(this));
			}

			this.centerCommand = null;
			return;
		}
	}

	public static void refreshPlayerState() {
		currentWorldId = Player.current().id;
		NetworkClient.getInstance().requestFarm(LevelManager.currentLevel == 6 ? 0 : (int) LevelManager.currentLevel);
		getInstance().rightCommand = getInstance().homeCommand;
	}

	protected static void performAction4() {
		Player.current().setLastAction((byte) 4);
		NetworkClient.getInstance().sendPlotAction(lastState, 4, -1);
		GameCanvas.closeDialog();
	}

	protected final void performAction1() {
        if (hasEnoughCoins(1)) {
            return;
        }

        Player.current().setLastAction((byte) 1);
        NetworkClient.getInstance().sendPlotAction(lastState, 1, -1);
    }

	final void confirmRemoveCrop(byte kind) {
        GameCanvas.showConfirm("B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n ph\u00e1 c\u00e2y tr\u1ed3ng n\u00e0y kh\u00f4ng?", new Command((byte) 1, new ConfirmRemoveCropAction(this, kind)));
	}

	final void useHammer() {
		if (hasEnoughCoins(1)) {
			return;
		} else if (toolReady[1] == -1) {
			GameCanvas.showMessage("B\u1ea1n ch\u01b0a c\u00f3 B\u00faa, h\u00e3y \u0111i mua B\u00faa t\u1ea1i M\u00e1y B\u00e1n H\u00e0ng T\u1ef1 \u0110\u1ed9ng trong n\u00f4ng tr\u1ea1i");
			return;
		}

		lastState = -1;
		NetworkClient.getInstance().sendClearObstacle(((ObstacleSprite) activeDialog).id);
		this.customers.removeAllElements();
	}

	final void useAxe() {
		if (hasEnoughCoins(1)) {
			return;
		} else if (toolReady[0] == -1) {
			GameCanvas.showMessage("B\u1ea1n ch\u01b0a c\u00f3 R\u00ecu, h\u00e3y \u0111i mua R\u00ecu t\u1ea1i M\u00e1y B\u00e1n H\u00e0ng T\u1ef1 \u0110\u1ed9ng trong n\u00f4ng tr\u1ea1i");
			return;
		}

		lastState = -1;
		NetworkClient.getInstance().sendClearObstacle(((ObstacleSprite) activeDialog).id);
		this.customers.removeAllElements();
	}

	protected final void removeCrop() {
		if (LevelManager.plots[lastState].crop != null && LevelManager.plots[lastState].crop.state == 0) {
            GameCanvas.showConfirm("B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n ph\u00e1 c\u00e2y tr\u1ed3ng n\u00e0y kh\u00f4ng?", new Command((byte) 1, new ConfirmClearPlotAction(this)));
			return;
		} else if (hasEnoughCoins(1)) {
			return;
		}

		Player.current().setLastAction((byte) 0);
		NetworkClient.getInstance().sendPlotAction(lastState, 0, -1);
	}

	final void plantSeed() {
        SeedEntry pick = (SeedEntry) this.entries.elementAt(plantCursor);
		if (items[pick.slot].count == 1) {
			items[pick.slot].remove();
		} else {
            items[pick.slot].count--;
        }

		LevelManager.plots[lastState].crop.typeId = pick.typeId;
		LevelManager.plots[lastState].crop.refresh();
		LevelManager.plots[lastState].crop.name = pick.label.substring(10);
		LevelManager.plots[lastState].crop.growTime = pick.growTime;
		Player.current().setLastAction((byte) 2);
		NetworkClient.getInstance().sendPlotAction(lastState, 2, pick.slot);
		if (CropInfo.byType[pick.typeId] == null) {
			NetworkClient.getInstance().requestCropInfo(pick.typeId, lastState);
		}

		if (pick.price > 0) {
			showFloatNumber(3, -pick.price);
			curCount -= pick.price;
		}

	}

	final void harvestCrop() {
        BaseItem item = (PurchaseItemCell) this.entries.elementAt(harvestCursor);
		if (items[item.slot].count == 1) {
			items[item.slot].remove();
		} else {
            items[item.slot].count--;
        }

		LevelManager.plots[lastState].crop.boosted = true;
		Player.current().setLastAction((byte) 3);
		NetworkClient.getInstance().sendPlotAction(lastState, 3, item.slot);
		GameCanvas.closeDialog();
	}

	public final void dispatchKey(int key) {
		if (exiting) {
			return;
		} else if (screenState > -1) {
			switch (screenState) {
				case 0:
					return;
				case 1:
					return;
				case 2:
					if (this.leftPanel != null && this.leftPanel.focused) {
						this.leftPanel.handleKey(key);
					}
					break;
				case 4:
					if (this.dialog != null) {
						this.dialog.handleKey(key);
					}
					break;
				case 8:
				case 44:
					if (this.leftPanel != null && this.leftPanel.focused) {
						this.leftPanel.handleKey(key);
					}
					break;
				case 12:
					if (this.dialogOpen) {
						if (this.leftPanel.focused) {
							this.leftPanel.handleKey(key);
						} else {
							this.rightPanel.handleKey(key);
						}
					}
					break;
				case 24:
					if (this.leftPanel != null && this.leftPanel.focused) {
						this.leftPanel.handleKey(key);
					}
					break;
				case 36:
				case 40:
					if (this.bottomBar != null && this.bottomBar.focused) {
						this.bottomBar.handleKey(key);
					} else if (this.bottomPanelA != null && this.bottomPanelA.focused) {
						this.bottomPanelA.handleKey(key);
					}
					break;
				case 42:
					if (Player.current().state == 2 && tabIndex == 0) {
						this.bottomPanelA.handleKey(key);
					}
					break;
				case 45:
					if (this.bottomPanelA.focused) {
						this.bottomPanelA.handleKey(key);
					} else if (this.bottomBar.focused) {
						this.bottomBar.handleKey(key);
					}
			}

		} else {
			if (dialogVisible && this.dialog != null) {
				this.dialog.handleKey(key);
			}

		}
	}
}
