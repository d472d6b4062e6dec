package unnamed;

import main.GameCanvas;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseScreen {
	public static byte healthRegenMinutes = 28;
	public static Vector activeSprites = new Vector();
	public static Vector otherPlayers = new Vector();
	public static int giftCountdown = -1;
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
	public static boolean nightMode;
	public static byte currentWeekday;
	public static byte clockHour;
	public static byte clockMinute;
	public static byte currentSeason;
	public static byte dayOfMonth = 1;
	public static byte difficulty = 2;
	public static byte bonus = 1;
	public static byte healthRegenProgress;
	public static byte shopRefreshCountdown;
	public static long frameTick = 0L;
	public static int cameraX;
	public static int cameraY;
	private static int subX;
	private static int subY;
	private static int velocityX;
	private static int velocityY;
	public static int cameraTargetX;
	public static int cameraTargetY;
	private static int maxCameraX;
	private static int maxCameraY;
	public static int firstVisibleColumn;
	public static int firstVisibleRow;
	public static int gridX;
	public static int gridY;
	private static int visibleTilesX;
	private static int visibleTilesY;
	public static int panelWidth;
	public static int panelHeight;
	public static int panelX;
	public static int originY;
	public static int playerExp = 10;
	public static int playerMaxExp = 10;
	public static int[] amounts = new int[2];
	public static int playerHealth = 10;
	public static int playerMaxHealth = 10;
    public static int lastPlayerX;
    public static int lastPlayerY;
    public static ItemCard[] itemCards;
    public static BaseItem[] items;
    public static BaseItem[] extraItems;
    public static BaseItem[] storageItems;
	public static byte extraCount = 0;
    public static int[] entryIds;
    public static String currentText = "";
	public static byte slotCount;
	public static byte maxStorageSlots;
	public static boolean exiting;
	public static boolean fromBonus;
	public static boolean touchMode;
	public short[][] requirements;
	public static byte openTab = -1;
	// the mailbox tab (st6) of the last message received (-16)
	public static byte lastMessageTab;
	public static int currentWorldId;
	public static String currentWorldName = "";
	public static Vector friendList = new Vector();
	public static Vector choices;
	public static Vector[] queues = new Vector[]{new Vector(), new Vector()};
	public static byte screenState = -1;
	public static byte currentTab;
	public static int selectedIndex;
	public Vector entries = new Vector();
	public Command nextTargetCommand;
	public Command homeCommand;
	public InputField quantityInput;
	public InputField priceInput;
	public boolean dialogOpen;
	private CommandEntry btnPlowCrop;
	private CommandEntry btnWater;
	private CommandEntry btnPlant;
	private CommandEntry btnFertilize;
	private CommandEntry btnHarvestCrop;
	private CommandEntry btnRemoveCrop;
	private CommandEntry btnRemoveTree;
	private CommandEntry btnRipen;
	public Vector toolbarEntries = new Vector();
	private int scrollOffset;
	private int scrollVelocity;
	private int scrollAccel;
	private int scrollTarget;
	private int scrollMax;
	private int clipLeft;
	private int clipTop;
	private int toolbarClipWidth;
	public static byte selectedPlot = -1;
	int toolbarIndex;
	public static Entity selectedTarget = null;
	public static boolean chatInputVisible;
	public InputField chatInput;
	public static byte tabIndex = 0;
	public static byte savedIndex;
	public int scrollX = screenWidth;
    private int messageTimer;
	private int rowTextScroll;
	public static Vector activeList;
	public static Vector[] tabLists = new Vector[]{new Vector(), new Vector(), new Vector()};
	public static boolean[] groupDirty = new boolean[3];
	public static byte[] toolReady = new byte[]{-1, -1, -1, -1};
	public static byte[] menuEnabled = new byte[]{-1, -1, -1};
	public boolean showingDetail;
	public String[] detailLines;
	public static Vector obstacleSprites = new Vector();
	public static boolean dialogShown = false;
	public static int plantCursor;
	private static int fertilizerCursor;
	public static boolean[] flags;
	public static MenuRenderer painter;
	private static TouchButton homeButton;
	private static TouchButton chatWindowButton;
	private static TouchButton bagButton;
	private static TouchButton chatInputButton;
	private static TouchButton dragPadButton;
	public static DialogPanel dialogPanel;
	public static int contribution = 0;
	public static byte currentArea;
	public static Actor[] actors;
	public static Vector wildAnimals;
	public static Boss boss;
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
	public static int currentTextBlock;
	public static String[][] wrappedLines;
	private static int textY;
	private static int charIndex;
	public static int typedLines;
	private static int textBoxWidth;
	private static int textCenterX;
	public static byte levelId = 100;
	public static byte tutorialStep;
	public static byte flagB;
	public static byte flagC;
	private static byte animTimer;
    private static short[][] tutorialPlayerStarts = new short[][]{{312, 264}, {312, 288}, {312, 288}, {216, 408}, {31, 336}, {348, 144}, {348, 144}, {288, 132}, {72, 144}, {336, 240}, {384, 672}, {384, 672}, {204, 240}, {204, 240}, {576, 480}, {576, 480}, {120, 240}};
    private static short[][] tutorialChiefStarts = new short[][]{{348, 264}, {348, 264}, {348, 264}, {192, 408}, {72, 336}, {324, 144}, {324, 144}, {312, 144}, {72, 168}, {312, 240}, {360, 672}, {360, 672}, {240, 240}, {240, 240}, {576, 456}, {576, 456}, {144, 240}};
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
	
	public static Player villageChief = null;
    private static boolean introShown = false;
	public InputField bottomPanelA;
	public InputField bottomBar;
	public static Vector fireworkOverlays;
	public static int screenCenterX;
	public static int screenCenterY;
	public static int panelY;
	public static int offsetX;
	public static int topMargin;
	public static int scrollBoxX;
	public static int scrollBoxY;
	public static int scrollWidth;
	public static int scrollHeight;
	public static byte clockSecond;
	public static boolean toolFlag;
	public static boolean firstPenExpandable;
	public static boolean secondPenExpandable;
	public static byte listMode;
	public static byte tradeMode;
	public static byte period;
	public static int[] tradePrices;
	public static int[] counters = new int[2];
	public Command pendingDialog;

    public static GameScreen getInstance() {
        if (instance == null) {
            instance = new GameScreen();
        }
        return instance;
    }

    public GameScreen() {
        initFloatArrays();
        this.homeCommand = new Command((byte) 0, new ActionFactoryB(this));
        this.nextTargetCommand = new Command((byte) 4, new ShowRankingAction(this));
        this.rightCommand = this.nextTargetCommand;
        this.leftCommand = this.homeCommand;
        this.clipLeft = 40;
        this.clipTop = screenHeight - 45;
        this.toolbarClipWidth = screenWidth - 80;
        this.btnPlowCrop = new CommandEntry((byte) 0, new ResetAction(this));
        this.btnWater = new CommandEntry((byte) 1, new RefreshAction(this));
        this.btnFertilize = new CommandEntry((byte) 3, new ReloadAction2(this));
        this.btnRemoveCrop = new CommandEntry((byte) 5, new SetStateFiveAction(this));
        this.btnRemoveTree = new CommandEntry((byte) 6, new SetStateSixAction(this));
        this.btnHarvestCrop = new CommandEntry((byte) 4, new BuyCommandAction(this));
        new CommandEntry((byte) 6, new SixthCommandAction(this));
        new CommandEntry((byte) 7, new SeventhCommandAction(this));
        this.btnPlant = new CommandEntry((byte) 2, new HarvestCommandAction(this));
        this.btnRipen = new CommandEntry((byte) 15, new ExtraCommandAction(this));
    }

    public static void resetState() {
        GameResources.cardBackImage = null;
        GameResources.menuBackgroundImage = null;
        GameResources.panelImage = null;
        getInstance().closeScreen();
        getInstance().chatInput = null;
        Player.current = null;
        storageItems = null;
        chatInputVisible = false;
        tabLists = new Vector[]{new Vector(), new Vector(), new Vector()};
        groupDirty = new boolean[3];
        toolReady = new byte[]{-1, -1, -1, -1};
        menuEnabled = new byte[]{-1, -1, -1};
        obstacleSprites = new Vector();
        queues = new Vector[]{new Vector(), new Vector()};
    }

	// Returns true, after showing a notice, when the balance is below count.
	static boolean lacksHealth(int count) {
		if (playerHealth < count) {
			NetworkClient.getInstance().showNotice(-11, 0);
			return true;
		}
		return false;
	}

	// The quantity typed in quantityInput, or -1 once the code's message says that it is missing or not within 1..max.
	final int readQuantity(int max) {
		if (quantityInput.getText().trim().compareTo("") == 0) {
			GameCanvas.showMessage("Nhập số lượng");
			return -1;
		}
		int count;
		try {
			count = Integer.parseInt(quantityInput.getText());
		} catch (Exception e) {
			count = 0;
		}
		if (count > max || count < 1) {
			GameCanvas.showMessage(new StringBuffer("0 < ").append(GameResources.quantity).append(" <= ").append(max).toString());
			quantityInput.setText(String.valueOf(max));
			return -1;
		}
		return count;
	}

	public final void closeScreen() {
		screenState = -1;
		chatInputVisible = false;
		this.dialogOpen = false;
		this.showingDetail = false;
		this.entries.removeAllElements();
		Navigator.reset();
		this.rightCommand = null;
		this.leftCommand = null;
		this.centerCommand = null;
		choices = null;
		if (levelId != 100) {
			return;
		} else {
			this.rightCommand = this.nextTargetCommand;
			if (LevelManager.mode != 7 && LevelManager.mode != 8 && LevelManager.mode != 9) {
				if (currentWorldId == Player.current().id) {
					this.leftCommand = this.homeCommand;
				} else {
					this.leftCommand = new Command((byte) 7, new GoHomeAction(this));
				}
			} else {
				this.leftCommand = new Command((byte) 3, new LevelBackAction(this));
			}

			this.centerCommand = null;
			return;
		}
	}

	public static void goHome() {
		currentWorldId = Player.current().id;
		NetworkClient.getInstance().requestFarm(LevelManager.mode == 6 ? 0 : LevelManager.mode);
		getInstance().leftCommand = getInstance().homeCommand;
	}

	protected static void harvestPlot() {
		Player.current().setLastAction((byte) 4);
		NetworkClient.getInstance().sendPlotAction(selectedPlot, 4, -1);
		GameCanvas.closeDialog();
	}

	protected final void waterPlot() {
        if (lacksHealth(1)) {
            return;
        }

        Player.current().setLastAction((byte) 1);
        NetworkClient.getInstance().sendPlotAction(selectedPlot, 1, -1);
    }

	final void confirmRemoveCrop(byte kind) {
        GameCanvas.showConfirm("B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n ph\u00e1 c\u00e2y tr\u1ed3ng n\u00e0y kh\u00f4ng?", new Command((byte) 1, new ConfirmRemoveCropAction(this, kind)));
	}

	final void useHammer() {
		if (lacksHealth(1)) {
			return;
		} else if (toolReady[1] == -1) {
			GameCanvas.showMessage("B\u1ea1n ch\u01b0a c\u00f3 B\u00faa, h\u00e3y \u0111i mua B\u00faa t\u1ea1i M\u00e1y B\u00e1n H\u00e0ng T\u1ef1 \u0110\u1ed9ng trong n\u00f4ng tr\u1ea1i");
			return;
		}

		selectedPlot = -1;
		NetworkClient.getInstance().sendClearObstacle(((ObstacleSprite) selectedTarget).id);
		this.toolbarEntries.removeAllElements();
	}

	final void useAxe() {
		if (lacksHealth(1)) {
			return;
		} else if (toolReady[0] == -1) {
			GameCanvas.showMessage("B\u1ea1n ch\u01b0a c\u00f3 R\u00ecu, h\u00e3y \u0111i mua R\u00ecu t\u1ea1i M\u00e1y B\u00e1n H\u00e0ng T\u1ef1 \u0110\u1ed9ng trong n\u00f4ng tr\u1ea1i");
			return;
		}

		selectedPlot = -1;
		NetworkClient.getInstance().sendClearObstacle(((ObstacleSprite) selectedTarget).id);
		this.toolbarEntries.removeAllElements();
	}

	protected final void plowPlot() {
		if (LevelManager.plots[selectedPlot].crop != null && LevelManager.plots[selectedPlot].crop.stage == 0) {
            GameCanvas.showConfirm("B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n ph\u00e1 c\u00e2y tr\u1ed3ng n\u00e0y kh\u00f4ng?", new Command((byte) 1, new ConfirmClearPlotAction(this)));
			return;
		} else if (lacksHealth(1)) {
			return;
		}

		Player.current().setLastAction((byte) 0);
		NetworkClient.getInstance().sendPlotAction(selectedPlot, 0, -1);
	}

	final void plantSeed() {
        SeedItem pick = (SeedItem) this.entries.elementAt(plantCursor);
		if (items[pick.slot].count == 1) {
			items[pick.slot].remove();
		} else {
            items[pick.slot].count--;
        }

		LevelManager.plots[selectedPlot].crop.typeId = pick.typeId;
		LevelManager.plots[selectedPlot].crop.refresh();
		LevelManager.plots[selectedPlot].crop.name = pick.name.substring(10);
		LevelManager.plots[selectedPlot].crop.growTime = pick.growTime;
		Player.current().setLastAction((byte) 2);
		NetworkClient.getInstance().sendPlotAction(selectedPlot, 2, pick.slot);
		if (Crop.growTimes[pick.typeId] == null) {
			NetworkClient.getInstance().requestCropInfo(pick.typeId, selectedPlot);
		}

		if (pick.cost > 0) {
			showFloatNumber(3, -pick.cost);
			playerHealth -= pick.cost;
		}

	}

	final void applyFertilizer() {
        BaseItem item = (PurchaseItemCell) this.entries.elementAt(fertilizerCursor);
		if (items[item.slot].count == 1) {
			items[item.slot].remove();
		} else {
            items[item.slot].count--;
        }

		LevelManager.plots[selectedPlot].crop.boosted = true;
		Player.current().setLastAction((byte) 3);
		NetworkClient.getInstance().sendPlotAction(selectedPlot, 3, item.slot);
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
					if (this.quantityInput != null && this.quantityInput.focused) {
						this.quantityInput.handleKey(key);
					}
					break;
				case 4:
					if (this.chatInput != null) {
						this.chatInput.handleKey(key);
					}
					break;
				case 8:
				case 13:
				case 44:
					if (this.quantityInput != null && this.quantityInput.focused) {
						this.quantityInput.handleKey(key);
					}
					break;
				case 12:
					if (this.dialogOpen) {
						if (this.quantityInput.focused) {
							this.quantityInput.handleKey(key);
						} else {
							this.priceInput.handleKey(key);
						}
					}
					break;
				case 24:
					if (this.quantityInput != null && this.quantityInput.focused) {
						this.quantityInput.handleKey(key);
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
					if (Player.current().guildRank == 2 && tabIndex == 0) {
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
			if (chatInputVisible && this.chatInput != null) {
				this.chatInput.handleKey(key);
			}

		}
	}

    public final void handleInput() {
        if (levelId != 100) {
            if (villageChief != null) {
                villageChief.update();
            }
            if (!busy) {
                // Scripted tutorial step of the current level
                switch (script[levelId][tutorialStep]) {
                    case 0:
                        {
                            String[] lines;
                            startTextScroll(lines = TextRenderer.font.wrapText(GameResources.tutorialDialogs[levelId][flagC], screenWidth - 20),
                                    screenWidth, centerX, screenHeight - lines.length * 15 - 30);
                            this.centerCommand = new Command((byte) 1, new TutorialAction(this));
                            break;
                        }
                    case 1:
                        {
                            short targetX = pointTable[levelId][flagB << 1];
                            short targetY = pointTable[levelId][(flagB << 1) + 1];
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
                            if (BackgroundPainter.abs(targetX - villageChief.x) <= 5) {
                                villageChief.x = targetX;
                            }
                            if (BackgroundPainter.abs(targetY - villageChief.y) <= 5) {
                                villageChief.y = targetY;
                            }
                            if (villageChief.x < targetX) {
                                if (villageChief.direction != -1) {
                                    villageChief.direction = -1;
                                }
                                if (villageChief.state != 9) {
                                    villageChief.state = 9;
                                }
                                if (villageChief.moveCounter <= 0) {
                                    villageChief.moveCounter = Player.current().moveRange;
                                }
                            } else if (villageChief.x > targetX) {
                                if (villageChief.direction != 0) {
                                    villageChief.direction = 0;
                                }
                                if (villageChief.state != 9) {
                                    villageChief.state = 9;
                                }
                                if (villageChief.moveCounter >= 0) {
                                    villageChief.moveCounter = -Player.current().moveRange;
                                }
                            } else if (villageChief.y < targetY) {
                                if (villageChief.direction != 2) {
                                    villageChief.direction = 2;
                                }
                                if (villageChief.state != 9) {
                                    villageChief.state = 9;
                                }
                                if (villageChief.moveCounter <= 0) {
                                    villageChief.moveCounter = Player.current().moveRange;
                                }
                            } else if (villageChief.y > targetY) {
                                if (villageChief.direction != 1) {
                                    villageChief.direction = 1;
                                }
                                if (villageChief.state != 9) {
                                    villageChief.state = 9;
                                }
                                if (villageChief.moveCounter >= 0) {
                                    villageChief.moveCounter = -Player.current().moveRange;
                                }
                            }
                            if (BackgroundPainter.abs(targetX - Player.current().x) <= 5 && BackgroundPainter.abs(targetY - Player.current().y) <= 5
                                    && BackgroundPainter.abs(targetX - villageChief.x) <= 5
                                    && BackgroundPainter.abs(targetY - villageChief.y) <= 5) {
                                flagB++;
                                tutorialStep++;
                                Player.current().state = 8;
                                villageChief.state = 8;
                                if (levelId == 2) {
                                    NetworkClient.getInstance().sendStep(levelId + 1);
                                }
                                if (levelId == 8 && tutorialStep == 4) {
                                    NetworkClient.getInstance().sendStep(levelId + 1);
                                }
                            }
                            break;
                        }
                    case 2:
                        {
                            short targetX = pointTable[levelId][flagB << 1];
                            short targetY = pointTable[levelId][(flagB << 1) + 1];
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
                                tutorialStep++;
                                Player.current().state = 8;
                                // the script stops the player itself (Player.stop() is not reached): the server learns where he stands
                                NetworkClient.getInstance().sendSync();
                                updateScreen();
                                if (levelId == 11 && LevelManager.plots[5].soilState == 1 && LevelManager.plots[5].crop.typeId != -1
                                        && LevelManager.plots[5].crop.stage == 4) {
                                    tutorialStep = 7;
                                    flagC++;
                                }
                            }
                            break;
                        }
                    case 3:
                        {
                            flagC = 0;
                            flagB = 0;
                            tutorialStep = 0;
                            this.toolbarIndex = 0;
                            if (levelId != 2 && levelId != 8) {
                                NetworkClient.getInstance().sendStep(levelId + 1);
                            }
                            if (levelId < 15) {
                                initLevel(levelId + 1);
                                break;
                            }
                            levelId = 100;
                            GameScreen.activeSprites.removeElement(villageChief);
                            villageChief = null;
                            GameResources.chiefIcon = null;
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
                                    if (selectedTarget != null && selectedTarget.kind == 3) {
                                        GameScreen.activeSprites.removeElement(selectedTarget);
                                        selectTarget(0);
                                        tutorialStep++;
                                    }
                                }
                                break;
                            case 1:
                                if (screenState != 0) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyMenu]) {
                                        GameCanvas.keyPressed[GameCanvas.keyMenu] = false;
                                        getInstance().openBag();
                                    }
                                    break;
                                }
                                this.handleBagInput();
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
                                            tutorialStep++;
                                        }
                                    }
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyFire] && this.centerCommand != null) {
                                    this.centerCommand.action.execute();
                                }
                                break;
                            case 3:
                                if (screenState == 8) {
                                    this.updateStorage();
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
                                                tutorialStep++;
                                            }
                                        }
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyFire] && this.centerCommand != null) {
                                        this.centerCommand.action.execute();
                                    }
                                }
                                break;
                            case 4:
                                if (screenState != 10) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                        if (selectedTarget != null) {
                                            selectedTarget.activate();
                                        }
                                    }
                                    break;
                                }
                                this.handleCalendarInput();
                                if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                    if (this.centerCommand != null) {
                                        this.centerCommand.action.execute();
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
                                            tutorialStep++;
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
                                    tutorialStep++;
                                }
                                break;
                            case 9:
                                this.handleTouchInput();
                                if (LevelManager.plots[5].crop != null && LevelManager.plots[5].crop.typeId != -1
                                        && LevelManager.plots[5].crop.stage >= 0) {
                                    tutorialStep++;
                                }
                                break;
                            case 11:
                                if (LevelManager.plots[5].soilState != 0 && LevelManager.plots[5].crop != null
                                        && LevelManager.plots[5].crop.typeId != -1) {
                                    if (LevelManager.plots[5].crop.stage == 4) {
                                        this.toolbarIndex = 0;
                                    } else {
                                        this.toolbarIndex = 2;
                                    }
                                    if (tutorialStep == 6 && LevelManager.plots[5].crop.stage == 4) {
                                        tutorialStep++;
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                        ((CommandEntry) this.toolbarEntries.elementAt(this.toolbarIndex)).callback.execute();
                                        if (tutorialStep != 6) {
                                            tutorialStep++;
                                        }
                                    }
                                    break;
                                }
                                tutorialStep++;
                                break;
                            case 12:
                                if (screenState != 0) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyMenu]) {
                                        GameCanvas.keyPressed[GameCanvas.keyMenu] = false;
                                        getInstance().openBag();
                                        selectedIndex = 3;
                                    }
                                    break;
                                }
                                this.handleBagInput();
                                if (GameCanvas.keyPressed[GameCanvas.keyLeftSoft]) {
                                    if (this.leftCommand != null) {
                                        this.leftCommand.action.execute();
                                    }
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                    if (this.centerCommand != null) {
                                        if (!introShown && items[selectedIndex].kind == 3) {
                                            NetworkClient.getInstance().sendStep(levelId + 1);
                                            introShown = true;
                                        }
                                        this.centerCommand.action.execute();
                                    }
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyRightSoft] && this.rightCommand != null) {
                                    this.rightCommand.action.execute();
                                    if (screenState == -1) {
                                        if (introShown) {
                                            tutorialStep++;
                                            break;
                                        }
                                        tutorialStep = 0;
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
                            tutorialStep++;
                        }
                        break;
                    case 6:
                        {
                            short targetX = pointTable[levelId][flagB << 1];
                            short targetY = pointTable[levelId][(flagB << 1) + 1];
                            if (BackgroundPainter.abs(targetX - villageChief.x) <= 5) {
                                villageChief.x = targetX;
                            }
                            if (BackgroundPainter.abs(targetY - villageChief.y) <= 5) {
                                villageChief.y = targetY;
                            }
                            if (villageChief.x < targetX) {
                                if (villageChief.direction != -1) {
                                    villageChief.direction = -1;
                                }
                                if (villageChief.state != 9) {
                                    villageChief.state = 9;
                                }
                                if (villageChief.moveCounter <= 0) {
                                    villageChief.moveCounter = Player.current().moveRange;
                                }
                            } else if (villageChief.x > targetX) {
                                if (villageChief.direction != 0) {
                                    villageChief.direction = 0;
                                }
                                if (villageChief.state != 9) {
                                    villageChief.state = 9;
                                }
                                if (villageChief.moveCounter >= 0) {
                                    villageChief.moveCounter = -Player.current().moveRange;
                                }
                            } else if (villageChief.y < targetY) {
                                if (villageChief.direction != 2) {
                                    villageChief.direction = 2;
                                }
                                if (villageChief.state != 9) {
                                    villageChief.state = 9;
                                }
                                if (villageChief.moveCounter <= 0) {
                                    villageChief.moveCounter = Player.current().moveRange;
                                }
                            } else if (villageChief.y > targetY) {
                                if (villageChief.direction != 1) {
                                    villageChief.direction = 1;
                                }
                                if (villageChief.state != 9) {
                                    villageChief.state = 9;
                                }
                                if (villageChief.moveCounter >= 0) {
                                    villageChief.moveCounter = -Player.current().moveRange;
                                }
                            }
                            if (BackgroundPainter.abs(targetX - villageChief.x) <= 5 && BackgroundPainter.abs(targetY - villageChief.y) <= 5) {
                                flagB++;
                                tutorialStep++;
                                villageChief.state = 8;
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
                            this.handleBagInput();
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
                                        if (this.quantityInput != null) {
                                            this.quantityInput.update();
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
                                                } else if (this.centerCommand != null) {
                                                    this.centerCommand.action.execute();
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
                                                } else if (this.centerCommand != null) {
                                                    this.centerCommand.action.execute();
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
                                        moveGridCursor(extraItems.length);
                                        this.centerCommand = new Command((byte) 1, new ChestTakeAction(this));
                                        if (extraItems[0].kind == 2) {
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
                                    moveGridCursor(items.length);
                                    this.centerCommand = null;
                                    this.leftCommand = null;
                                    if (items[selectedIndex].id != -1) {
                                        this.centerCommand = new Command((byte) 1, new ChestStoreAction(this));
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
                                                fertilizerCursor = i;
                                                break;
                                            }
                                        }
                                    }
                                    int size = this.entries.size();
                                    if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                        if (++fertilizerCursor >= size) {
                                            fertilizerCursor = 0;
                                        }
                                        Navigator.focus(fertilizerCursor / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                        if (--fertilizerCursor < 0) {
                                            fertilizerCursor = size - 1;
                                        }
                                        Navigator.focus(fertilizerCursor / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (fertilizerCursor - 7 < 0) {
                                            if ((fertilizerCursor += size / 7 * 7) >= size) {
                                                fertilizerCursor -= 7;
                                            }
                                        } else {
                                            fertilizerCursor -= 7;
                                        }
                                        Navigator.focus(fertilizerCursor / 7);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (fertilizerCursor + 7 < size) {
                                            fertilizerCursor += 7;
                                        } else if (fertilizerCursor / 7 != size / 7) {
                                            fertilizerCursor = size - 1;
                                        } else {
                                            fertilizerCursor %= 7;
                                        }
                                        Navigator.focus(fertilizerCursor / 7);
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
                                            Navigator.setup(tabLists[tabIndex], 15, ScreenDrawer.listHeight - 20);
                                        } else if (tabLists[0].size() > 0) {
                                            Navigator.setup(((OrderQueue) tabLists[0].elementAt(savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
                                        }
                                        Navigator.scrollToEnd();
                                        break;
                                    }
                                    int queueX = panelX + 16;
                                    for (byte index = 0; index < tabLists[0].size(); index++) {
                                        OrderQueue queue = (OrderQueue) tabLists[0].elementAt(index);
                                        if (GameCanvas.isPressedIn(queueX, originY + 49, queue.tabWidth, 20)) {
                                            savedIndex = index;
                                            currentTab = 1;
                                            Navigator.setup(queue.lines, 15, ScreenDrawer.listHeight - 40);
                                            Navigator.scrollToEnd();
                                            selectTab(savedIndex);
                                            break;
                                        }
                                        queueX += queue.tabWidth;
                                    }
                                }
                                if (this.chatInput != null) {
                                    this.chatInput.update();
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
                                            Navigator.setup(tabLists[tabIndex], 15, ScreenDrawer.listHeight - 20);
                                        } else if (tabLists[0].size() > 0) {
                                            Navigator.setup(((OrderQueue) tabLists[0].elementAt(savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
                                        }
                                        Navigator.scrollToEnd();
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
                                            Navigator.setup(tabLists[tabIndex], 15, ScreenDrawer.listHeight - 20);
                                        } else if (tabLists[0].size() > 0) {
                                            Navigator.setup(((OrderQueue) tabLists[0].elementAt(savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
                                        }
                                        Navigator.scrollToEnd();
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
                                        Navigator.setup(((OrderQueue) tabLists[0].elementAt(savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
                                        Navigator.scrollToEnd();
                                        selectTab(savedIndex);
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                        if (--savedIndex < 0) {
                                            savedIndex = (byte) (tabLists[0].size() - 1);
                                        }
                                        Navigator.setup(((OrderQueue) tabLists[0].elementAt(savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
                                        Navigator.scrollToEnd();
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
                                if (friendList.size() != 0) {
                                    if (GameCanvas.pointerDown && GameCanvas.isPressedIn(panelX, originY, panelWidth, panelHeight)) {
                                        for (int i = friendList.size() - 1; i >= 0; i--) {
                                            if (GameCanvas.isInside(panelX + 12, originY + 35 + i * 30, panelWidth - 24, 30)) {
                                                if (selectedIndex != i) {
                                                    selectedIndex = i;
                                                    Navigator.focus(i);
                                                    break;
                                                }
                                                if (this.centerCommand != null) {
                                                    this.centerCommand.action.execute();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (--selectedIndex < 0) {
                                            selectedIndex = friendList.size() - 1;
                                        }
                                        Navigator.focus(selectedIndex);
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (++selectedIndex >= friendList.size()) {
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
                                        Navigator.setup(queues[tabIndex], 15, ScreenDrawer.listHeight - 2);
                                    }
                                    this.updateTabCommands();
                                    int offsetY = 0;
                                    for (byte index = 0; index < queues[tabIndex].size(); index++) {
                                        GuideEntry entry = (GuideEntry) queues[tabIndex].elementAt(index);
                                        if (GameCanvas.isInside(panelX + 16, originY + 50 + offsetY, panelWidth, entry.lines.length * 15)) {
                                            selectedIndex = index;
                                            Navigator.focus(index);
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
                                        Navigator.focus(selectedIndex);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (++selectedIndex >= queues[tabIndex].size()) {
                                            selectedIndex = queues[tabIndex].size() - 1;
                                        }
                                        Navigator.focus(selectedIndex);
                                    }
                                    break;
                                }
                                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                tabIndex = (byte) (tabIndex == 0 ? 1 : 0);
                                if (queues[tabIndex].size() > 0) {
                                    Navigator.setup(queues[tabIndex], 15, ScreenDrawer.listHeight - 2);
                                }
                                this.updateTabCommands();
                                break;
                            }
                        case 7:
                            this.updateTabbedList();
                            break;
                        case 8:
                            this.updateStorage();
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
                                                this.updateRankingCommands();
                                                Navigator.focus(selectedIndex);
                                                break;
                                            }
                                            if (this.centerCommand != null) {
                                                this.centerCommand.action.execute();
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
                                    this.updateRankingCommands();
                                    NetworkClient.getInstance().sendEvent(-20, tabIndex);
                                    GameCanvas.showLoading();
                                } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                    if (--tabIndex < 0) {
                                        tabIndex = 4;
                                    }
                                    this.updateRankingCommands();
                                    NetworkClient.getInstance().sendEvent(-20, tabIndex);
                                    GameCanvas.showLoading();
                                }
                                if (choices.size() != 0) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        if (--selectedIndex < 0) {
                                            selectedIndex = choices.size() - 1;
                                        }
                                        this.updateRankingCommands();
                                        Navigator.focus(selectedIndex);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (++selectedIndex >= choices.size()) {
                                            selectedIndex = 0;
                                        }
                                        this.updateRankingCommands();
                                        Navigator.focus(selectedIndex);
                                    }
                                }
                                break;
                            }
                        case 10:
                            this.handleCalendarInput();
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
                                                this.centerCommand.action.execute();
                                                break screenInput;
                                            }
                                        }
                                    }
                                    moveGridCursor(choices.size());
                                }
                                break;
                            }
                        case 12:
                            {
                                if (this.dialogOpen) {
                                    if (this.quantityInput.focused) {
                                        this.quantityInput.update();
                                    } else {
                                        this.priceInput.update();
                                    }
                                    if (!GameCanvas.keyPressed[GameCanvas.keyUp] && !GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        break;
                                    }
                                    GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (this.quantityInput.focused) {
                                        this.quantityInput.focused = false;
                                        this.priceInput.focused = true;
                                        this.rightCommand = this.priceInput.command;
                                        break;
                                    }
                                    this.quantityInput.focused = true;
                                    this.priceInput.focused = false;
                                    this.rightCommand = this.quantityInput.command;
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
                                        moveGridCursor(extraItems.length);
                                        if (extraItems[selectedIndex].id == -100) {
                                            this.centerCommand = new Command((byte) 1, new ConfirmCraftAction(this));
                                            break;
                                        }
                                        if (extraItems[selectedIndex].id != -1) {
                                            this.centerCommand = new Command((byte) 2, new CraftAction2(this));
                                            break;
                                        }
                                        this.centerCommand = null;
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
                                    moveGridCursor(items.length);
                                    if (selectedIndex == items.length - 1 && items.length < slotCount) {
                                        this.centerCommand = new Command((byte) 1, new ExpandAction(this));
                                        break;
                                    }
                                    if (items[selectedIndex].id != -1) {
                                        byte index = 0;
                                        while (true) {
                                            int hasFreeSlot;
                                            if (index >= extraItems.length) {
                                                hasFreeSlot = 0;
                                            } else {
                                                if (extraItems[index].id != -1) {
                                                    index++;
                                                    continue;
                                                }
                                                hasFreeSlot = 1;
                                            }
                                            if (hasFreeSlot != 0) {
                                                if (items[selectedIndex].kind != 0 && extraCount > 0) {
                                                    this.centerCommand = new Command((byte) 1, new ExpandAction2(this));
                                                    break screenInput;
                                                }
                                                this.centerCommand = null;
                                                break screenInput;
                                            }
                                            break;
                                        }
                                    }
                                    this.centerCommand = null;
                                }
                                break;
                            }
                        case 13:
                            {
                                if (extraItems != null && extraItems.length != 0) {
                                    if (this.dialogOpen) {
                                        if (this.quantityInput != null) {
                                            this.quantityInput.update();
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
                                        moveGridCursor(extraItems.length);
                                        this.leftCommand = new Command((byte) 0, new ToggleAction(this));
                                        if (extraItems[selectedIndex].id != -1) {
                                            this.centerCommand = new Command((byte) 1, new ToggleAction2(this));
                                            break;
                                        }
                                        this.centerCommand = null;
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
                                    moveGridCursor(items.length);
                                    this.centerCommand = null;
                                    this.leftCommand = null;
                                    if (items[selectedIndex].id != -1) {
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
                                moveGridCursor(items.length);
                                if (items[selectedIndex].id != -1) {
                                    this.centerCommand = new Command((byte) 1, new BuyOptionAction(this));
                                    break;
                                }
                                if (!this.tryAddSlot()) {
                                    this.centerCommand = null;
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
                                        moveGridCursor(extraItems.length);
                                        this.centerCommand = new Command((byte) 1, new SelectAction(this));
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
                                    moveGridCursor(items.length);
                                    this.centerCommand = null;
                                    this.leftCommand = null;
                                    if (items[selectedIndex].id != -1) {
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
                                                    if (((GuideEntry) this.entries.elementAt(selectedIndex)).completed) {
                                                        this.centerCommand = new Command((byte) 1, new EquipAction(this));
                                                    } else {
                                                        this.centerCommand = new Command((byte) 1, new UseAction(this));
                                                    }
                                                    Navigator.focus(selectedIndex);
                                                    break;
                                                }
                                                if (this.centerCommand != null) {
                                                    this.centerCommand.action.execute();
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
                                        if (((GuideEntry) this.entries.elementAt(selectedIndex)).completed) {
                                            this.centerCommand = new Command((byte) 1, new EquipAction2(this));
                                        } else {
                                            this.centerCommand = new Command((byte) 1, new UseAction2(this));
                                        }
                                        Navigator.focus(selectedIndex);
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (++selectedIndex >= this.entries.size()) {
                                            selectedIndex = this.entries.size() - 1;
                                        }
                                        if (((GuideEntry) this.entries.elementAt(selectedIndex)).completed) {
                                            this.centerCommand = new Command((byte) 1, new ListAction(this));
                                        } else {
                                            this.centerCommand = new Command((byte) 1, new ListAction2(this));
                                        }
                                        Navigator.focus(selectedIndex);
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
                                moveGridCursor(items.length);
                                if (items[selectedIndex].id != -1) {
                                    this.centerCommand = new Command((byte) 1, new ConfirmCraftAction2(this));
                                    break;
                                }
                                if (!this.tryAddSlot()) {
                                    this.centerCommand = null;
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
                            this.updateTabbedList();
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
                                moveGridCursor(items.length);
                                this.centerCommand = null;
                                this.leftCommand = new Command((byte) 9, new EntryAction(this));
                                if (items[selectedIndex].id != -1) {
                                    if (items[selectedIndex].kind != 6 && items[selectedIndex].kind != 3 && items[selectedIndex].kind != 2
                                            && (items[selectedIndex].kind != 4 || ((PurchaseItemCell) items[selectedIndex]).rank != 4)) {
                                        break;
                                    }
                                    if (items[selectedIndex].slot == 0) {
                                        this.centerCommand = new Command((byte) 1, new SellAction(this));
                                        break;
                                    }
                                    this.centerCommand = new Command((byte) 2, new SellAction2(this));
                                    break;
                                }
                                this.tryAddSlot();
                                break;
                            }
                        case 21:
                            {
                                if (this.entries != null && this.entries.size() != 0) {
                                    if (this.showingDetail) {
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
                                        this.centerCommand = null;
                                        if (items[tabIndex].slot == 0) {
                                            for (byte index = 0; index < this.requirements.length; index++) {
                                                if (items[tabIndex].kind == this.requirements[index][0] && items[tabIndex].id == this.requirements[index][1]) {
                                                    this.centerCommand = new Command((byte) 1, new CheckRequirementAction(this, index));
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
                                                        this.rowTextScroll = 0;
                                                        Navigator.focus(selectedIndex);
                                                        break;
                                                    }
                                                    if (this.centerCommand != null) {
                                                        this.centerCommand.action.execute();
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
                                            this.rowTextScroll = 0;
                                            Navigator.focus(selectedIndex);
                                        } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            if (++selectedIndex >= this.entries.size()) {
                                                selectedIndex = 0;
                                            }
                                            this.rowTextScroll = 0;
                                            Navigator.focus(selectedIndex);
                                        }
                                        // Scroll text that is wider than the row
                                        int textWidth;
                                        if ((textWidth = TextRenderer.font.stringWidth(this.entries.elementAt(selectedIndex).toString())) > 182) {
                                            this.rowTextScroll--;
                                            if (BackgroundPainter.abs(this.rowTextScroll) >= textWidth) {
                                                this.rowTextScroll = 182;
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
                                moveGridCursor(items.length);
                                this.centerCommand = null;
                                if (items[selectedIndex].kind == 4 && ((PurchaseItemCell) items[selectedIndex]).rank == 5) {
                                    byte selectedCount = 0;
                                    short selectedId = -1;
                                    for (byte index = 0; index < items.length; index++) {
                                        if (items[index].slot == 1) {
                                            selectedCount += items[index].count;
                                            selectedId = items[index].id;
                                        }
                                    }
                                    if (selectedCount < 3 || selectedId != items[selectedIndex].id) {
                                        this.centerCommand = new Command((byte) 1, new ConfirmPartAction(this, selectedId));
                                    }
                                }
                                this.leftCommand = null;
                                for (byte index = 0; index < items.length; index++) {
                                    if (items[index].slot == 1) {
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
                                    this.centerCommand = null;
                                    if (currentTab == 1 && extraItems[selectedIndex].id != -1) {
                                        this.centerCommand = new Command((byte) 2, new FeedAction(this));
                                    }
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                                    currentTab = 1;
                                    if (selectedIndex > 4) {
                                        selectedIndex = 4;
                                    }
                                } else {
                                    moveGridCursor(items.length);
                                }
                                this.centerCommand = null;
                                if (currentTab == 0 && items[selectedIndex].kind == 4 && ((PurchaseItemCell) items[selectedIndex]).rank == 5) {
                                    this.centerCommand = new Command((byte) 1, new FeedAction2(this));
                                }
                                break;
                            }
                        case 24:
                            {
                                if (this.entries != null && this.entries.size() != 0) {
                                    if (this.showingDetail) {
                                        if (this.quantityInput.focused) {
                                            this.quantityInput.update();
                                            if (GameCanvas.pointerDown) {
                                                for (int i = items.length - 1; i >= 0; i--) {
                                                    if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                                                        this.quantityInput.focused = false;
                                                        tabIndex = (byte) i;
                                                        this.quantityInput.y = originY + 66;
                                                        getInstance().rightCommand = new Command((byte) 3, new OpenDetailAction(this));
                                                        break;
                                                    }
                                                }
                                            }
                                            if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                                this.quantityInput.focused = false;
                                                tabIndex = 0;
                                                this.quantityInput.y = originY + 66;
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
                                                this.quantityInput.y = originY + 66;
                                                this.quantityInput.focused = false;
                                                Navigator.focus(tabIndex / 7);
                                                this.rightCommand = new Command((byte) 3, new OpenStorageDetailAction(this));
                                                break;
                                            }
                                            if (GameCanvas.isPressedIn(this.quantityInput.x, this.quantityInput.y - this.quantityInput.height / 2, this.quantityInput.width,
                                                    this.quantityInput.height)) {
                                                this.quantityInput.y = originY + 86;
                                                this.quantityInput.focused = true;
                                                tabIndex = 0;
                                                this.rightCommand = this.quantityInput.command;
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
                                                this.quantityInput.focused = true;
                                                this.quantityInput.y = originY + 86;
                                                tabIndex = 0;
                                                this.rightCommand = this.quantityInput.command;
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
                                        this.centerCommand = null;
                                        if (items[tabIndex].slot == 0) {
                                            for (byte index = 0; index < this.requirements.length; index++) {
                                                if (items[tabIndex].kind == this.requirements[index][0] && items[tabIndex].id == this.requirements[index][1]) {
                                                    this.centerCommand = new Command((byte) 1, new CheckRequirementAction(this, index));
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
                                                    if (this.centerCommand != null) {
                                                        this.centerCommand.action.execute();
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
                                        if (this.quantityInput != null) {
                                            this.quantityInput.update();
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
                                        moveGridCursor(extraItems.length);
                                        this.centerCommand = null;
                                        if (extraItems[selectedIndex].id != -1) {
                                            this.centerCommand = new Command((byte) 1, new FeedAction(this));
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
                                    moveGridCursor(items.length);
                                    this.centerCommand = null;
                                    this.leftCommand = null;
                                    if (items[selectedIndex].id != -1) {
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
                                            Navigator.focus(index);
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
                                    Navigator.focus(selectedIndex);
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (++selectedIndex >= this.entries.size()) {
                                        selectedIndex = this.entries.size() - 1;
                                    }
                                    Navigator.focus(selectedIndex);
                                }
                                break;
                            }
                        case 28:
                            if (GameCanvas.pointerDown) {
                                for (int i = itemCards.length - 1; i >= 0; i--) {
                                    if (GameCanvas.isInside(itemCards[i].x, itemCards[i].y, itemCards[i].width, itemCards[i].height)) {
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
                                if (decorations.length > 0 && (GameCanvas.keyPressed[GameCanvas.keyLeft] || GameCanvas.keyPressed[GameCanvas.keyRight])) {
                                    selectedIndex = (selectedIndex + (GameCanvas.keyPressed[GameCanvas.keyRight] ? 1 : decorations.length - 1)) % decorations.length;
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                    if (currentWorldId == Player.current().id || LevelManager.mode == 7) {
                                        if (decorations == null || selectedIndex < 0 || selectedIndex >= decorations.length
                                                || decorations[selectedIndex].id == -1) {
                                            break;
                                        }
                                        NetworkClient.getInstance().sendTaskAction(1, decorations[selectedIndex].id);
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
                                        (item = (ListItemView) this.entries.elementAt(i)).count = ((ListItemView) items[item.slot]).count;
                                        item.id = ((ListItemView) items[item.slot]).id;
                                    }
                                    if (GameCanvas.pointerDown) {
                                        for (int i = this.entries.size() - 1; i >= 0; i--) {
                                            BaseItem item;
                                            if (GameCanvas.isInside((item = (ListItemView) this.entries.elementAt(i)).x, item.y, item.width, item.height)) {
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
                                        if (GameCanvas.isInside(LevelManager.purchaseCell.x, LevelManager.purchaseCell.y, LevelManager.purchaseCell.width,
                                                LevelManager.purchaseCell.height)) {
                                            currentTab = 1;
                                        }
                                    }
                                    this.centerCommand = null;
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
                                        if (size > 0 && (cell = (PurchaseItemCell) this.entries.elementAt(selectedIndex)).id != -1) {
                                            this.centerCommand = new Command((byte) 1, new BuyAction(this, cell));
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
                                        if (this.bottomBar.focused) {
                                            this.bottomBar.focused = false;
                                            this.bottomPanelA.focused = true;
                                            this.rightCommand = this.bottomPanelA.command;
                                        } else {
                                            this.bottomBar.focused = true;
                                            this.bottomPanelA.focused = false;
                                            this.rightCommand = this.bottomBar.command;
                                        }
                                    }
                                    if (this.bottomBar != null) {
                                        this.bottomBar.update();
                                    }
                                    if (this.bottomPanelA != null) {
                                        this.bottomPanelA.update();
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
                                            if (this.centerCommand != null) {
                                                this.centerCommand.action.execute();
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
                                if (TextRenderer.font.stringWidth(currentText) > panelWidth - 40) {
                                    if (++fertilizerCursor >= currentText.length() * 5) {
                                        fertilizerCursor = -panelWidth + 20;
                                    }
                                } else {
                                    fertilizerCursor = 0;
                                }
                                String[] row;
                                if ((row = (String[]) this.entries.elementAt(selectedIndex))[3] != null && TextRenderer.font.stringWidth(row[3]) > panelWidth - 40) {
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
                                moveGridCursor(items.length);
                                if (items[selectedIndex].id != -1) {
                                    this.centerCommand = new Command((byte) 1, new AddAction(this));
                                    break;
                                }
                                if (!this.tryAddSlot()) {
                                    this.centerCommand = null;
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
                                                if (this.centerCommand != null) {
                                                    this.centerCommand.action.execute();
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
                                                if (this.centerCommand != null) {
                                                    this.centerCommand.action.execute();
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
                                if (this.showingDetail) {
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
                                                Navigator.focus(index);
                                                break;
                                            }
                                            this.centerCommand.action.execute();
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
                                    Navigator.focus(selectedIndex);
                                    break;
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    if (++selectedIndex >= this.entries.size()) {
                                        selectedIndex = this.entries.size() - 1;
                                    }
                                    Navigator.focus(selectedIndex);
                                }
                                break;
                            }
                        case 40:
                            {
                                if (this.bottomPanelA != null) {
                                    this.bottomPanelA.update();
                                    if (this.bottomPanelA.focused) {
                                        selectedIndex = 0;
                                    }
                                }
                                if (this.bottomBar != null) {
                                    this.bottomBar.update();
                                    if (this.bottomBar.focused) {
                                        selectedIndex = 2;
                                    }
                                }
                                if (GameCanvas.pointerDown) {
                                    if (GameCanvas.isPressedIn(this.bottomPanelA.x, this.bottomPanelA.y + this.bottomPanelA.height / 2 + 5, this.bottomPanelA.width,
                                            this.bottomPanelA.height)) {
                                        selectedIndex = 1;
                                    }
                                    if (selectedIndex == 1) {
                                        if (GameCanvas.isPressedIn(this.bottomPanelA.x + 80, this.bottomPanelA.y + this.bottomPanelA.height / 2 + 5, 20,
                                                this.bottomPanelA.height)) {
                                            GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                                        }
                                        if (GameCanvas.isPressedIn(this.bottomPanelA.x + 150, this.bottomPanelA.y + this.bottomPanelA.height / 2 + 5, 20,
                                                this.bottomPanelA.height)) {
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
                                    this.bottomPanelA.focused = true;
                                    this.bottomBar.focused = false;
                                    this.rightCommand = this.bottomPanelA.command;
                                    break;
                                }
                                if (selectedIndex == 2) {
                                    this.bottomPanelA.focused = false;
                                    this.bottomBar.focused = true;
                                    this.rightCommand = this.bottomBar.command;
                                    break;
                                }
                                this.rightCommand = null;
                                this.bottomPanelA.focused = false;
                                this.bottomBar.focused = false;
                                if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                    if (--tabIndex < 0) {
                                        tabIndex = (byte) (GameResources.chatTabs.length - 1);
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                    if (++tabIndex >= GameResources.chatTabs.length) {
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
                                                this.centerCommand.action.execute();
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
                                if (Player.current().guildRank == 2 && tabIndex == 0) {
                                    this.bottomPanelA.update();
                                }
                                if (GameCanvas.pointerDown) {
                                    selectTabAt(2);
                                    if (Player.current().guildRank == 0 && tabIndex == 1) {
                                        GameCanvas.showMessage("B\u1ea1n kh\u00f4ng c\u00f3 quy\u1ec1n xem ph\u1ea7n n\u00e0y");
                                        tabIndex = 0;
                                        break;
                                    }
                                }
                                if (GameCanvas.keyPressed[GameCanvas.keyLeft] || GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                    if (Player.current().guildRank == 0) {
                                        GameCanvas.showMessage("B\u1ea1n kh\u00f4ng c\u00f3 quy\u1ec1n xem ph\u1ea7n n\u00e0y");
                                        break;
                                    }
                                    tabIndex = (byte) (tabIndex == 0 ? 1 : 0);
                                }
                                if (currentTab != tabIndex) {
                                    this.setupNoticeTab(tabIndex);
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
                                    if (Player.current().guildRank == 2 && GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                        if (++currentTab >= 2) {
                                            currentTab = 0;
                                        }
                                        break;
                                    }
                                    if (Player.current().guildRank == 2 && GameCanvas.keyPressed[GameCanvas.keyUp]) {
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
                                            location.canChat = !location.canChat;
                                            break screenInput;
                                        case 1:
                                            location.rank = location.rank == 0 ? (byte) 1 : (byte) 0;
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
                                            if (this.centerCommand != null) {
                                                this.centerCommand.action.execute();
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
                                this.centerCommand = null;
                                Location location = (Location) choices.elementAt(selectedIndex);
                                if (Player.current().guildRank == 2 && location.rank != 2 || Player.current().guildRank == 1 && location.rank == 0) {
                                    this.centerCommand = new Command((byte) 1, new ReloadScreenAction(this));
                                }
                                this.leftCommand = null;
                                if (choices.size() > 1 && location.id != Player.current().id
                                        && (Player.current().guildRank == 2 || Player.current().guildRank == 1 && location.rank == 0)) {
                                    this.leftCommand = new Command("T.xu\u1ea5t", new SendItemAction2(this, location));
                                }
                                break;
                            }
                        case 44:
                            {
                                if (storageItems != null && storageItems.length != 0) {
                                    if (this.dialogOpen) {
                                        if (this.quantityInput != null) {
                                            this.quantityInput.update();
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
                                                    } else if (this.centerCommand != null) {
                                                        this.centerCommand.action.execute();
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
                                            for (int i = storageItems.length - 1; i >= 0; i--) {
                                                if (currentTab != 1) {
                                                    if (GameCanvas.isPressedIn(storageItems[i].x, storageItems[i].y, storageItems[i].width, storageItems[i].height)) {
                                                        if (selectedIndex != i) {
                                                            selectedIndex = i;
                                                        }
                                                        currentTab = 1;
                                                        scrollToRow(storageItems.length, 2);
                                                        break;
                                                    }
                                                } else if (GameCanvas.isInside(storageItems[i].x, storageItems[i].y, storageItems[i].width, storageItems[i].height)) {
                                                    if (selectedIndex != i) {
                                                        selectedIndex = i;
                                                    } else if (this.centerCommand != null) {
                                                        this.centerCommand.action.execute();
                                                    }
                                                    if (currentTab != 1) {
                                                        currentTab = 1;
                                                        scrollToRow(storageItems.length, 2);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (this.dialogOpen) {
                                        if (this.quantityInput != null) {
                                            this.quantityInput.update();
                                        }
                                        break;
                                    }
                                    if (currentTab == 1) {
                                        if (GameCanvas.keyPressed[GameCanvas.keyRight] && selectedIndex == storageItems.length - 1) {
                                            currentTab = 0;
                                            selectedIndex = 0;
                                            scrollToRow(items.length, 3);
                                            Navigator.focus(selectedIndex);
                                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                            break;
                                        }
                                        if (GameCanvas.keyPressed[GameCanvas.keyDown] && selectedIndex / 7 == storageItems.length / 7
                                                && selectedIndex + 7 >= storageItems.length) {
                                            currentTab = 0;
                                            selectedIndex %= 7;
                                            scrollToRow(items.length, 3);
                                            Navigator.focus(selectedIndex);
                                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                            break;
                                        }
                                        moveGridCursor(storageItems.length);
                                        this.centerCommand = null;
                                        this.leftCommand = null;
                                        if (storageItems[selectedIndex].id != -1) {
                                            this.centerCommand = new Command((byte) 4, new FeedAction3(this));
                                            if (Player.current().guildRank != 2 && Player.current().guildRank != 1) {
                                                break;
                                            }
                                            this.leftCommand = new Command((byte) 2, new FeedAction4(this));
                                            break;
                                        }
                                        if (selectedIndex == storageItems.length - 1 && storageItems.length < maxStorageSlots) {
                                            this.leftCommand = null;
                                            this.centerCommand = new Command((byte) 1, new FeedAction5(this));
                                        }
                                        break;
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                                        currentTab = 1;
                                        selectedIndex = storageItems.length - 1;
                                        scrollToRow(storageItems.length, 2);
                                        Navigator.focus(selectedIndex);
                                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                        break;
                                    }
                                    moveGridCursor(items.length);
                                    this.centerCommand = null;
                                    this.leftCommand = null;
                                    if (items[selectedIndex].id != -1) {
                                        this.centerCommand = new Command((byte) 4, new FeedAction6(this));
                                        break;
                                    }
                                    this.tryAddSlot();
                                }
                                break;
                            }
                        case 45:
                            {
                                this.bottomBar.update();
                                this.bottomPanelA.update();
                                if (!GameCanvas.keyPressed[GameCanvas.keyUp] && !GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                    break;
                                }
                                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                if (this.bottomBar.focused) {
                                    this.bottomBar.focused = false;
                                    this.bottomPanelA.focused = true;
                                    this.rightCommand = this.bottomPanelA.command;
                                    break;
                                }
                                this.bottomBar.focused = true;
                                this.bottomPanelA.focused = false;
                                this.rightCommand = this.bottomBar.command;
                                break;
                            }
                        default:
                            break;
                    }
                } else {
                    if (!chatInputVisible) {
                        this.handleTouchInput();
                    }
                    this.updateButtons();
                    if (chatInputVisible) {
                        if (GameCanvas.pointerDown) {
                            for (byte index = 0; index < GameResources.areaNames.length; index++) {
                                if (GameCanvas.isPressedIn(index * 53, screenHeight - 70, 51, 15)) {
                                    savedIndex = index;
                                    if (index == 1) {
                                        this.chatInput.hint = GameResources.chatFeeText;
                                        break;
                                    }
                                    this.chatInput.hint = GameResources.chatTabHint;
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
                                this.chatInput.hint = GameResources.chatFeeText;
                            } else {
                                this.chatInput.hint = GameResources.chatTabHint;
                            }
                        } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                            if (++savedIndex >= GameResources.areaNames.length) {
                                savedIndex = 0;
                            }
                            if (savedIndex == 1) {
                                this.chatInput.hint = GameResources.chatFeeText;
                            } else {
                                this.chatInput.hint = GameResources.chatTabHint;
                            }
                        }
                        if (this.chatInput != null) {
                            this.chatInput.update();
                        }
                    } else {
                        if (Player.current().state == 11 && GameCanvas.keyPressed[GameCanvas.keyFire]) {
                            GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                            if (selectedTarget != null) {
                                selectedTarget.activate();
                            }
                        }
                        if (Player.current().fishingSpot != -1) {
                            if (!chatInputVisible) {
                                if (!GameCanvas.keyPressed[19]) {
                                    for (byte key = 1; key < 10; key++) {
                                        if (GameCanvas.keyPressed[key]) {
                                            this.setupDialog();
                                            this.chatInput.appendChar(key + 48);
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
                                Player.current().fishingSpot = -1;
                                Player.current().state = 8;
                                Player.current().x = LevelManager.adjust(Player.current().x) - 12;
                                NetworkClient.getInstance().sendSync();
                                NetworkClient.getInstance().sendFishingAction(4, -1);
                                this.leftCommand = this.homeCommand;
                                this.rightCommand = this.nextTargetCommand;
                                this.centerCommand = null;
                            } else if (!chatInputVisible && GameCanvas.keyPressed[GameCanvas.keyMenu]) {
                                GameCanvas.keyPressed[GameCanvas.keyMenu] = false;
                                this.openBag();
                            } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                if (Player.current().state == 8 && Player.current().fishingSpot != -1) {
                                    if (lacksHealth(1)) {
                                        break input;
                                    }
                                    playerHealth--;
                                    Player.current().timer = 0;
                                    Player.current().state = 16;
                                    Player.current().walkDelay = 4;
                                    Player.current().subState = 0;
                                    NetworkClient.getInstance().sendFishingAction(1, -1);
                                } else {
                                    Player.current().timer = 0;
                                    Player.current().state = 19;
                                    Player.current().subState = 0;
                                    NetworkClient.getInstance().sendFishingAction(2, -1);
                                }
                            } else if (GameCanvas.keyPressed[0]) {
                                GameCanvas.keyPressed[0] = false;
                                this.openTabs((byte) 0);
                            } else if (GameCanvas.keyPressed[GameCanvas.keyBack]) {
                                NetworkClient.getInstance().sendEvent(-23, 0);
                                GameCanvas.showLoading();
                            }
                        } else if (Player.current().state == 8) {
                            if (!chatInputVisible) {
                                if (!GameCanvas.keyPressed[19]) {
                                    for (byte key = 1; key < 10; key++) {
                                        if (GameCanvas.keyPressed[key]) {
                                            this.setupDialog();
                                            this.chatInput.appendChar(key + 48);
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
                                    this.toolbarEntries.removeAllElements();
                                    Player.current().moveCounter = -Player.current().moveRange;
                                    Player.current().state = 9;
                                    NetworkClient.getInstance().sendSync();
                                }
                            } else if (GameCanvas.keyHeld[GameCanvas.keyDown]) {
                                if (Player.current().direction != 2) {
                                    Player.current().direction = 2;
                                    this.refreshCursor();
                                } else {
                                    this.toolbarEntries.removeAllElements();
                                    Player.current().moveCounter = Player.current().moveRange;
                                    Player.current().state = 9;
                                    NetworkClient.getInstance().sendSync();
                                }
                            } else if (GameCanvas.keyHeld[GameCanvas.keyLeft]) {
                                if (Player.current().direction != 0) {
                                    Player.current().direction = 0;
                                    this.refreshCursor();
                                } else {
                                    this.toolbarEntries.removeAllElements();
                                    Player.current().moveCounter = -Player.current().moveRange;
                                    Player.current().state = 9;
                                    NetworkClient.getInstance().sendSync();
                                }
                            } else if (GameCanvas.keyHeld[GameCanvas.keyRight]) {
                                if (Player.current().direction != -1) {
                                    Player.current().direction = -1;
                                    this.refreshCursor();
                                } else {
                                    this.toolbarEntries.removeAllElements();
                                    Player.current().moveCounter = Player.current().moveRange;
                                    Player.current().state = 9;
                                    NetworkClient.getInstance().sendSync();
                                }
                            } else if (!chatInputVisible && GameCanvas.keyPressed[GameCanvas.keyMenu]) {
                                GameCanvas.keyPressed[GameCanvas.keyMenu] = false;
                                this.openBag();
                            } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                if (selectedTarget != null) {
                                    selectedTarget.activate();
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
        super.handleInput();
    }

    public final void update() {
        tick();
        if (exiting || GameCanvas.loading) {
            return;
        }
        moveCamera();
        Player.updateShared();
        for (byte i = 0; i < otherPlayers.size(); i++) {
            ((Player) otherPlayers.elementAt(i)).update();
        }
        Player.current().update();
        if (LevelManager.npcs != null) {
            for (byte i = 0; i < LevelManager.npcs.length; i++) {
                LevelManager.npcs[i].updateNpc();
            }
        }
        BackgroundPainter.sortByDepth(GameScreen.activeSprites);
        EffectManager.update();
        LevelManager.update();
        // ease the tool bar towards the selected entry
        if (toolbarEntries.size() != 0 && this.toolbarIndex >= 0 && this.toolbarIndex < this.toolbarEntries.size()) {
            this.scrollTarget = ((CommandEntry) this.toolbarEntries.elementAt(this.toolbarIndex)).index - this.toolbarClipWidth;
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
        if (Navigator.offset != Navigator.target) {
            if (Navigator.target > Navigator.max)
                Navigator.target = Navigator.max;
            if (Navigator.target < 0)
                Navigator.target = 0;
            Navigator.step = Navigator.target - Navigator.offset << 2;
            Navigator.remainder += Navigator.step;
            Navigator.offset += Navigator.remainder >> 4;
            Navigator.remainder &= 0xF;
        }
        updateFloatTexts();
        updateMessages();
        // keep each list at most 25 entries long
        if (tabLists != null) {
            for (byte i = 0; i < tabLists[0].size(); i++) {
                OrderQueue queue = (OrderQueue) tabLists[0].elementAt(i);
                while (queue.lines.size() > 25)
                    queue.lines.removeElementAt(0);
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
        if (LevelManager.mode == 3 && wildAnimals != null &&
                wildAnimals.size() != 0)
            for (byte i = 0; i < wildAnimals.size(); i++)
                ((Boss)wildAnimals.elementAt(i)).update();
        if (fireworkOverlays != null && fireworkOverlays.size() != 0)
            for (byte i = 0; i < fireworkOverlays.size(); i++)
                ((Overlay) fireworkOverlays.elementAt(i)).update();
    }

    public final void createButtons() {
        if (!GameCanvas.touchMode)
            return;
        short buttonHeight = GameResources.keyboardSprite.frameHeight;
        short buttonWidth = GameResources.keyboardSprite.frameWidth;
        homeButton = new TouchButton((byte) 1, screenWidth - 31, screenHeight - 90, GameCanvas.homeAction);
        chatWindowButton = new TouchButton((byte) 2, screenWidth - 5 - buttonWidth, 70, 0);
        bagButton = new TouchButton((byte) 3, screenWidth - 5 - buttonWidth, buttonHeight + 75, GameCanvas.tabAction);
        chatInputButton = new TouchButton((byte) 4, screenWidth - 5 - buttonWidth, 70 + (buttonHeight + 5 << 1), new TabButtonAction(this));
        dragPadButton = new TouchButton((byte) 0, 30, screenHeight - 90, 100);
    }

    private void updateButtons() {
        if (!GameCanvas.touchMode)
            return;
        chatWindowButton.pressed = false;
        bagButton.pressed = false;
        chatInputButton.pressed = false;
        homeButton.pressed = false;
        chatWindowButton.update();
        bagButton.update();
        chatInputButton.update();
        if (centerCommand == null && screenState == -1 && !GameCanvas.textInput.visible && GameCanvas.menu == null) {
            dragPadButton.update();
            if (toolbarEntries.size() > 0)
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
                for (short i = 0; i < LevelManager.mapObjects.length; i++)
                    LevelManager.mapObjects[i].drawBase(g);
            LevelManager.drawLowerLayer(g);
            paintSprites(g);
            LevelManager.drawUpperLayer(g);
            LevelManager.drawOverlayLayer(g);
            if (LevelManager.topObjects != null)
                for (short i = 0; i < LevelManager.topObjects.length; i++)
                    LevelManager.topObjects[i].draw(g);
            LevelManager.drawTopLayer(g);
            for (int i = LevelManager.npcs.length - 1; i >= 0; i--) {
                ActionFactory npc = LevelManager.npcs[i];
                if (npc.speechLines != null) {
                    ScreenDrawer.drawFilledRoundRect(g, npc.bubbleX, npc.bubbleY, npc.bubbleWidth, npc.bubbleHeight, 16777215, 0);
                    for (byte j = 0; j < npc.speechLines.length; j++)
                        TextRenderer.drawText(g, npc.speechLines[j], npc.bubbleX + 5, npc.bubbleY + 5 + j * 15, 0, 0);
                }
            }
            HudRenderer.drawFront(g);
            EffectManager.drawAbove(g);
            if ((LevelManager.mode == 0 || LevelManager.mode == 6 || LevelManager.mode == 7 || LevelManager.mode == 9) && LevelManager.plots != null &&
                    selectedPlot >= 0 && selectedPlot < LevelManager.plots.length && !BackgroundPainter.isOffScreen(LevelManager.plots[selectedPlot].x, LevelManager.plots[selectedPlot].y) && (LevelManager.plots[selectedPlot]).crop != null)
                (LevelManager.plots[selectedPlot]).crop.draw(g, (LevelManager.plots[selectedPlot]).x, (LevelManager.plots[selectedPlot]).y);
            paintFloatTexts(g);
            if (selectedTarget != null && selectedTarget.kind == 2) {
                ActionFactory npc = (ActionFactory)selectedTarget;
                if (npc.questId == -1) {
                    g.drawImage(GameResources.focusImage1, selectedTarget.x, npc.y - npc.height - 5 - ((GameCanvas.frameCount % 6 > 2) ? 2 : 0), 33);
                }
            }
            super.paint(g);
            if (toolbarEntries.size() != 0 && !busy) {
                g.setClip(this.clipLeft, this.clipTop - 6, this.toolbarClipWidth + 1, 50);
                g.translate(-this.scrollOffset, 0);
                for (byte i = 0; i < this.toolbarEntries.size(); i++) {
                    CommandEntry entry = (CommandEntry) this.toolbarEntries.elementAt(i);
                    int iconY = this.clipTop - ((this.toolbarIndex == i)?6:0);
                    GameResources.farmIconSprite.drawFrame(entry.kind, entry.index, iconY, 0, 0, g);
                    if ((entry.kind == 6 && toolReady[0] == -1) || (entry.kind == 7 && toolReady[1] == -1) || (entry.kind == 10 && toolReady[2] == -1) || (entry.kind == 11 && toolReady[3] == -1)) {
                        g.setColor(16581122);
                        g.drawLine(entry.index + 1, iconY + 1, entry.index + GameResources.farmIconSprite.frameWidth - 1, iconY + GameResources.farmIconSprite.frameHeight - 1);
                        g.drawLine(entry.index + 1, iconY + GameResources.farmIconSprite.frameHeight - 1, entry.index + GameResources.farmIconSprite.frameWidth - 1, iconY + 1);
                    }
                }
                BackgroundPainter.resetClip(g);
            }
            if (GameCanvas.touchMode) {
                chatWindowButton.paint(g);
                bagButton.paint(g);
                chatInputButton.paint(g);
                if (this.centerCommand == null && screenState == -1 && !GameCanvas.textInput.visible && GameCanvas.menu == null) {
                    dragPadButton.paint(g);
                    if (toolbarEntries.size() <= 0)
                        homeButton.paint(g);
                }
            }
            ScreenDrawer.drawRoundRectRadius(g, 8, 8, 40, 9, 749220, 16449279, 4);
            g.setColor(0);
            g.fillRect(9, 10, 38, 5);
            int barWidth = playerHealth * 38 / playerMaxHealth;
            g.setColor(908281);
            g.fillRect(9, 10, barWidth, 5);
            g.drawImage(GameResources.heartImage, 8, 16, 33);
            ScreenDrawer.drawRoundRectRadius(g, 49, 8, 13, 9, 749220, 16449279, 4);
            g.setColor(0);
            g.fillRect(50, 10, 11, 5);
            if (playerHealth < playerMaxHealth)
                TextRenderer.drawLabel(g, (new StringBuffer()).append(healthRegenMinutes - healthRegenProgress).toString(), 55, 9, 2);
            ScreenDrawer.drawRoundRectRadius(g, 8, 16, 54, 6, 12081220, 16449279, 4);
            barWidth = playerExp * 52 / playerMaxExp;
            g.setColor(0);
            g.fillRect(9, 18, 52, 2);
            g.setColor(16187136);
            g.fillRect(9, 18, barWidth, 2);
            GameResources.seasonSprite.drawFrame(currentSeason, 65, 14, 0, 6, g);
            TextRenderer.drawText(g, (new StringBuffer()).append(dayOfMonth).toString(), 82, 6, 0);
            TextRenderer.drawText(g, (new StringBuffer()).append(clockHour).append(":").append(clockMinute).append("  ").append((currentWeekday == 1) ? "CN" : ((new StringBuffer()).append("T").append(currentWeekday).toString())).toString(), 10, 23, 0);
            g.drawImage(GameResources.xayGioIcon, 66, 23, 0);
            TextRenderer.drawText(g, (new StringBuffer()).append(bonus).toString(), 80, 23, 0);
            GameResources.moneySprite.drawFrame(0, screenWidth - 5, 15, 0, 10, g);
            TextRenderer.drawStyledText(g, (new StringBuffer()).append(amounts[0]).toString(), 1, screenWidth - 17, 10, 1);
            GameResources.moneySprite.drawFrame(1, screenWidth - 5, 30, 0, 10, g);
            TextRenderer.drawStyledText(g, (new StringBuffer()).append(amounts[1]).toString(), 0, screenWidth - 17, 25, 1);
            TextRenderer.drawBoldText(g, (new StringBuffer()).append("Lv ").append(Player.current().level).toString(), screenWidth - 10, 37, 1);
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
                    drawSeedList(g);
                    break;

                case 2:
                    paintShopList(g);
                    break;

                case 3:
                    drawFertilizerList(g);
                    break;

                case 4:
                    drawTabs(g);
                    break;

                case 5:
                    paintFriendList(g);
                    break;

                case 6:
                    drawTabContent(g);
                    break;

                case 7:
                    paintTabbedList(g);
                    break;

                case 8:
                    paintStorage(g);
                    break;

                case 9:
                    paintRanking(g);
                    break;

                case 10:
                    drawCalendar(g);
                    break;

                case 11:
                    drawAreaGrid(g);
                    break;

                case 12:
                    drawUpgradeView(g);
                    break;

                case 13:
                    paintShopList(g);
                    if (shopRefreshCountdown != 0) {
                        BackgroundPainter.resetClip(g);

                        g.setColor(16171381);
                        g.fillRect(panelX + 15, originY + 50, panelWidth - 30, 20);
                        TextRenderer.drawText(g,
                                (new StringBuffer()).append("Th\u1EDDi gian l\u00e0m m\u1edbi: ").append(shopRefreshCountdown).toString(),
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
                    drawScoreList(g);
                    break;

                case 19:
                    drawEventGifts(g);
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
                    if (showingDetail) {
                        BackgroundPainter.resetClip(g);
                        quantityInput.paint(g);
                    }
                    break;

                case 25:
                    paintShopList(g);
                    break;

                case 26:
                    drawPetList(g);
                    break;

                case 27:
                    paintItemList(g);
                    break;

                case 28:
                    drawSelectedPanel(g);
                    break;

                case 29:
                    drawEggChoices(g);
                    break;

                case 30:
                    paintTaskBoard(g);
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
                    drawLottery(g);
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
                    TextRenderer.drawBoldText(g, "Huy hi\u1EC7u Fam:", bottomPanelA.x, bottomPanelA.y + 25, ScreenDrawer.textColor, 6);
                    GameResources.badgeSprite.drawFrame(tabIndex, bottomPanelA.x + 125, bottomPanelA.y + 25, 0, 3, g);
                    if (selectedIndex == 1)
                        ScreenDrawer.drawArrowPair(g, bottomPanelA.x + 100, bottomPanelA.y + 25, 50);
                    bottomPanelA.paint(g);
                    bottomBar.paint(g);
                    break;
                case 41:
                    paintEntryList(g);
                    break;

                case 42:
                    paintNotices(g);
                    break;

                case 43:
                    drawFamilyMembers(g);
                    break;

                case 44:
                    paintStorageView(g);
                    break;

                case 45:
                    ScreenDrawer.drawDefaultBox(g, bottomPanelA.x - 10, bottomPanelA.y - 15, bottomPanelA.width + 20, 60);
                    bottomPanelA.paint(g);
                    bottomBar.paint(g);
                    break;
            }
            drawDialogButtons(g);
            drawMessageBar(g);
            paintTextScroll(g);
            if (fireworkOverlays != null && fireworkOverlays.size() != 0) {
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                for (byte i = 0; i < fireworkOverlays.size(); i++)
                    ((Overlay) fireworkOverlays.elementAt(i)).draw(g);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void paintSprites(Graphics g) {
        if (LevelManager.mapObjects == null || activeSprites == null || otherPlayers == null)
            return;
        // draw sprites and map objects merged in y order
        short spriteIndex = 0;
        short objectIndex = 0;
        while (spriteIndex < activeSprites.size() || objectIndex < LevelManager.mapObjects.length) {
            Entity sprite = null;
            if (spriteIndex < activeSprites.size())
                sprite = (Entity)activeSprites.elementAt(spriteIndex);
            if (sprite != null && (objectIndex >= LevelManager.mapObjects.length || sprite.y < (LevelManager.mapObjects[objectIndex]).y)) {
                spriteIndex++;
                if ((LevelManager.mode != 5 || sprite.kind != 1 || sprite == Player.current() || sprite == villageChief) && !BackgroundPainter.isOffScreen(sprite.x, sprite.y))
                    sprite.draw(g);
                continue;
            }
            if (objectIndex < LevelManager.mapObjects.length) {
                if (!BackgroundPainter.isOffScreen((LevelManager.mapObjects[objectIndex]).x, (LevelManager.mapObjects[objectIndex]).y))
                    (LevelManager.mapObjects[objectIndex]).draw(g);
                objectIndex++;
            }
        }
        if (LevelManager.mode == 4)
            for (int k = otherPlayers.size() - 1; k >= 0; k--) {
                Player player = (Player)otherPlayers.elementAt(k);
                if (player.state == 11 && !BackgroundPainter.isOffScreen(player.x, player.y))
                    player.draw(g);
            }
        if (LevelManager.mode == 4 && (Player.current()).state == 11)
            Player.current().draw(g);
    }

    public final void openTaskBoard() {
        screenState = 30;
        this.backImage = GameResources.dataArchive.load("hcBack");
        this.imageBottom = GameResources.dataArchive.load("hc0");
        this.imageLeft = GameResources.dataArchive.load("hc1");
        this.imageRight = GameResources.dataArchive.load("hc2");
        this.imageCenter = GameResources.dataArchive.load("hc3");
        leftCommand = new Command((byte)3, new ConfirmAction(this));
        rightCommand = new Command((byte)4, new TaskCancelAction(this));
        if (GameCanvas.touchMode)
            centerCommand = new Command((byte)1, new StartAction(this));
        selectedIndex = 0;
    }

    private void paintTaskBoard(Graphics g) {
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
        ScreenDrawer.drawSoftKeys(g, leftCommand, centerCommand, rightCommand);
    }

    private static void drawSlotPanel(Graphics g, int selected) {
        int y = GameScreen.originY + GameScreen.panelHeight - 9;
        if (GameScreen.screenState == 44) {
            TextRenderer.drawText(g, "\u0110.C\u1ed1ng hi\u1ebfn: " + GameScreen.contribution, GameScreen.panelX + 15, y - 15, 0, 0);
        } else {
            GameResources.moneySprite.drawFrame(0, GameScreen.panelX + 15, y + 1, 0, 36, g);
            TextRenderer.drawText(g, String.valueOf(GameScreen.amounts[0]), 1, GameScreen.panelX + 27, y - 10, 0);
            int rightX = GameScreen.panelX + GameScreen.panelWidth
                    - TextRenderer.font.stringWidth(String.valueOf(GameScreen.amounts[1])) - 27;
            GameResources.moneySprite.drawFrame(1, rightX, y + 1, 0, 36, g);
            TextRenderer.drawText(g, String.valueOf(GameScreen.amounts[1]), 0, rightX + 12, y - 10, 0);
        }
        if (null == items) {
            return;
        }
        if (currentTab == 0) {
            items[selected].drawDetails(g, GameScreen.panelX + 20, GameScreen.originY + 78);
        }
        g.setClip(0, GameScreen.originY + 142, GameScreen.screenWidth, 75);
        if (currentTab == 0) {
            g.translate(0, -Navigator.offset);
        }
        for (byte i = 0; i < items.length; ++i) {
            if (items[i] != null) {
                items[i].draw(g);
                if (currentTab == 0 && selected == i) {
                    ScreenDrawer.drawOutline(g, items[i].x, items[i].y, items[i].width, items[i].height);
                }
            }
        }
        // Marks the last slot while more slots can still be opened
        if (items.length != GameScreen.slotCount) {
            int last = items.length - 1;
            EffectDrawer.draw(g, 1133, items[last].x + items[last].width / 2, items[last].y + items[last].height / 2, 0, 3);
        }
    }

    private void drawStatsPanel(Graphics g) {
        ScreenDrawer.drawTopBanner(g, Player.current().name);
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
                itemCards[selectedIndex].drawDetails(g, GameScreen.panelX + 20, GameScreen.originY + 78);
            }
        }
        int tx = GameScreen.panelX + 93;
        int ty = GameScreen.originY + 20;
        TextRenderer.drawText(g, new StringBuffer(String.valueOf(GameResources.level)).append(": ").append(Player.current().level).toString(), tx, ty, 0, 0);
        ty += 13;
        TextRenderer.drawText(g, new StringBuffer(String.valueOf(GameResources.health)).append(": ").append(GameScreen.playerHealth).append("/").append(GameScreen.playerMaxHealth).toString(), tx, ty, 0, 0);
        ty += 13;
        TextRenderer.drawText(g,
                new StringBuffer(String.valueOf(GameResources.experience)).append(": ").append(BackgroundPainter.percent(GameScreen.playerExp, GameScreen.playerMaxExp)).append("%")
                        .toString(),
                tx, ty, 0, 0);
        ty += 13;
        TextRenderer.drawText(g, new StringBuffer(String.valueOf(GameResources.gender)).append(": ").append(GameResources.genderOptions[Player.current().gender]).toString(), tx, ty, 0, 0);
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
            GameScreen.painter.cards[GameScreen.selectedIndex].drawDetails(g, GameScreen.panelX + 20, GameScreen.originY + 78);
        }
        int tx = GameScreen.panelX + 110;
        int ty = GameScreen.originY + 20;
        TextRenderer.drawText(g, new StringBuffer(String.valueOf(GameResources.level)).append(": ").append(GameScreen.painter.player.level).toString(), tx, ty, 0, 0);
        ty += 13;
        TextRenderer.drawText(g, new StringBuffer(String.valueOf(GameResources.gender)).append(": ").append(GameResources.genderOptions[GameScreen.painter.player.gender]).toString(), tx, ty, 0,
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
        cameraX = cameraTargetX = targetX - centerX;
        cameraY = cameraTargetY = targetY - centerY2;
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
        firstVisibleColumn = cameraX / 24;
        gridX = firstVisibleColumn + visibleTilesX;
        if (firstVisibleColumn < 0) {
            firstVisibleColumn = 0;
        }
        if (gridX > LevelManager.columns) {
            gridX = LevelManager.columns;
        }
        firstVisibleRow = cameraY / 24;
        gridY = firstVisibleRow + visibleTilesY;
        if (firstVisibleRow < 0) {
            firstVisibleRow = 0;
        }
        if (gridY > LevelManager.rows) {
            gridY = LevelManager.rows;
        }
    }

    public static void moveCamera() {
        // Eases the camera towards its target in 1/16 pixel steps
        if (cameraX != cameraTargetX || cameraY != cameraTargetY) {
            GameScreen.velocityX = GameScreen.cameraTargetX - GameScreen.cameraX << 2;
            GameScreen.velocityY = GameScreen.cameraTargetY - GameScreen.cameraY << 2;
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
        GameScreen.firstVisibleColumn = GameScreen.cameraX / 24;
        GameScreen.gridX = GameScreen.firstVisibleColumn + GameScreen.visibleTilesX;
        if (GameScreen.firstVisibleColumn < 0) {
            GameScreen.firstVisibleColumn = 0;
        }
        if (GameScreen.gridX > LevelManager.columns) {
            GameScreen.gridX = LevelManager.columns;
        }
        GameScreen.firstVisibleRow = GameScreen.cameraY / 24;
        GameScreen.gridY = GameScreen.firstVisibleRow + GameScreen.visibleTilesY;
        if (GameScreen.firstVisibleRow < 0) {
            GameScreen.firstVisibleRow = 0;
        }
        if (GameScreen.gridY > LevelManager.rows) {
            GameScreen.gridY = LevelManager.rows;
        }
    }

    private void setupDialog() {
        GameScreen.savedIndex = 0;
        if (this.chatInput == null) {
            this.chatInput = new InputField("", 50, 0);
        }
        this.chatInput.width = GameScreen.screenWidth - 20;
        this.chatInput.height = 20;
        this.chatInput.x = GameScreen.centerX - this.chatInput.width / 2;
        this.chatInput.y = GameScreen.screenHeight - (this.chatInput.height << 1);
        this.chatInput.hint = GameResources.chatTabHint;
        this.chatInput.visible = true;
        chatInputVisible = true;
        if (activeList == null) {
            activeList = new Vector();
        }
        centerCommand = new Command((byte) 1, new AcceptAction(this));
        rightCommand = this.chatInput.command;
        leftCommand = new Command((byte) 3, new ChatCancelAction(this));
    }

    private void drawDialogButtons(Graphics g) {
        if (!chatInputVisible || this.chatInput == null) {
            return;
        }
        for (byte i = 0; i < GameResources.areaNames.length; ++i) {
            if (i == GameScreen.savedIndex) {
                ScreenDrawer.drawFilledRoundRect(g, i * 53, GameScreen.screenHeight - 70, 51, 15, 16777130, 13395524);
            } else {
                ScreenDrawer.drawDefaultBox(g, i * 53, GameScreen.screenHeight - 70, 51, 15);
            }
            TextRenderer.drawBoldText(g, GameResources.areaNames[i], 25 + i * 53, GameScreen.screenHeight - 62, ScreenDrawer.textColor, 3);
        }
        ScreenDrawer.drawDefaultBox(g, this.chatInput.x - 10, GameScreen.screenHeight - 55, this.chatInput.width + 20, 30);
        this.chatInput.paint(g);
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
        if (this.scrollX <= -(TextRenderer.font.stringWidth(GameScreen.activeList.elementAt(1).toString()) + TextRenderer.font.stringWidth(GameScreen.activeList.elementAt(0).toString()))) {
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
        TextRenderer.drawText(g, GameScreen.activeList.elementAt(1).toString(), this.scrollX + TextRenderer.boldFont.stringWidth(GameScreen.activeList.firstElement().toString()), 11, 0, 6);
    }

    private void openTabs(byte tab) {
        GameScreen.tabIndex = 0;
        currentTab = 0;
        screenState = 4;
        if (this.chatInput == null) {
            this.chatInput = new InputField("", 50, 0);
        }
        this.chatInput.width = GameScreen.panelWidth - 10;
        this.chatInput.height = 20;
        this.chatInput.x = GameScreen.panelX + 5;
        this.chatInput.y = GameScreen.originY + GameScreen.panelHeight - this.chatInput.height + 5;
        this.chatInput.hint = GameResources.chatTabHint;
        this.chatInput.visible = true;
        rightCommand = this.chatInput.command;
        centerCommand = new Command((byte) 1, new CloseAction(this));
        leftCommand = new Command((byte) 3, new BackAction(this));
        if (GameScreen.tabIndex == 0) {
            if (GameScreen.tabLists[0].size() > 0) {
                Navigator.setup(((OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.savedIndex)).lines, 15, ScreenDrawer.listHeight - 40);
            }
        } else {
            Navigator.setup(GameScreen.tabLists[GameScreen.tabIndex], 15, ScreenDrawer.listHeight - 20);
        }
        GameResources.chatNotice = null;
    }

    private static void selectTab(byte index) {
        GameScreen.savedIndex = index;
        final OrderQueue tab;
        (tab = (OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.savedIndex)).unread = false;
        final int width;
        // Tabs share 175 pixels; the selected one grows to fit its title
        if ((width = TextRenderer.boldFont.stringWidth(tab.title)) <= 175 / GameScreen.tabLists[0].size()) {
            for (byte i = 0; i < GameScreen.tabLists[0].size(); ++i) {
                ((OrderQueue) GameScreen.tabLists[0].elementAt(i)).tabWidth = 175 / GameScreen.tabLists[0].size();
            }
            return;
        }
        tab.tabWidth = width + 2;
        final int otherWidth = (175 - (width + 2)) / (GameScreen.tabLists[0].size() - 1);
        for (byte i = 0; i < GameScreen.tabLists[0].size(); ++i) {
            if (i != GameScreen.savedIndex) {
                ((OrderQueue) GameScreen.tabLists[0].elementAt(i)).tabWidth = otherWidth;
            }
        }
        ((OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.savedIndex)).tabWidth = 175 - otherWidth * (GameScreen.tabLists[0].size() - 1);
    }

    private void drawTabs(Graphics g) {
        final byte highlighted = (GameScreen.currentTab == 0) ? GameScreen.tabIndex : -1;
        ScreenDrawer.drawTopBanner(g, GameResources.chatTabs[GameScreen.tabIndex]);
        for (byte i = 0; i < 3; ++i) {
            g.drawImage(GameResources.markerImage, GameScreen.panelX + 15 + i * 29, GameScreen.originY + 22, 0);
            if (GameResources.chatSprite != null && (!GameScreen.groupDirty[i]
                    || (GameScreen.groupDirty[i] && GameCanvas.frameCount % 8 >= 4))) {
                GameResources.chatSprite.drawFrame(i, GameScreen.panelX + 15 + 12 + i * 29, GameScreen.originY + 22 + 12, 0, 3, g);
            }
            if (highlighted == i) {
                ScreenDrawer.drawOutline(g, GameScreen.panelX + 15 + i * 29, GameScreen.originY + 22, 24, 24);
            }
        }
        g.setColor(ScreenDrawer.frameColor);
        g.drawRoundRect(GameScreen.panelX + 15, GameScreen.originY + 49, GameScreen.panelWidth - 30, ScreenDrawer.listHeight - 7, 10, 10);
        if (this.chatInput != null) {
            this.chatInput.paint(g);
        }
        if (GameScreen.tabIndex == 0) {
            int tabX = GameScreen.panelX + 16;
            for (byte i = 0; i < GameScreen.tabLists[0].size(); ++i) {
                final OrderQueue tab = (OrderQueue) GameScreen.tabLists[0].elementAt(i);
                if (GameScreen.savedIndex == i) {
                    ScreenDrawer.drawFilledRoundRect(g, tabX, GameScreen.originY + 49, tab.tabWidth, 20, 16771236, ScreenDrawer.textColor);
                } else {
                    ScreenDrawer.drawFilledRoundRect(g, tabX, GameScreen.originY + 49, tab.tabWidth, 20, tab.unread ? 16361789 : ScreenDrawer.fillColor, ScreenDrawer.textColor);
                }
                if (TextRenderer.boldFont.stringWidth(tab.title) <= tab.tabWidth) {
                    TextRenderer.drawBoldText(g, tab.title, tabX + tab.tabWidth / 2, GameScreen.originY + 60, ScreenDrawer.textColor, 3);
                }
                tabX += tab.tabWidth;
            }
        }
        g.setClip(GameScreen.panelX + 15, GameScreen.originY + ((GameScreen.tabIndex == 0) ? 72 : 50), GameScreen.panelWidth - 30,
                ScreenDrawer.listHeight - ((GameScreen.tabIndex == 0) ? 40 : 17));
        g.translate(0, -Navigator.offset);
        if (GameScreen.tabIndex == 0 && GameScreen.tabLists[0].size() > 0) {
            final OrderQueue queue;
            final Vector lines = (queue = (OrderQueue) GameScreen.tabLists[0].elementAt(GameScreen.savedIndex)).lines;
            for (byte i = 0; i < queue.lines.size(); ++i) {
                TextRenderer.drawText(g, lines.elementAt(i).toString(), GameScreen.panelX + 18, GameScreen.originY + 72 + i * 15, 0, 0);
            }
        } else {
            for (byte i = 0; i < GameScreen.tabLists[GameScreen.tabIndex].size(); ++i) {
                TextRenderer.drawText(g, GameScreen.tabLists[GameScreen.tabIndex].elementAt(i).toString(), GameScreen.panelX + 18, GameScreen.originY + 50 + i * 15, 0,
                        0);
            }
        }
    }

    public final void openChangePassword() {
        GameScreen.screenState = 45;
        this.bottomPanelA = new InputField();
        this.bottomPanelA.setInputMode((byte) 1);
        this.bottomPanelA.width = 80;
        this.bottomPanelA.height = 20;
        this.bottomPanelA.hint = GameResources.password;
        this.bottomPanelA.visible = true;
        this.bottomPanelA.x = GameScreen.centerX - this.bottomPanelA.width / 2;
        this.bottomPanelA.y = GameScreen.centerY2 - 15;
        rightCommand = this.bottomPanelA.command;
        centerCommand = new Command((byte) 1, new NextAction(this));
        leftCommand = new Command((byte) 3, new PrevAction(this));
        this.bottomBar = new InputField();
        this.bottomBar.width = 80;
        this.bottomBar.height = 20;
        this.bottomBar.hint = GameResources.newPassword;
        this.bottomBar.visible = false;
        this.bottomBar.x = this.bottomPanelA.x;
        this.bottomBar.y = GameScreen.centerY2 + 15;
        this.bottomBar.setInputMode((byte) 1);
    }

    private boolean tryAddSlot() {
        if (selectedIndex != items.length - 1 || items.length >= slotCount) {
            return false;
        }
        leftCommand = null;
        centerCommand = new Command((byte) 1, new ExpandAction(this));
        return true;
    }

    private void handleBagInput() {
        if (items == null || items.length == 0) {
            return;
        }

        int i;
        if (GameCanvas.touchMode && GameCanvas.isInside(panelX, originY, panelWidth, panelHeight)) {
            for (i = items.length - 1; i >= 0; --i) {
                if (GameCanvas.isInside(items[i].x, items[i].y, items[i].width, items[i].height)) {
                    if (selectedIndex != i) {
                        selectedIndex = i;
                    } else if (centerCommand != null && GameScreen.levelId == 100) {
                        centerCommand.action.execute();
                    }
                    if (currentTab != 0) {
                        currentTab = 0;
                        scrollToRow(items.length, 3);
                    }
                    break;
                }
            }

            for (i = itemCards.length - 1; i >= 0; --i) {
                if (GameCanvas.isInside(itemCards[i].x, itemCards[i].y, itemCards[i].width, itemCards[i].height)) {
                    if (selectedIndex != i) {
                        selectedIndex = i;
                    } else if (centerCommand != null) {
                        centerCommand.action.execute();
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

            moveGridCursor(items.length);
            if (tryAddSlot()) {
                return;
            }

            leftCommand = null;
            if (items[GameScreen.selectedIndex].id != -1) {
                if (items[GameScreen.selectedIndex].kind == 0 && ((ItemCard) items[GameScreen.selectedIndex]).expiry <= 16
                        && ((ItemCard) items[GameScreen.selectedIndex]).expiry >= 0
                        || items[GameScreen.selectedIndex].kind == 4 && ((PurchaseItemCell) items[GameScreen.selectedIndex]).expiry <= 16
                        && ((PurchaseItemCell) items[GameScreen.selectedIndex]).expiry >= 0) {
                    leftCommand = new Command((byte) 0, new UseItemAction(this));
                } else {
                    leftCommand = new Command((byte) 2, new OpenStoryCommand(this));
                }
            }

            centerCommand = null;
            if (items[GameScreen.selectedIndex].kind == 4) {
                if (((PurchaseItemCell) items[GameScreen.selectedIndex]).rank == 6) {
                    centerCommand = new Command((byte) 100, new BuyItemAction(this));
                } else if (((PurchaseItemCell) items[GameScreen.selectedIndex]).rank == 7) {
                    centerCommand = new Command((byte) 101, new PlantAction(this));
                }
            }

            if (items[GameScreen.selectedIndex].kind == 6 || items[GameScreen.selectedIndex].kind == 3
                    || items[GameScreen.selectedIndex].kind == 2
                    || items[GameScreen.selectedIndex].kind == 4
                    && (((PurchaseItemCell) items[GameScreen.selectedIndex]).rank == 4
                    || ((PurchaseItemCell) items[GameScreen.selectedIndex]).rank == 9)) {
                centerCommand = new Command((byte) 1, new ExitGameCommand(this));
                return;
            }

            if (items[GameScreen.selectedIndex].kind != 0
                    || ((ItemCard) items[GameScreen.selectedIndex]).expiry == 0) {
                return;
            }

            centerCommand = new Command((byte) 1, new ExitGameAltCommand(this));
            return;
        } else if (currentTab == 1) {
            leftCommand = null;
            centerCommand = null;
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
                    scrollToRow(items.length, 3);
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
                    scrollToRow(items.length, 3);
                }
            }

            if (GameScreen.selectedIndex == 3 && GameScreen.itemCards[3].id != -1) {
                centerCommand = new Command((byte) 2, new ReturnCommand(this));
            } else {
                centerCommand = null;
            }

            if (GameScreen.itemCards[GameScreen.selectedIndex].expiry >= 0
                    && GameScreen.itemCards[GameScreen.selectedIndex].expiry <= 16) {
                leftCommand = new Command(GameResources.unequipLabel, new UnequipAction(this));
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
                    if (GameScreen.nightMode) {
                        GameResources.tileMapImage = Image.createImage(GameResources.tileMap);
                        GameResources.waterSprite.image = Image.createImage(GameResources.waterImage);
                        GameResources.soilSprite.image = Image.createImage(GameResources.soilImage);
                    }
                    GameScreen.nightMode = false;
                    if (GameResources.nightImage != null) {
                        GameResources.nightImage = null;
                    }
                } else {
                    if (!GameScreen.nightMode) {
                        try {
                            GameResources.tileMapImage = BackgroundPainter.toNightImage(GameResources.tileMap);
                            GameResources.waterSprite.image = BackgroundPainter.toNightImage(GameResources.waterImage);
                            GameResources.soilSprite.image = BackgroundPainter.toNightImage(GameResources.soilImage);
                        } catch (Exception ex) {
                        }
                    }
                    GameScreen.nightMode = true;
                    if (GameResources.nightImage == null) {
                        GameResources.nightImage = GameResources.dataArchive.load("den");
                    }
                }
                if (GameScreen.clockHour == 12 && GameScreen.decorations != null
                        && GameScreen.decorations.length > 0) {
                    Decoration.needsRefresh = true;
                }
            }
            if (GameScreen.playerHealth < GameScreen.playerMaxHealth && ++GameScreen.healthRegenProgress >= GameScreen.healthRegenMinutes) {
                ++GameScreen.playerHealth;
                GameScreen.healthRegenProgress = 0;
            }
            if (GameScreen.shopRefreshCountdown > 0 && --GameScreen.shopRefreshCountdown == 0 && GameScreen.screenState == 13) {
                NetworkClient.getInstance().close(true);
                GameCanvas.restart();
            }
            if (GameScreen.giftCountdown > 0 && --GameScreen.giftCountdown == 0) {
                NetworkClient.getInstance().send(-11, 25);
            }
            if (Player.current().heldBoss != null) {
                Player.current().heldBoss.tick();
                final Boss held;
                if (!(held = Player.current().heldBoss).finished && !held.cancelled) {
                    if (held.seconds != 0 || held.minutes != 0) {
                        if (held.seconds >= 0) {
                            --held.seconds;
                            if (held.seconds <= 0) {
                                held.seconds = 0;
                                if (held.minutes > 0) {
                                    --held.minutes;
                                    held.seconds = 60;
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

    public static Player findPlayerById(int id) {
        if (id == Player.current().id) {
            return Player.current();
        }
        byte i = 0;
        while (true) {
            if (i >= otherPlayers.size()) {
                break;
            } else if (((Player) otherPlayers.elementAt(i)).id == id) {
                return (Player) otherPlayers.elementAt(i);
            } else {
                i++;
            }
        }
        return null;
    }

    public final void refreshCursor() {
        selectedPlot = -1;
        toolbarEntries.removeAllElements();
        if (LevelManager.mode == 0 || LevelManager.mode == 6 || LevelManager.mode == 7 || LevelManager.mode == 9) {
            if (levelId == 100) {
                if (LevelManager.mode == 7 || LevelManager.mode == 8 || LevelManager.mode == 9) {
                    leftCommand = new Command((byte) 3, new OptionsCommand(this));
                } else {
                    if (currentWorldId == Player.current().id) {
                        leftCommand = homeCommand;
                    } else {
                        leftCommand = new Command((byte) 7, new RetryCommand(this));
                    }
                }
                rightCommand = nextTargetCommand;
            } else {
                rightCommand = leftCommand = null;
            }

            System.gc();
            switch (Player.current().direction) {
                case -1: {
                    if (LevelManager.tileAt(Player.current().x + 12, Player.current().y) == 29) {
                        buildTileMenu(findPlotAt(Player.current().x + 12, Player.current().y));
                        return;
                    }
                }
                break;
                case 0: {
                    if (LevelManager.tileAt(Player.current().x - 12, Player.current().y) == 29) {
                        buildTileMenu(findPlotAt(Player.current().x - 12, Player.current().y));
                        return;
                    }
                }
                break;
                case 1: {
                    if (LevelManager.tileAt(Player.current().x, Player.current().y - 12) == 29) {
                        buildTileMenu(findPlotAt(Player.current().x, Player.current().y - 12));
                        return;
                    }
                }
                break;
                case 2: {
                    if (LevelManager.tileAt(Player.current().x, Player.current().y + 12) == 29) {
                        buildTileMenu(findPlotAt(Player.current().x, Player.current().y + 12));
                    }
                }
            }
        }
    }

    private static Plot findPlotAt(int x, int y) {
        int length = LevelManager.plots.length;
        int cellX = LevelManager.toCell(x);
        int cellY = LevelManager.toCell(y);

        for (byte i = 0; i < length; i++) {
            if (cellX == LevelManager.plots[i].cellX && cellY == LevelManager.plots[i].cellY) {
                if (LevelManager.plots[i].parentIndex != -1) {
                    selectedPlot = LevelManager.plots[i].parentIndex;
                    return LevelManager.plots[selectedPlot];
                }

                selectedPlot = i;
                return LevelManager.plots[i];
            }
        }

        return null;
    }

    public final void buildMenu() {
        toolbarIndex = 0;
        toolbarEntries = new Vector();

        if (menuEnabled[0] != -1) {
            toolbarEntries.addElement(new CommandEntry((byte) 16, new FirstOptionAction(this)));
        }

        if (menuEnabled[1] != -1) {
            toolbarEntries.addElement(new CommandEntry((byte) 17, new SecondOptionAction(this)));
        }

        if (menuEnabled[2] != -1) {
            toolbarEntries.addElement(new CommandEntry((byte) 18, new ThirdOptionAction(this)));
        }

        layoutMenu();
    }

    public final void buildPlotMenu(Actor actor) {
        toolbarIndex = 0;
        toolbarEntries = new Vector();

        if (actor.slot == -1) {
            return;
        }

        if (LevelManager.mode != 0 || currentWorldId == Player.current().id) {
            if ((actor.state == 3)) {
                toolbarEntries.addElement(new CommandEntry((byte) 8, new ActorReadyAction(this, actor)));
            } else if (actor.hungerState == 1) {
                toolbarEntries.addElement(new CommandEntry((byte) 9, new ActorStatusAction(this, actor)));
            } else if (actor.type == 3) {
                toolbarEntries.addElement(new CommandEntry((byte) 4, new ActorKindAction(this, actor)));
            }

            if (actor.phase == 0) {
                toolbarEntries.addElement(new CommandEntry((byte) 10, new ActorStartAction(this, actor)));
                if (actor.type == 1 && toolbarEntries.size() == 1) {
                    toolbarEntries.addElement(new CommandEntry((byte) 13, new ActorFollowUpAction(this, actor)));
                }
            } else {
                toolbarEntries.addElement(new CommandEntry((byte) 11, new ActorStopAction(this, actor)));
            }

            if (!(actor.state == 3) && actor.hungerState != 1 && (actor.type == 0 || actor.type == 1 || actor.type == 2)) {
                toolbarEntries.addElement(new CommandEntry((byte) 15, new ActorTendAction(this, actor)));
            }

            toolbarEntries.addElement(new CommandEntry((byte) 12, new ActorDetailAction(this, actor)));
            toolbarEntries.addElement(new CommandEntry((byte) 14, new ActorRemoveAction(this, actor)));
            layoutMenu();
        } else {
            // visiting another player's world
            if ((actor.state == 3)) {
                toolbarEntries.addElement(new CommandEntry((byte) 8, new ActorReadyAction(this, actor)));
            }
            if (actor.hungerState == 1) {
                toolbarEntries.addElement(new CommandEntry((byte) 9, new ActorStatusAction(this, actor)));
            }
            if (actor.phase == 0) {
                toolbarEntries.addElement(new CommandEntry((byte) 10, new ActorStartAction(this, actor)));
            } else {
                toolbarEntries.addElement(new CommandEntry((byte) 11, new ActorStopAction(this, actor)));
            }
            layoutMenu();
        }
    }

    // a wild animal: the battle; an own caught one, or the one held: take it along or put it back (-36 2)
    public final void buildBossMenu(Boss creature) {
        toolbarIndex = 0;
        toolbarEntries = new Vector();
        if (wildAnimals != null && wildAnimals.contains(creature)) {
            toolbarEntries.addElement(new CommandEntry((byte) 4, new SlotSetupOpenAction(this)));
        } else if (indexOfRecord(creature) != 100) {
            toolbarEntries.addElement(new CommandEntry((byte) 13, new SendPointsAction(creature, creature)));
        }
        layoutMenu();
    }

    private static boolean canSendAction() {
        if (LevelManager.mode == 0 || LevelManager.mode == 6) {
            return true;
        }

        if (Player.current().guildRank == 2) {
            return true;
        }

        return false;
    }

    private void buildTileMenu(Plot tile) {
        if ((LevelManager.mode != 0 && LevelManager.mode != 6) || currentWorldId == Player.current().id) {
            toolbarIndex = 0;
            if (tile == null) {
                return;
            }
            if (tile.soilState == 0) {
                toolbarEntries.addElement(btnPlowCrop);
            } else if (tile.crop.typeId > -1 && tile.crop.stage == 4) {
                toolbarEntries.addElement(btnHarvestCrop);
                if (canSendAction()) {
                    if (Crop.kinds[tile.crop.typeId] == 0) {
                        toolbarEntries.addElement(btnRemoveCrop);
                    } else {
                        toolbarEntries.addElement(btnRemoveTree);
                    }
                }
            } else if (tile.dry) {
                toolbarEntries.addElement(btnWater);
                if (tile.crop.typeId > -1) {
                    switch (tile.crop.stage) {
                        case 0:
                            toolbarEntries.addElement(btnPlowCrop);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            if (canSendAction()) {
                                if (Crop.kinds[tile.crop.typeId] == 0) {
                                    toolbarEntries.addElement(btnRemoveCrop);
                                } else {
                                    toolbarEntries.addElement(btnRemoveTree);
                                }
                            }
                            break;
                    }
                    toolbarEntries.addElement(btnRipen);
                }
            } else if (tile.crop.typeId == -1) {
                toolbarEntries.addElement(btnPlant);
            } else {
                if (!tile.crop.boosted) {
                    toolbarEntries.addElement(btnFertilize);
                }
                switch (tile.crop.stage) {
                    case 0:
                        toolbarEntries.addElement(btnPlowCrop);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (canSendAction()) {
                            if (Crop.kinds[tile.crop.typeId] == 0) {
                                toolbarEntries.addElement(btnRemoveCrop);
                            } else {
                                toolbarEntries.addElement(btnRemoveTree);
                            }
                        }
                        break;
                }
                toolbarEntries.addElement(btnRipen);
            }
            layoutMenu();
        } else {
            toolbarIndex = 0;
            if (tile != null) {
                if (tile.soilState == 1) {
                    if (tile.dry) {
                        toolbarEntries.addElement(btnWater);
                        if (tile.crop.typeId > -1 && tile.crop.stage != 4 && !tile.crop.boosted) {
                            toolbarEntries.addElement(btnFertilize);
                        }
                    } else if (tile.crop.typeId > -1 && tile.crop.stage != 4 && !tile.crop.boosted) {
                        toolbarEntries.addElement(btnFertilize);
                    }
                }

                layoutMenu();
            }
        }
    }

    private void handleTouchInput() {
        if (toolbarEntries.size() == 0 || Player.current().state != 8) {
            return;
        }

        if (GameCanvas.pointerDown) {
            CommandEntry entry;

            for (byte i = 0; i < toolbarEntries.size(); i++) {
                entry = (CommandEntry) toolbarEntries.elementAt(i);
                if (GameCanvas.isPressedIn(entry.index, clipTop - 6, 24, 30)) {
                    if (toolbarIndex == i) {
                        entry.callback.execute();
                    } else {
                        toolbarIndex = i;
                    }
                    break;
                }
            }
        }

        if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
            GameCanvas.keyPressed[GameCanvas.keyFire] = false;
            ((CommandEntry) toolbarEntries.elementAt(toolbarIndex)).callback.execute();
        }
    }

    public final void openProfile() {
        screenState = 28;
        rightCommand = new Command((byte) 3, new ExitAction(this));
        selectedIndex = 0;
        leftCommand = null;
        centerCommand = null;
    }

    final void openBag() {
        screenState = 0;
        rightCommand = new Command((byte) 3, new ReloadAction(this));
        selectedIndex = 0;
        leftCommand = null;
        centerCommand = null;
        currentTab = 0;
        selectedIndex = 0;
        scrollToRow(items.length, 3);
    }

    final void openFertilizerList() {
        if (lacksHealth(1)) {
            return;
        }
        entries.removeAllElements();
        for (byte i = 0; i < items.length; i++) {
            if (items[i].kind == 4) {
                PurchaseItemCell cell = new PurchaseItemCell((PurchaseItemCell) items[i]);
                if (cell.rank == 0) {
                    cell.slot = i;
                    cell.place(7, panelX + 16, originY + 30, entries.size());
                    entries.addElement(cell);
                }
            }
        }

        if (entries == null || entries.size() == 0) {
            GameCanvas.showMessage(GameResources.noFertilizerMessage);
            return;
        }

        if (fertilizerCursor >= entries.size()) {
            fertilizerCursor = entries.size() - 1;
        }

        if (entries.size() == 1) {
            PurchaseItemCell cell = (PurchaseItemCell) entries.firstElement();
            applyFertilizer();
            if (cell.count == 1) {
                entries.removeElement(cell);
            } else {
                cell.count--;
            }
            return;
        }

        Navigator.setup(entries.size() / 7 + (entries.size() % 7 > 0 ? 1 : 0), 25, 125);
        screenState = 3;
        rightCommand = new Command((byte) 3, new NetworkClientAction(this));
        leftCommand = null;
        centerCommand = new Command((byte) 1, new ArrangeAction(this));
    }

    static boolean canPlantGrid() {
        if (LevelManager.plots != null && LevelManager.plots.length != 0) {
            // the eight cells around the selected one, in rows six cells wide
            int[] neighbours = {selectedPlot - 7, selectedPlot - 6, selectedPlot - 5, selectedPlot - 1, selectedPlot + 1, selectedPlot + 5, selectedPlot + 6, selectedPlot + 7};
            int length = LevelManager.plots.length;
            for (byte i = 0; i < neighbours.length; i++) {
                if (neighbours[i] < 0 || neighbours[i] >= length || LevelManager.plots[neighbours[i]].soilState == 0
                        || LevelManager.plots[neighbours[i]].dry || LevelManager.plots[neighbours[i]].crop.typeId > -1
                        || LevelManager.plots[neighbours[i]].parentIndex > -1) {
                    return false;
                }
            }
            // the cells below must really be on the next row, not wrapped around
            if (LevelManager.plots[selectedPlot].cellY != LevelManager.plots[selectedPlot + 5].cellY - 24) {
                return false;
            }
            for (byte i = 0; i < neighbours.length; i++) {
                LevelManager.plots[neighbours[i]].parentIndex = selectedPlot;
            }
            LevelManager.plots[selectedPlot].parentIndex = selectedPlot;
            return true;
        }
        return false;
    }

    final void openSeedList() {
        short plantSeason = currentSeason;
        if (LevelManager.mode == 6 || LevelManager.mode == 9) {
            plantSeason = LevelManager.zone.season;
        }

        entries.removeAllElements();

        for (byte i = 0; i < items.length; i++) {
            if (items[i].kind == 1) {
                SeedItem seed = new SeedItem((SeedItem) items[i]);
                if (seed.requiredLevel <= Player.current().level && (seed.season == plantSeason || seed.season == 4 || seed.plantKind == 1)) {
                    seed.slot = i;
                    seed.place(7, panelX + 16, originY + 30, entries.size());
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
            if (lacksHealth(seed.cost)) {
                return;
            }

            if (seed.plantKind == 1 && !canPlantGrid()) {
                GameCanvas.showMessage("Bạn cần 3x3 ô đất trống đã tưới nước để trồng cây ăn quả và bạn phải gieo hạt giống vào ô chính giữa");
                return;
            }

            plantSeed();
            if (seed.count == 1) {
                entries.removeElement(seed);
            } else {
                seed.count--;
            }

            return;
        }

        Navigator.setup(entries.size() / 7 + (entries.size() % 7 > 0 ? 1 : 0), 25, 125);
        screenState = 1;
        rightCommand = new Command((byte) 3, new PlantMenuAction(this));
        leftCommand = null;
        centerCommand = new Command((byte) 1, new PlantMenuBackAction(this));
    }

    private void drawFertilizerList(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, GameResources.chooseFertilizer);
        if (entries != null && entries.size() != 0) {
            PurchaseItemCell selected = (PurchaseItemCell) entries.elementAt(fertilizerCursor);
            selected.drawDetails(graphics, panelX + 16, originY + 30 + 125 + 10);
            graphics.setColor(ScreenDrawer.frameColor);
            graphics.drawRect(panelX + 16, originY + 30 + 125 + 5, panelWidth - 32, 0);
            graphics.setClip(0, originY + 30, screenWidth, 125);
            graphics.translate(0, -Navigator.offset);
            for (byte i = 0; i < entries.size(); i++) {
                PurchaseItemCell cell = (PurchaseItemCell) entries.elementAt(i);
                cell.draw(graphics);
                if (fertilizerCursor == i) {
                    ScreenDrawer.drawOutline(graphics, cell.x, cell.y, cell.width, cell.height);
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
            Navigator.focus(selectedIndex / 7);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
            if (--selectedIndex < 0) {
                selectedIndex = count - 1;
            }
            Navigator.focus(selectedIndex / 7);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            // from the top row jump to the same column in the last row
            if (selectedIndex - 7 >= 0 || (selectedIndex += count / 7 * 7) >= count) {
                selectedIndex -= 7;
            }
            Navigator.focus(selectedIndex / 7);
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
            Navigator.focus(selectedIndex / 7);
        }
    }

    private void drawSeedList(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, GameResources.chooseSeed);
        if (entries != null && entries.size() != 0) {
            SeedItem selected = (SeedItem) entries.elementAt(plantCursor);
            selected.drawDetails(graphics, panelX + 16, originY + 30 + 125 + 10);
            graphics.setColor(ScreenDrawer.frameColor);
            graphics.drawRect(panelX + 16, originY + 30 + 125 + 5, panelWidth - 32, 0);
            graphics.setClip(0, originY + 30, screenWidth, 125);
            graphics.translate(0, -Navigator.offset);
            for (byte i = 0; i < entries.size(); i++) {
                SeedItem seed = (SeedItem) entries.elementAt(i);
                seed.draw(graphics);
                if (plantCursor == i) {
                    ScreenDrawer.drawOutline(graphics, seed.x, seed.y, seed.width, seed.height);
                }
            }
        }
    }

    public final void clearExtraItems() {
        extraItems = null;
        closeScreen();
    }

    public final void openGiftChest() {
        screenState = 2;
        currentTab = 1;
        selectedIndex = 0;

        rightCommand = new Command((byte) 3, new GiftMenuCloseAction(this));
        leftCommand = null;
        centerCommand = null;

        if (extraItems == null || extraItems.length == 0) {
            return;
        }

        if (extraItems[0].kind == 2) {
            leftCommand = new Command((byte) 8, new GiftAcceptAction(this));
        }

        centerCommand = new Command((byte) 1, new GiftSelectAction(this));
        scrollToRow(extraItems.length, 2);

        int startX = panelX + 16;
        int startY = originY + 25;
        int itemIdx = 0;

        for (byte row = 0; row < 5; row++) {
            for (byte col = 0; col < 7; col++) {
                extraItems[itemIdx].x = startX + col * 24 + col;
                extraItems[itemIdx].y = startY + row * 24 + row;
                itemIdx++;
                if (itemIdx == extraItems.length) {
                    return;
                }
            }
        }
    }

    final void buySelected() {
        if (extraItems[selectedIndex].kind == 4) {
            PurchaseItemCell cell = (PurchaseItemCell) extraItems[selectedIndex];
            if (cell.id == 10 || cell.id == 11 || cell.id == 12 || cell.id == 4) {
                NetworkClient.getInstance().buyListItem(extraItems[selectedIndex].id, extraItems[selectedIndex].kind, 1);
                GameCanvas.showLoading();
                return;
            }
        }

        dialogOpen = true;

        quantityInput = new InputField();
        quantityInput.width = 30;
        quantityInput.height = 20;
        quantityInput.x = panelX + 20;
        quantityInput.y = centerY2;
        quantityInput.setText("1");
        quantityInput.focused = true;
        quantityInput.setAlignment((byte) 1);
        quantityInput.setFont(3);
        quantityInput.setInputMode((byte) 1);

        leftCommand = new Command((byte) 3, new ResetStateAction(this));
        rightCommand = quantityInput.command;
        centerCommand = new Command((byte) 1, new SetQuantityAction(this));
    }

    final void showQuantityDialog() {
        dialogOpen = true;

        quantityInput = new InputField();
        quantityInput.width = 70;
        quantityInput.height = 20;
        quantityInput.x = centerX - 5;
        quantityInput.y = centerY2 - 24;
        quantityInput.setText(items[selectedIndex].count + "");
        quantityInput.setAlignment((byte) 1);
        quantityInput.setFont(3);
        quantityInput.setInputMode((byte) 1);

        priceInput = new InputField();
        priceInput.width = 70;
        priceInput.height = 20;
        priceInput.x = centerX - 5;
        priceInput.y = centerY2 + 2;
        priceInput.setAlignment((byte) 1);
        priceInput.setFont(9);
        priceInput.setInputMode((byte) 1);

        if (items[selectedIndex].count == 1) {
            priceInput.focused = true;
            quantityInput.focused = false;
        } else {
            quantityInput.focused = true;
            priceInput.focused = false;
        }

        leftCommand = new Command((byte) 3, new OpenSubMenuAction(this));
        rightCommand = quantityInput.command;
        centerCommand = new Command((byte) 1, new TradeSubmitAction(this));
    }

    final void sellOneDialog() {
        if (items[selectedIndex].count == 1) {
            NetworkClient.getInstance().sellItem(selectedIndex, 1);
            return;
        }

        dialogOpen = true;

        quantityInput = new InputField();
        quantityInput.width = 50;
        quantityInput.height = 20;
        quantityInput.x = centerX - 25;
        quantityInput.y = centerY2;
        quantityInput.setText(items[selectedIndex].count + "");
        quantityInput.focused = true;
        quantityInput.setAlignment((byte) 1);
        quantityInput.setFont(3);
        quantityInput.setInputMode((byte) 1);

        leftCommand = new Command((byte) 3, new OpenMainMenuAction(this));
        rightCommand = quantityInput.command;
        centerCommand = new Command((byte) 1, new QuantityBuyAction(this));
    }

    public final void storeStackDialog() {
        if (items[selectedIndex].count == 1) {
            NetworkClient.getInstance().tradeItem(1, selectedIndex, 1);
            return;
        }

        dialogOpen = true;

        quantityInput = new InputField();
        quantityInput.width = 50;
        quantityInput.height = 20;
        quantityInput.x = centerX - quantityInput.width / 2;
        quantityInput.y = centerY2;
        quantityInput.setText(items[selectedIndex].count + "");
        quantityInput.focused = true;
        quantityInput.setAlignment((byte) 1);
        quantityInput.setFont(3);
        quantityInput.setInputMode((byte) 1);

        leftCommand = new Command((byte) 3, new PurchaseSetupAction(this));
        rightCommand = quantityInput.command;
        centerCommand = new Command((byte) 1, new QuantityConfirmAction(this));
    }

    public final void takeStackDialog() {
        if (storageItems[selectedIndex].count == 1) {
            NetworkClient.getInstance().tradeItem(0, selectedIndex, 1);
            return;
        }

        dialogOpen = true;

        quantityInput = new InputField();
        quantityInput.width = 50;
        quantityInput.height = 20;
        quantityInput.x = centerX - quantityInput.width / 2;
        quantityInput.y = centerY2;
        quantityInput.setText(storageItems[selectedIndex].count + "");
        quantityInput.focused = true;
        quantityInput.setAlignment((byte) 1);
        quantityInput.setFont(3);
        quantityInput.setInputMode((byte) 1);

        leftCommand = new Command((byte) 3, new ButtonSetupAction(this));
        rightCommand = quantityInput.command;
        centerCommand = new Command((byte) 1, new StackBuyConfirmAction(this));
    }

    public final void takeFamilyItemDialog() {
        if (storageItems[selectedIndex].count == 1) {
            NetworkClient.getInstance().transferItem(3, entryIds[selectedIndex], 1);
            return;
        }

        dialogOpen = true;

        quantityInput = new InputField();
        quantityInput.width = 50;
        quantityInput.height = 20;
        quantityInput.x = centerX - quantityInput.width / 2;
        quantityInput.y = centerY2;
        quantityInput.setText(storageItems[selectedIndex].count + "");
        quantityInput.focused = true;
        quantityInput.setAlignment((byte) 1);
        quantityInput.setFont(3);
        quantityInput.setInputMode((byte) 1);

        leftCommand = new Command((byte) 3, new SellItemCancelAction(this));
        rightCommand = quantityInput.command;
        centerCommand = new Command((byte) 1, new SellItemConfirmAction(this));
    }

    public final void putItemDialog() {
        if (items[selectedIndex].count == 1) {
            NetworkClient.getInstance().transferItem(2, selectedIndex, 1);
            GameCanvas.showLoading();
            return;
        }

        dialogOpen = true;

        quantityInput = new InputField();
        quantityInput.width = 50;
        quantityInput.height = 20;
        quantityInput.x = centerX - quantityInput.width / 2;
        quantityInput.y = centerY2;
        quantityInput.setText(items[selectedIndex].count + "");
        quantityInput.focused = true;
        quantityInput.setAlignment((byte) 1);
        quantityInput.setFont(3);
        quantityInput.setInputMode((byte) 1);

        leftCommand = new Command((byte) 3, new UseItemCancelAction(this));
        rightCommand = quantityInput.command;
        centerCommand = new Command((byte) 1, new UseItemConfirmAction(this));
    }

    private void paintShopList(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, currentText);
        if (extraItems != null && extraItems.length != 0) {
            if (currentTab == 1) {
                extraItems[selectedIndex].drawDetails(graphics, panelX + 20, originY + 78);
            }
            BackgroundPainter.resetClip(graphics);
            graphics.setClip(0, originY + 25, screenWidth, 50);
            if (currentTab == 1) {
                graphics.translate(0, -Navigator.offset);
            }
            for (byte index = 0; index < extraItems.length; index++) {
                extraItems[index].draw(graphics);
                if (currentTab == 1 && selectedIndex == index) {
                    ScreenDrawer.drawOutline(graphics, extraItems[index].x, extraItems[index].y, extraItems[index].width, extraItems[index].height);
                }
            }
            BackgroundPainter.resetClip(graphics);
            drawSlotPanel(graphics, selectedIndex);
            if (!dialogOpen) {
                return;
            }
            drawQuantityPanel(graphics, currentTab == 1 ? extraItems[selectedIndex].price : 0, currentTab == 1 ? extraItems[selectedIndex].currency : -1);
            return;
        }
    }

    private void drawQuantityPanel(Graphics graphics, int price, int currency) {
        BackgroundPainter.resetClip(graphics);
        ScreenDrawer.drawDefaultBox(graphics, panelX + 12, centerY2 - 42, panelWidth - 24, 60);
        TextRenderer.drawBoldText(graphics, "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng", centerX, centerY2 - 25, 0, 3);
        if (currency != -1) {
            int textX = quantityInput.x + quantityInput.width + 5;
            TextRenderer.drawBoldText(graphics, new StringBuffer("X ").append(price).append(" = ").toString(), textX, quantityInput.y, 0, 6);
            if (quantityInput.getText().trim().compareTo("") != 0) {
                int totalX = textX + TextRenderer.font.stringWidth(new StringBuffer("X ").append(price).append(" = ").toString());
                int total = Integer.parseInt(quantityInput.getText()) * price;
                TextRenderer.drawBoldText(graphics, String.valueOf(total), totalX, quantityInput.y, total > amounts[currency] ? ScreenDrawer.warningColor : 0, 6);
                int iconX = totalX + TextRenderer.font.stringWidth(new StringBuffer(String.valueOf(total)).append(" ").toString());
                GameResources.moneySprite.drawFrame(currency, iconX, quantityInput.y, 0, 6, graphics);
            }
        }
        quantityInput.paint(graphics);
    }

    public final void showItemList(int listId, int area) {
        currentTab = (byte) area;
        selectedIndex = 0;
        screenState = 7;
        tabIndex = 0;
        rightCommand = new Command((byte) 3, new ItemListCloseAction(this));
        leftCommand = null;
        centerCommand = null;
    }

    private void updateTabbedList() {
        if (GameCanvas.pointerDown) {
            byte previousTab = tabIndex;
            selectTabAt(2);
            if (previousTab != tabIndex) {
                NetworkClient.getInstance().requestTab(tabIndex + currentTab);
            }
            int offsetY = 0;
            for (byte index = 0; index < entries.size(); index++) {
                GuideEntry entry = (GuideEntry) entries.elementAt(index);
                if (GameCanvas.isInside(panelX + 16, originY + 50 + offsetY, panelWidth, entry.lines.length * 15)) {
                    selectedIndex = index;
                    Navigator.focus(index);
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
            NetworkClient.getInstance().requestTab(tabIndex + currentTab);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
            if (++tabIndex > 1) {
                tabIndex = 0;
            }
            NetworkClient.getInstance().requestTab(tabIndex + currentTab);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            if (--selectedIndex < 0) {
                selectedIndex = 0;
            }
            Navigator.focus(selectedIndex);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            if (++selectedIndex >= entries.size()) {
                selectedIndex = entries.size() - 1;
            }
            Navigator.focus(selectedIndex);
        }
    }

    private void paintTabbedList(Graphics graphics) {
        if (currentTab == 0) {
            ScreenDrawer.drawSlotRow(graphics, 2, GameResources.primaryTabNames[tabIndex], ScreenDrawer.listHeight, tabIndex, GameResources.diarySprite);
        } else if (currentTab == 2) {
            ScreenDrawer.drawSlotRow(graphics, 2, GameResources.familyDiaryTabs[tabIndex], ScreenDrawer.listHeight, tabIndex, GameResources.diarySprite);
        }
        graphics.setClip(panelX + 15, originY + 49, panelWidth - 30, ScreenDrawer.listHeight);
        if (entries.size() == 0) {
            return;
        }
        graphics.translate(0, -Navigator.offset);
        int offsetY = 0;
        for (byte index = 0; index < entries.size(); index++) {
            GuideEntry entry = (GuideEntry) entries.elementAt(index);
            if (selectedIndex == index) {
                ScreenDrawer.fillBackground(graphics, panelX + 16, originY + 50 + offsetY, panelWidth, entry.lines.length * 15);
            }
            for (byte line = 0; line < entry.lines.length; line++) {
                TextRenderer.drawText(graphics, entry.lines[line], panelX + 19, originY + 50 + offsetY + line * 15, 0, 0);
            }
            offsetY += entry.lines.length * 15 + 13;
        }
    }

    public final void openStorage() {
        screenState = 8;
        selectedIndex = 0;
        currentTab = 1;
        rightCommand = new Command((byte) 3, new StorageCloseAction(this));
        leftCommand = null;
        centerCommand = null;
        if (storageItems != null) {
            scrollToRow(storageItems.length, 2);
        }
    }

    private void updateStorage() {
        if (storageItems != null && storageItems.length != 0) {
            if (dialogOpen) {
                if (quantityInput != null) {
                    quantityInput.update();
                }
                return;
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
                            } else if (centerCommand != null) {
                                centerCommand.action.execute();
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
                    for (int i = storageItems.length - 1; i >= 0; i--) {
                        if (currentTab != 1) {
                            if (GameCanvas.isPressedIn(storageItems[i].x, storageItems[i].y, storageItems[i].width, storageItems[i].height)) {
                                if (selectedIndex != i) {
                                    selectedIndex = i;
                                }
                                currentTab = 1;
                                scrollToRow(storageItems.length, 2);
                                break;
                            }
                        } else if (GameCanvas.isInside(storageItems[i].x, storageItems[i].y, storageItems[i].width, storageItems[i].height)) {
                            if (selectedIndex != i) {
                                selectedIndex = i;
                            } else if (centerCommand != null) {
                                centerCommand.action.execute();
                            }
                            if (currentTab != 1) {
                                currentTab = 1;
                                scrollToRow(storageItems.length, 2);
                            }
                            break;
                        }
                    }
                }
            }
            if (dialogOpen) {
                if (quantityInput != null) {
                    quantityInput.update();
                }
                return;
            }
            if (currentTab == 1) {
                // Moving past the last storage slot continues in the bag
                if (GameCanvas.keyPressed[GameCanvas.keyRight] && selectedIndex == storageItems.length - 1) {
                    currentTab = 0;
                    selectedIndex = 0;
                    scrollToRow(items.length, 3);
                    Navigator.focus(selectedIndex);
                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                    return;
                }
                if (GameCanvas.keyPressed[GameCanvas.keyDown] && selectedIndex / 7 == storageItems.length / 7 && selectedIndex + 7 >= storageItems.length) {
                    currentTab = 0;
                    selectedIndex %= 7;
                    scrollToRow(items.length, 3);
                    Navigator.focus(selectedIndex);
                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                    return;
                }
                moveGridCursor(storageItems.length);
                centerCommand = null;
                leftCommand = null;
                if (storageItems[selectedIndex].id != -1) {
                    centerCommand = new Command((byte) 4, new StorageItemInfoAction(this));
                    if (storageItems[selectedIndex].kind == 0 && ((ItemCard) storageItems[selectedIndex]).expiry == 0 || storageItems[selectedIndex].kind == 4 && ((PurchaseItemCell) storageItems[selectedIndex]).expiry == 0) {
                        leftCommand = new Command((byte) 0, new StorageUseAction(this));
                        return;
                    }
                    leftCommand = new Command((byte) 2, new StorageMenuAction(this));
                    return;
                }
                if (selectedIndex == storageItems.length - 1 && storageItems.length < maxStorageSlots) {
                    leftCommand = null;
                    centerCommand = new Command((byte) 1, new StorageExpandAction(this));
                }
                return;
            }
            if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                currentTab = 1;
                selectedIndex = storageItems.length - 1;
                scrollToRow(storageItems.length, 2);
                Navigator.focus(selectedIndex);
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                return;
            }
            moveGridCursor(items.length);
            centerCommand = null;
            leftCommand = null;
            if (items[selectedIndex].id != -1) {
                centerCommand = new Command((byte) 4, new BagItemInfoAction(this));
                if (items[selectedIndex].kind == 0 && ((ItemCard) items[selectedIndex]).expiry == 0) {
                    leftCommand = new Command((byte) 0, new BagUseAction(this));
                    return;
                }
                leftCommand = new Command((byte) 2, new BagMenuAction(this));
                return;
            }
            tryAddSlot();
            return;
        }
    }

    private void paintStorage(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, "Kho");
        BackgroundPainter.resetClip(graphics);
        if (storageItems != null) {
            if (currentTab == 1) {
                storageItems[selectedIndex].drawDetails(graphics, panelX + 20, originY + 78);
            }
            graphics.setClip(0, originY + 25, screenWidth, 50);
            if (currentTab == 1) {
                graphics.translate(0, -Navigator.offset);
            }
            for (byte index = 0; index < storageItems.length; index++) {
                if (storageItems[index] != null) {
                    storageItems[index].draw(graphics);
                    if (currentTab == 1 && index == selectedIndex) {
                        ScreenDrawer.drawOutline(graphics, storageItems[selectedIndex].x, storageItems[selectedIndex].y, storageItems[selectedIndex].width, storageItems[selectedIndex].height);
                    }
                }
            }
            if (storageItems.length != maxStorageSlots) {
                int last = storageItems.length - 1;
                EffectDrawer.draw(graphics, 1133, storageItems[last].x + storageItems[last].width / 2, storageItems[last].y + storageItems[last].height / 2, 0, 3);
            }
        }
        BackgroundPainter.resetClip(graphics);
        drawSlotPanel(graphics, selectedIndex);
        if (dialogOpen) {
            drawQuantityPanel(graphics, -1, -1);
        }
    }

    public final void openStorageView() {
        screenState = 44;
        selectedIndex = 0;
        currentTab = 1;
        rightCommand = new Command((byte) 3, new StorageViewCloseAction(this));
        leftCommand = null;
        centerCommand = null;
        if (storageItems != null) {
            scrollToRow(storageItems.length, 2);
        }
    }

    private void paintStorageView(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, "Kho");
        BackgroundPainter.resetClip(graphics);
        if (storageItems != null) {
            if (currentTab == 1) {
                storageItems[selectedIndex].drawDetails(graphics, panelX + 20, originY + 78);
            }
            graphics.setClip(0, originY + 25, screenWidth, 50);
            if (currentTab == 1) {
                graphics.translate(0, -Navigator.offset);
            }
            for (byte index = 0; index < storageItems.length; index++) {
                if (storageItems[index] != null) {
                    storageItems[index].draw(graphics);
                    if (currentTab == 1 && index == selectedIndex) {
                        ScreenDrawer.drawOutline(graphics, storageItems[selectedIndex].x, storageItems[selectedIndex].y, storageItems[selectedIndex].width, storageItems[selectedIndex].height);
                    }
                }
            }
            if (storageItems.length != maxStorageSlots) {
                int last = storageItems.length - 1;
                EffectDrawer.draw(graphics, 1133, storageItems[last].x + storageItems[last].width / 2, storageItems[last].y + storageItems[last].height / 2, 0, 3);
            }
        }
        BackgroundPainter.resetClip(graphics);
        drawSlotPanel(graphics, selectedIndex);
        if (dialogOpen) {
            drawQuantityPanel(graphics, -1, -1);
        }
    }

    public final void openFriendList() {
        selectedIndex = 0;
        screenState = 5;
        leftCommand = null;
        centerCommand = null;
        if (friendList.size() > 0) {
            leftCommand = new Command((byte) 0, new FriendSelectAction(this));
            centerCommand = new Command((byte) 1, new FriendMenuAction(this));
            Navigator.setup(friendList.size(), 30, 180);
        }
        rightCommand = new Command((byte) 3, new FriendListCloseAction(this));
    }

    private static void paintFriendList(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, GameResources.mainMenuItems[0]);
        if (friendList.size() == 0) {
            return;
        }
        graphics.setClip(panelX, originY + 35, panelWidth, 180);
        graphics.translate(0, -Navigator.offset);
        ScreenDrawer.fillBackground(graphics, panelX + 12, originY + 35 + selectedIndex * 30, panelWidth - 24, 30);
        for (byte index = 0; index < friendList.size(); index++) {
            int rowY = originY + 50 + index * 30;
            RankEntry entry = (RankEntry) friendList.elementAt(index);
            TextRenderer.drawText(graphics, entry.name, panelX + 18, rowY, 0, 6);
            if (entry.score != null) {
                TextRenderer.drawText(graphics, entry.score, panelX + (panelWidth >> 1), rowY, 0, 3);
            }
            GameResources.statusSprite.drawFrame(entry.status == 0 ? 0 : 3, panelX + panelWidth - 18, rowY, 0, 10, graphics);
        }
    }

    public final void openRanking(byte tab) {
        tabIndex = tab;
        selectedIndex = 0;
        screenState = 9;
        updateRankingCommands();
        centerCommand = null;
        if (choices.size() > 0) {
            centerCommand = new Command((byte) 1, new RankingMenuAction(this));
        }
        rightCommand = new Command((byte) 3, new RankingCloseAction(this));
        Navigator.setup(choices.size(), 30, ScreenDrawer.listHeight);
    }

    private void updateRankingCommands() {
        leftCommand = null;
        if (choices.size() > 0) {
            RankEntry entry = (RankEntry) choices.elementAt(selectedIndex);
            RankingViewAction viewAction = new RankingViewAction(this);
            RankingAddFriendAction friendAction = new RankingAddFriendAction(this, entry);
            if (entry.id == Player.current().id) {
                leftCommand = null;
                return;
            }
            if (!isFriend(entry.id)) {
                leftCommand = new Command((byte) 0, new RankingOptionsAction(this, viewAction, friendAction));
                return;
            }
            leftCommand = new Command((byte) 4, viewAction);
        }
    }

    private static void paintRanking(Graphics graphics) {
        ScreenDrawer.drawSlotRow(graphics, 5, "B\u1ea3ng top", ScreenDrawer.listHeight, tabIndex, GameResources.topSprite);
        if (choices.size() == 0) {
            return;
        }
        graphics.setClip(panelX + 15, originY + 49, panelWidth - 30, ScreenDrawer.listHeight);
        graphics.translate(0, -Navigator.offset);
        for (byte index = 0; index < choices.size(); index++) {
            RankEntry entry = (RankEntry) choices.elementAt(index);
            if (selectedIndex == index) {
                ScreenDrawer.fillBackground(graphics, panelX + 16, originY + 50 + index * 30, panelWidth, 30);
            }
            GameResources.statusSprite.drawFrame(entry.status == 0 ? 0 : 3, panelX + 18, originY + 50 + 16 + index * 30, 0, 6, graphics);
            TextRenderer.drawText(graphics, entry.name, panelX + 30, originY + 50 + 15 + index * 30, ScreenDrawer.textColor, 6);
            TextRenderer.drawText(graphics, entry.score, panelX + panelWidth - 18, originY + 50 + 15 + index * 30, ScreenDrawer.textColor, 10);
        }
    }

    private void updateTabCommands() {
        rightCommand = new Command((byte) 3, new TabCloseAction(this));
        if (tabIndex == 0) {
            leftCommand = null;
            centerCommand = null;
            return;
        }
        if (queues[tabIndex].size() > 0) {
            centerCommand = new Command((byte) 1, new TabMenuAction(this, 1));
            leftCommand = new Command((byte) 2, new TabMenuAction(this, 0));
            return;
        }
        centerCommand = null;
        leftCommand = null;
    }

    public final void openGuide() {
        screenState = 39;
        leftCommand = null;
        rightCommand = new Command((byte) 3, new GuideCloseAction(this));
        centerCommand = new Command((byte) 1, new GuideSelectAction(this));
        selectedIndex = 0;
        Navigator.setup(entries, 15, ScreenDrawer.listHeight - 2);
    }

    private void paintGuide(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, "H\u01b0\u1edbng d\u1eabn");
        graphics.setClip(panelX + 15, originY + 30, panelWidth - 30, panelHeight - 45);
        if (showingDetail && detailLines != null) {
            int lineX = panelX + 15;
            int lineY = originY + 10;
            graphics.setClip(panelX, originY + 30, panelWidth, panelHeight - 40);
            graphics.translate(0, -Navigator.offset);
            for (int line = 0; line < detailLines.length; line++) {
                TextRenderer.drawText(graphics, detailLines[line], lineX, lineY + 20 + line * 15, 0, 0);
            }
            return;
        }
        graphics.translate(0, -Navigator.offset);
        int offsetY = 0;
        for (byte index = 0; index < entries.size(); index++) {
            GuideEntry entry = (GuideEntry) entries.elementAt(index);
            if (selectedIndex == index) {
                ScreenDrawer.fillBackground(graphics, panelX + 16, originY + 30 + offsetY, panelWidth, entry.lines.length * 15);
            }
            for (byte line = 0; line < entry.lines.length; line++) {
                TextRenderer.drawText(graphics, entry.lines[line], panelX + 18, originY + 30 + offsetY + line * 15, 0, 0);
            }
            offsetY += entry.lines.length * 15 + 13;
        }
    }

    public final void openCreateFamily() {
        selectedIndex = 0;
        tabIndex = 0;
        screenState = 40;
        bottomPanelA = new InputField();
        bottomPanelA.width = 170;
        bottomPanelA.height = 20;
        bottomPanelA.setInputMode((byte) 0);
        bottomPanelA.x = centerX - bottomPanelA.width / 2;
        bottomPanelA.y = centerY2 - 25;
        bottomPanelA.focused = true;
        bottomPanelA.hint = "T\u00ean FAM (t\u1ed1i \u0111a 10 k\u00fd t\u1ef1)";
        bottomPanelA.setMaxLength(10);
        bottomBar = new InputField();
        bottomBar.width = 170;
        bottomBar.height = 20;
        bottomBar.setInputMode((byte) 0);
        bottomBar.focused = false;
        bottomBar.x = bottomPanelA.x;
        bottomBar.y = bottomPanelA.y + bottomBar.height + 30;
        bottomBar.hint = "Slogan";
        leftCommand = new Command((byte) 3, new CreateFamilyCloseAction(this));
        rightCommand = bottomPanelA.command;
        centerCommand = new Command((byte) 1, new CreateFamilyConfirmAction(this));
    }

    public final void openEntryList() {
        screenState = 41;
        selectedIndex = 0;
        Navigator.setup(choices.size(), 30, ScreenDrawer.listHeight + 25);
        rightCommand = new Command((byte) 3, new EntryListCloseAction(this));
        leftCommand = null;
        centerCommand = new Command((byte) 1, new ApplyShopItemAction(this));
    }

    private static void paintEntryList(Graphics graphics) {
        ScreenDrawer.drawTopBanner(graphics, "");
        graphics.setClip(panelX + 15, originY + 29, panelWidth - 30, ScreenDrawer.listHeight + 25);
        graphics.translate(0, -Navigator.offset);
        for (byte index = 0; index < choices.size(); index++) {
            RankEntry entry = (RankEntry) choices.elementAt(index);
            if (selectedIndex == index) {
                ScreenDrawer.fillBackground(graphics, panelX + 16, originY + 30 + index * 30, panelWidth, 30);
            }
            TextRenderer.drawText(graphics, entry.name, panelX + 18, originY + 30 + 15 + index * 30, ScreenDrawer.textColor, 6);
            TextRenderer.drawText(graphics, entry.score, panelX + panelWidth - 18, originY + 30 + 15 + index * 30, ScreenDrawer.textColor, 10);
        }
    }

    private void setupNoticeTab(int tab) {
        if (tab == 0) {
            if (detailLines != null) {
                Navigator.setup(detailLines.length, 15, ScreenDrawer.listHeight - 25);
            }
            // Only this role may write the notice
            if (Player.current().guildRank == 2) {
                bottomPanelA = new InputField();
                bottomPanelA.setInputMode((byte) 0);
                bottomPanelA.width = panelWidth - 10;
                bottomPanelA.height = 20;
                bottomPanelA.x = panelX + 5;
                bottomPanelA.y = originY + panelHeight - bottomPanelA.height + 5;
                rightCommand = bottomPanelA.command;
                bottomPanelA.focused = true;
                bottomPanelA.setMaxLength(200);
                leftCommand = new Command((byte) 3, new NoticeInputCloseAction(this));
                centerCommand = new Command((byte) 1, new NoticeSendAction(this));
            } else {
                rightCommand = new Command((byte) 3, new NoticeCloseAction(this));
                leftCommand = null;
                centerCommand = null;
            }
        }
        if (tab == 1) {
            if (bottomPanelA != null) {
                bottomPanelA.focused = false;
            }
            if (choices == null || choices.size() == 0) {
                rightCommand = new Command((byte) 3, new EmptyMessagesCloseAction(this));
                leftCommand = null;
                centerCommand = null;
                return;
            }
            Navigator.setup(choices, 15, ScreenDrawer.listHeight - 2);
            centerCommand = new Command((byte) 1, new RemoveSelectedOneAction(this));
            leftCommand = new Command((byte) 2, new RemoveSelectedAction(this));
            rightCommand = new Command((byte) 3, new MessageCloseAction(this));
        }
    }

    public final void openNotices() {
        screenState = 42;
        currentTab = 0;
        tabIndex = 0;
        selectedIndex = 0;
        setupNoticeTab(tabIndex);
    }

    private void paintNotices(Graphics graphics) {
        ScreenDrawer.drawSlotRow(graphics, 2, "Th\u00f4ng b\u00e1o", ScreenDrawer.listHeight, tabIndex, GameResources.mailSprite);
        if (Player.current().guildRank == 2 && tabIndex == 0) {
            bottomPanelA.paint(graphics);
        }
        graphics.setClip(panelX + 15, originY + 49, panelWidth - 30, tabIndex == 0 ? ScreenDrawer.listHeight - 25 : ScreenDrawer.listHeight);
        graphics.translate(0, -Navigator.offset);
        if (tabIndex == 0) {
            if (detailLines != null) {
                for (byte line = 0; line < detailLines.length; line++) {
                    TextRenderer.drawText(graphics, detailLines[line], panelX + 18, originY + 50 + line * 15, 0, 0);
                }
                return;
            }
        } else if (choices != null) {
            int offsetY = 0;
            for (byte index = 0; index < choices.size(); index++) {
                GuideEntry entry = (GuideEntry) choices.elementAt(index);
                if (selectedIndex == index) {
                    ScreenDrawer.fillBackground(graphics, panelX + 16, originY + 50 + offsetY, panelWidth, entry.lines.length * 15);
                }
                for (byte line = 0; line < entry.lines.length; line++) {
                    TextRenderer.drawText(graphics, entry.lines[line], panelX + 18, originY + 50 + offsetY + line * 15, 0, 0);
                }
                offsetY += entry.lines.length * 15 + 13;
            }
            return;
        }
    }

    public final void openFamilyMembers() {
        screenState = 43;
        rightCommand = new Command((byte) 3, new PopupListCloseAction(this));
        centerCommand = null;
        leftCommand = null;
        selectedIndex = 0;
        Navigator.setup(choices.size(), 30, 150);
    }

    public final void beginQuantityInput() {
        currentTab = 0;
        dialogOpen = true;
        rightCommand = null;
        leftCommand = null;
        centerCommand = new Command((byte) 1, new QuantityConfirmAction(this));
    }

    private void drawFamilyMembers(Graphics gfx) {
        ScreenDrawer.drawTopBanner(gfx, currentText);
        ScreenDrawer.drawRoundRectRadius(gfx, panelX + 15, originY + 22, panelWidth - 30, 20, 16171381, 15708510, 8);
        TextRenderer.drawText(gfx, "Điểm FAM: " + contribution, centerX, originY + 25, 0, 17);
        gfx.setColor(16771236);
        gfx.drawRect(panelX + 10, originY + 43, panelWidth - 20, 20);
        for (byte i = 0; i < 3; ++i) {
            gfx.drawRect(panelX + 55 + i * 50, originY + 43, 0, 180);
        }
        for (byte i = 0; i < 4; ++i) {
            TextRenderer.drawBoldText(gfx, GameResources.columnTitles[i], panelX + 30 + i * 50, originY + 45, ScreenDrawer.textColor, 17);
        }
        gfx.setClip(panelX, originY + 65, panelWidth, 150);
        gfx.translate(0, -Navigator.offset);
        ScreenDrawer.fillBackground(gfx, panelX + 12, originY + 65 + selectedIndex * 30, panelWidth - 24, 30);
        Location member;
        byte i = 0;
        while (i < choices.size()) {
            int rowY = originY + 80 + i * 30;
            if ((member = (Location) choices.elementAt(i)).rank == 2) {
                TextRenderer.drawBoldText(gfx, member.name, panelX + 28, rowY, 14091323, 6);
            } else if (member.rank == 1) {
                TextRenderer.drawText(gfx, member.name, panelX + 28, rowY, 2884823, 6);
            } else {
                TextRenderer.drawText(gfx, member.name, panelX + 28, rowY, 0, 6);
            }
            GameResources.itemIconSprite.drawFrame(member.iconType == 0 ? 0 : 3, panelX + 15, rowY, 0, 6, gfx);
            if (member.checkedIn) {
                gfx.drawImage(GameResources.checkIcon, panelX + 80, rowY, 3);
            }
            TextRenderer.drawText(gfx, "" + member.score, panelX + 130, rowY, 2884823, 3);
            if (member.canChat) {
                gfx.drawImage(GameResources.checkIcon, panelX + 180, rowY, 3);
            }
            ++i;
        }
        if (dialogOpen) {
            BackgroundPainter.drawBackground(gfx);
            ScreenDrawer.drawDefaultBox(gfx, panelX, centerY2 - 80, panelWidth, 160);
            member = (Location) choices.elementAt(selectedIndex);
            TextRenderer.drawBoldText(gfx, member.name, centerX, centerY2 - 70, ScreenDrawer.textColor, 17);
            for (byte j = 0; j < GameResources.familyStatLabels.length; ++j) {
                TextRenderer.drawText(gfx, GameResources.familyStatLabels[j], panelX + 10, centerY2 - 50 + j * 30, 0, 0);
            }
            TextRenderer.drawText(gfx, member.canChat ? "Có" : GameResources.no, panelX + 135, centerY2 - 50, 0, 17);
            TextRenderer.drawText(gfx, GameResources.familyRoles[member.rank], panelX + 135, centerY2 - 50 + 30, 0, 17);
            TextRenderer.drawText(gfx, member.checkedIn ? "Có" : GameResources.no, panelX + 135, centerY2 - 50 + 60, 0, 17);
            TextRenderer.drawText(gfx, "" + member.score, panelX + 135, centerY2 - 50 + 90, 0, 17);
            ScreenDrawer.drawArrowPair(gfx, panelX + 100, centerY2 - 42 + currentTab * 30, 70);
        }
    }

    public final void openMailbox() {
        tabIndex = lastMessageTab;
        screenState = 6;
        selectedIndex = 0;
        updateTabCommands();
        if (queues[tabIndex].size() > 0) {
            Navigator.setup(queues[tabIndex], 15, ScreenDrawer.listHeight - 2);
        }
        openTab = -1;
    }

    private static void selectTabAt(int count) {
        for (byte i = 0; i < count; ++i) {
            if (!GameCanvas.isPressedIn(panelX + 15 + i * 29, originY + 22, 24, 24)) continue;
            tabIndex = i;
            break;
        }
    }

    private static void drawTabContent(Graphics gfx) {
        ScreenDrawer.drawSlotRow(gfx, 2, GameResources.diaryTabs[2], ScreenDrawer.listHeight, tabIndex, GameResources.diarySprite);
        if (queues[tabIndex].size() == 0) {
            return;
        }
        gfx.setClip(panelX + 15, originY + 49, panelWidth - 30, ScreenDrawer.listHeight);
        gfx.translate(0, -Navigator.offset);
        int offsetY = 0;
        for (byte index = 0; index < queues[tabIndex].size(); ++index) {
            GuideEntry entry = (GuideEntry) queues[tabIndex].elementAt(index);
            if (selectedIndex == index) {
                ScreenDrawer.fillBackground(gfx, panelX + 16, originY + 50 + offsetY, panelWidth, entry.lines.length * 15);
            }
            for (byte line = 0; line < entry.lines.length; ++line) {
                TextRenderer.drawText(gfx, entry.lines[line], panelX + 18, originY + 50 + offsetY + line * 15, 0, 0);
            }
            offsetY += entry.lines.length * 15 + 13;
        }
    }

    public final void openCalendar() {
        selectedIndex = 0;
        screenState = 10;
        leftCommand = null;
        centerCommand = null;
        rightCommand = new Command((byte) 3, new RefreshListAction(this));
    }

    private void handleCalendarInput() {
        if (showingDetail) {
            if (this.detailLines == null) {
                return;
            }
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
                    currentTab = (byte)(this.detailLines.length - 1);
                }
                Navigator.focus(currentTab);
            }
            return;
        }
        if (GameCanvas.pointerDown) {
            int calendarX = panelX + 15;
            int calendarY = originY + 47;
            int offset = currentWeekday + 8 - dayOfMonth % 7 - 2;
            calendarY -= offset / 7 * 24;
            int dayIndex = 0;
            for (int day = offset; day < offset + 31; ++day) {
                if (GameCanvas.isInside(calendarX + day % 7 * 25, calendarY + day / 7 * 25, 24, 24)) {
                    selectedIndex = dayIndex;
                    break;
                }
                ++dayIndex;
            }
        }
        moveGridCursor(31);
        if (choices != null && choices.size() != 0) {
            RankEntry entry;
            if ((entry = (RankEntry) choices.elementAt(selectedIndex)).id == 1) {
                centerCommand = new Command((byte) 1, new NextAreaAction(this));
            } else {
                centerCommand = null;
            }
        }
    }

    private void drawCalendar(Graphics gfx) {
        ScreenDrawer.drawTopBanner(gfx, GameResources.seasonNames[currentSeason] + "    ");
        GameResources.seasonSprite.drawFrame(currentSeason, panelX + panelWidth / 2 + 17, originY + 13, 0, 3, gfx);
        int calendarX = panelX + 15;
        int calendarY = originY + 25;
        if (showingDetail && this.detailLines != null) {
            TextRenderer.drawBoldText(gfx, ((RankEntry) choices.elementAt(selectedIndex)).name, centerX, calendarY + 3, 11222129, 17);
            gfx.setClip(panelX, originY + 45, panelWidth, panelHeight - 60);
            gfx.translate(0, -Navigator.offset);
            for (int i = 0; i < this.detailLines.length; ++i) {
                TextRenderer.drawText(gfx, this.detailLines[i], calendarX, calendarY + 20 + i * 15, 0, 0);
            }
        } else {
            byte i = 0;
            while (i < 7) {
                gfx.setColor(11395703);
                gfx.fillRect(calendarX + i * 25, calendarY, 24, 20);
                TextRenderer.drawBoldText(gfx, GameResources.weekdays[i], calendarX + i * 25 + 12, calendarY + 10, 11222129, 3);
                ++i;
            }
            // grid position of the first day of the month
            int offset = currentWeekday + 8 - dayOfMonth % 7 - 2;
            calendarY += 22;
            calendarY -= offset / 7 * 24;
            int labelIndex = 1;
            for (int day = offset; day < offset + 31; ++day) {
                int col = day % 7;
                int row = day / 7;
                gfx.setColor(16114291);
                gfx.fillRect(calendarX + col * 25, calendarY + row * 25, 24, 24);
                TextRenderer.drawBoldText(gfx, "" + labelIndex, calendarX + col * 25 + 24, calendarY + row * 25, (labelIndex + offset) % 7 == 0 ? 16649525 : 548120, 24);
                RankEntry entry;
                if ((entry = (RankEntry) choices.elementAt(labelIndex - 1)).id == 1) {
                    gfx.drawImage(GameResources.eventImage, calendarX + col * 25 + 12, calendarY + row * 25 + 24, 33);
                }
                if (entry.id == 2) {
                    gfx.drawImage(GameResources.questCheckIcon, calendarX + col * 25, calendarY + row * 25, 0);
                }
                if (dayOfMonth == day - offset + 1) {
                    gfx.setColor(548120);
                    gfx.drawRect(calendarX + col * 25, calendarY + row * 25, 24, 24);
                }
                if (day - offset == selectedIndex) {
                    ScreenDrawer.drawOutline(gfx, calendarX + col * 25, calendarY + row * 25, 24, 24);
                }
                ++labelIndex;
            }
            RankEntry entry;
            if ((entry = (RankEntry) choices.elementAt(selectedIndex)).id == 1) {
                TextRenderer.drawBoldText(gfx, entry.name, centerX, originY + panelHeight - 40, 11222129, 3);
            }
            if (entry.id == 2) {
                TextRenderer.drawBoldText(gfx, entry.name, centerX, originY + panelHeight - 20, 11222129, 3);
            }
        }
    }

    public final void openAreaList() {
        screenState = 11;
        leftCommand = null;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new RefreshScreenAction(this));
        centerCommand = new Command((byte) 1, new EnterAreaAction(this));
    }

    private static void drawAreaGrid(Graphics gfx) {
        int gridHeight = choices.size() / 7 * 25 + 20;
        if (choices.size() % 7 > 0) {
            gridHeight += 25;
        }
        int gridLeft = panelX + 15;
        int gridTop = centerY2 - gridHeight / 2 + 10;
        ScreenDrawer.drawDefaultBox(gfx, panelX + 5, gridTop - 11, panelWidth - 10, gridHeight);
        for (byte i = 0; i < choices.size(); ++i) {
            int col = i % 7;
            int row = i / 7;
            gfx.drawImage(GameResources.markerImage, gridLeft + col * 25, gridTop + row * 25, 0);
            TextRenderer.drawBoldText(gfx, "" + i, gridLeft + col * 25 + 12, gridTop + row * 25 + 1, i == currentArea ? ScreenDrawer.warningColor : 0, 17);
            GameResources.itemIconSprite.drawFrame(Integer.parseInt(choices.elementAt(i).toString()), gridLeft + col * 25 + 12, gridTop + row * 25 + 23, 0, 33, gfx);
            if (selectedIndex == i) {
                ScreenDrawer.drawOutline(gfx, gridLeft + col * 25, gridTop + row * 25, 24, 24);
            }
        }
    }

    public final void enterUpgradeMode() {
        currentText = GameResources.upgradeTitles[1];
        screenState = 12;
        currentTab = 1;
        selectedIndex = 0;
        leftCommand = null;
        rightCommand = new Command((byte) 3, new SelectItemAction(this));
        leftCommand = new Command((byte) 4, new SendFixedCodeAction(this));
        if (extraItems[0].id >= 0) {
            centerCommand = new Command((byte) 2, new CraftAction2(this));
        } else {
            centerCommand = null;
        }
        scrollToRow(items.length, 3);
    }

    private void drawUpgradeView(Graphics gfx) {
        ScreenDrawer.drawTopBanner(gfx, currentText);
        if (extraItems == null || extraItems.length == 0) {
            return;
        }
        gfx.setColor(16171381);
        gfx.fillRect(panelX + 30, originY + 52, panelWidth - 60, 15);
        if (extraCount == 0) {
            if (GameCanvas.frameCount % 8 > 3) {
                TextRenderer.drawBoldText(gfx, GameResources.countTextParts[0] + "" + extraCount + GameResources.countTextParts[1], centerX, originY + 52, extraCount == 0 ? ScreenDrawer.warningColor : ScreenDrawer.textColor, 17);
            }
        } else {
            TextRenderer.drawText(gfx, GameResources.countTextParts[0] + "" + extraCount + GameResources.countTextParts[1], centerX, originY + 50, extraCount == 0 ? ScreenDrawer.warningColor : ScreenDrawer.textColor, 17);
        }
        if (currentTab == 1) {
            if (extraCount <= 0) {
                for (int i = 0; i < GameResources.hintLines.length; ++i) {
                    int lineY = originY + 65 + i * 15 + (i == GameResources.hintLines.length - 1 ? 4 : 0);
                    TextRenderer.drawText(gfx, GameResources.hintLines[i], panelX + 20, lineY, 0, 0);
                }
                GameResources.menuIconSprite.drawFrame(4, centerX - 20, originY + 94, 0, 0, gfx);
            } else {
                extraItems[selectedIndex].drawDetails(gfx, panelX + 20, originY + 78);
            }
        }
        for (int i = 0; i < extraItems.length; ++i) {
            extraItems[i].draw(gfx);
            if (currentTab == 1 && selectedIndex == i) {
                ScreenDrawer.drawOutline(gfx, extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height);
            }
        }
        int last = extraItems.length - 1;
        if (extraItems[last].id == -100) {
            EffectDrawer.draw(gfx, 1133, extraItems[last].x + items[last].width / 2, extraItems[last].y + extraItems[last].height / 2, 0, 3);
        }
        drawSlotPanel(gfx, selectedIndex);
        if (!dialogOpen) {
            return;
        }
        BackgroundPainter.drawBackground(gfx);
        ScreenDrawer.drawDefaultBox(gfx, panelX + 12, centerY2 - 42, panelWidth - 24, 60);
        TextRenderer.drawText(gfx, GameResources.okLabel, quantityInput.x - 5, quantityInput.y - 10, 0, 9);
        TextRenderer.drawText(gfx, GameResources.cancelLabel, priceInput.x - 5, priceInput.y - 10, 0, 9);
        quantityInput.paint(gfx);
        priceInput.paint(gfx);
    }

    public final void enterFeedMode() {
        currentText = GameResources.upgradeTitles[0];
        screenState = 13;
        selectedIndex = 0;
        centerCommand = null;
        leftCommand = null;
        rightCommand = new Command((byte) 3, new ConfirmItemAction(this));
        leftCommand = new Command((byte) 0, new BackToListAction(this));
        selectedIndex = 0;
        scrollToRow(items.length, 3);
        if (extraItems == null || extraItems.length == 0) {
            return;
        }
        centerCommand = new Command((byte) 1, new PickSlotAction(this));
        currentTab = 1;
        for (byte i = 0; i < extraItems.length; ++i) {
            extraItems[i].place(7, panelX + 16, originY + 25, i);
        }
    }

    public final void buildFilteredList() {
        entries.removeAllElements();
        for (byte itemIdx = 0; itemIdx < items.length; ++itemIdx) {
            BaseItem cell;
            if (items[itemIdx].kind != 4 || items[itemIdx].id < 111 || items[itemIdx].id > 119) continue;
            cell = new PurchaseItemCell((PurchaseItemCell) items[itemIdx]);
            cell.slot = itemIdx;
            cell.place(7, panelX + 16, originY + 142, entries.size());
            entries.addElement(cell);
        }
        if (entries == null || entries.size() == 0) {
            GameCanvas.showMessage(GameResources.noEggMessage);
            return;
        }
        Navigator.setup(entries.size() / 7 + (entries.size() % 7 > 0 ? 1 : 0), 25, 125);
        screenState = 29;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new ChooseRecipeAction(this));
        leftCommand = null;
        centerCommand = new Command((byte) 1, new PreviewRecipeAction(this));
    }

    private void drawEggChoices(Graphics gfx) {
        ScreenDrawer.drawDefaultBox(gfx, panelX, originY + 50, panelWidth, panelHeight - 50);
        TextRenderer.drawBoldText(gfx, "Chọn trứng muốn ấp", centerX, originY + 55, ScreenDrawer.textColor, 17);
        gfx.fillRect(panelX + 5, originY + 70, panelWidth - 10, 1);
        for (int i = entries.size() - 1; i >= 0; --i) {
            PurchaseItemCell cell;
            (cell = (PurchaseItemCell) entries.elementAt(i)).draw(gfx);
            if (i != selectedIndex) continue;
            ScreenDrawer.drawOutline(gfx, cell.x, cell.y, cell.width, cell.height);
            cell.drawDetails(gfx, panelX + 20, originY + 78);
        }
    }

    public final void buildUpgradableList() {
        entries.removeAllElements();
        BaseItem cell;
        for (byte itemIdx = 0; itemIdx < items.length; ++itemIdx) {
            if (items[itemIdx].kind != 4 || items[itemIdx].id != 63 && items[itemIdx].id != 64 && items[itemIdx].id != 65 && items[itemIdx].id != 130) continue;
            cell = new PurchaseItemCell((PurchaseItemCell) items[itemIdx]);
            cell.slot = itemIdx;
            cell.place(7, panelX + 16, originY + 142, entries.size());
            entries.addElement(cell);
        }
        currentTab = 1;
        if (entries != null && entries.size() > 0) {
            Navigator.setup(entries.size() / 7 + (entries.size() % 7 > 0 ? 1 : 0), 25, 125);
            currentTab = 0;
        }
        screenState = 32;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new CloseMixAction(this));
        leftCommand = null;
    }

    private void drawMixedList(Graphics gfx) {
        ScreenDrawer.drawDefaultBox(gfx, panelX, originY + 50, panelWidth, panelHeight - 50);
        if (LevelManager.purchaseCell != null) {
            LevelManager.purchaseCell.draw(gfx);
            if (currentTab == 1) {
                ScreenDrawer.drawOutline(gfx, LevelManager.purchaseCell.x, LevelManager.purchaseCell.y, LevelManager.purchaseCell.width, LevelManager.purchaseCell.height);
                LevelManager.purchaseCell.drawDetails(gfx, panelX + 20, originY + 84);
            }
        }
        if (entries == null || entries.size() == 0) {
            return;
        }
        for (int i = entries.size() - 1; i >= 0; --i) {
            PurchaseItemCell cell;
            (cell = (PurchaseItemCell) entries.elementAt(i)).draw(gfx);
            if (currentTab != 0 || i != selectedIndex) continue;
            ScreenDrawer.drawOutline(gfx, cell.x, cell.y, cell.width, cell.height);
            cell.drawDetails(gfx, panelX + 20, originY + 84);
        }
    }

    public final void buildUpgradeList() {
        entries.removeAllElements();
        for (byte i = 0; i < itemCards.length; ++i) {
            BaseItem card;
            if ((card = new ItemCard(itemCards[i])).id != 0 && card.id != 17 && card.id != 34 && card.id != 51 && card.id != -1 && card.group != 5) {
                card.slot = i + 100;
                card.place(7, panelX + 16, originY + 142, entries.size());
                entries.addElement(card);
            }
        }
        for (byte i = 0; i < items.length; ++i) {
            BaseItem card;
            if (items[i].kind != 0 || (card = new ItemCard((ItemCard) items[i])).group == 5) continue;
            card.slot = i;
            card.place(7, panelX + 16, originY + 142, entries.size());
            entries.addElement(card);
        }
        if (entries == null || entries.size() == 0) {
            GameCanvas.showMessage("Bạn không có đồ để nâng cấp. Vui lòng mua đồ tại Quản lý cửa hàng ở Thị trấn");
            return;
        }
        Navigator.setup(entries.size() / 7 + (entries.size() % 7 > 0 ? 1 : 0), 25, 125);
        currentTab = 0;
        screenState = 33;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new UpgradeAction(this));
        leftCommand = null;
        centerCommand = new Command((byte) 1, new PreviewUpgradeAction(this));
    }

    private void drawUpgradeChoices(Graphics gfx) {
        ScreenDrawer.drawDefaultBox(gfx, panelX, originY + 50, panelWidth, panelHeight - 50);
        TextRenderer.drawBoldText(gfx, "Chọn đồ muốn nâng cấp", centerX, originY + 55, ScreenDrawer.textColor, 17);
        gfx.fillRect(panelX + 5, originY + 70, panelWidth - 10, 1);
        for (int i = entries.size() - 1; i >= 0; --i) {
            ItemCard card;
            (card = (ItemCard) entries.elementAt(i)).draw(gfx);
            if (i != selectedIndex) continue;
            ScreenDrawer.drawOutline(gfx, card.x, card.y, card.width, card.height);
            card.drawDetails(gfx, panelX + 20, originY + 78);
        }
    }

    public final void enterConfirmMode() {
        screenState = 34;
        centerCommand = new Command((byte) 1, new PreviewSellAction(this));
        rightCommand = new Command((byte) 3, new SellAction(this));
        leftCommand = null;
        selectedIndex = 1;
    }

    private void drawRecipeList(Graphics gfx) {
        ScreenDrawer.drawTopBanner(gfx, GameResources.recipeTitle);
        if (entries == null || entries.size() == 0) {
            return;
        }
        int blockY = originY + 30;
        for (int i = 0; i < entries.size(); ++i) {
            String[] lines = (String[]) entries.elementAt(i);
            for (int line = 0; line < lines.length; ++line) {
                TextRenderer.drawText(gfx, lines[line], panelX + 18, blockY + line * 15, 0, 0);
            }
            if (i == 5) {
                TextRenderer.drawText(gfx, detailLines[selectedIndex], centerX + 5, blockY + 15, 0, 17);
                ScreenDrawer.drawArrowPair(gfx, centerX - 20, blockY + 25, 49);
            }
            blockY += lines.length * 15 + 10;
        }
    }

    public final void openLottery() {
        if (entries == null || entries.size() == 0) {
            return;
        }
        screenState = 35;
        rightCommand = new Command((byte) 3, new PurchaseAction(this));
        leftCommand = null;
        centerCommand = new Command((byte) 1, new PreviewPurchaseAction(this));
        int startX = 0;
        int startY = originY + 45;
        // the grid width depends on how many entries there are
        switch (entries.size()) {
            case 8:
                startX = centerX - 48;
                for (byte i = 0; i < entries.size(); ++i) {
                    ((TicketItem) entries.elementAt(i)).place(4, startX, startY, i);
                }
                break;
            case 31:
                startX = centerX - 84;
                for (byte i = 0; i < entries.size(); ++i) {
                    ((TicketItem) entries.elementAt(i)).place(7, startX, startY, i);
                }
                break;
            case 40:
                startX = centerX - 84;
                for (byte i = 0; i < entries.size(); ++i) {
                    ((TicketItem) entries.elementAt(i)).place(7, startX, startY, i);
                }
                break;
        }
        selectedIndex = 0;
        flagB = -1;
        flagC = -1;
    }

    private void drawLottery(Graphics g) {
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
            if (items[i].kind == 6) {
                BaseItem fish = new ListItemView((ListItemView) items[i]);
                fish.slot = i;
                fish.place(7, panelX + 16, originY + 142, entries.size());
                entries.addElement(fish);
            }
        }
        if (entries == null || entries.size() == 0) {
            GameCanvas.showMessage(GameResources.noFishMessage);
            return;
        }
        Navigator.setup(entries.size() / 7 + ((entries.size() % 7 > 0) ? 1 : 0), 25, 125);
        screenState = 31;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new FishListBackAction(this));
        leftCommand = null;
        centerCommand = new Command((byte) 1, new FishListSelectAction(this));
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
                item.drawDetails(g, panelX + 20, originY + 78);
            }
        }
    }

    public final void openBaitSelect() {
        screenState = 37;
        currentTab = 0;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new FishSelectBackAction(this));
        leftCommand = null;
        scrollToRow(items.length, 3);
        currentText = GameResources.chooseFoodPrompt;
    }

    public final void openSlotSetup() {
        screenState = 38;
        rightCommand = new Command((byte) 3, new SlotSetupBackAction(this));
        leftCommand = new Command((byte) 1, new SlotSetupSecondAction(this));
        centerCommand = new Command("Ch\u1ecdn", new SlotSetupChooseAction(this));
        requirements = new short[][]{{-1, -1, -1}, {-1, -1, -1}};
        selectedIndex = 0;
    }

    public final void showPresetMenu() {
        dialogOpen = true;
        tabIndex = 0;

        leftCommand = null;
        rightCommand = null;
        centerCommand = new Command((byte) 1, new PresetConfirmAction(this));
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

    public final void openGiftToPlayer() {
        currentText = "Ch\u1ecdn m\u00f3n \u0111\u1ed3 mu\u1ed1n t\u1eb7ng";
        screenState = 14;
        currentTab = 0;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new GiftItemBackAction(this));
        leftCommand = null;
        scrollToRow(items.length, 3);
    }

    static void confirmGift() {
        NetworkClient.getInstance().sendGift(((Player) selectedTarget).id, selectedIndex);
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
        leftCommand = null;
        for (byte i = 0; i < extraItems.length; i++) {
            extraItems[i].place(7, panelX + 15, originY + 25, i);
        }
        rightCommand = new Command((byte) 3, new GiftListBackAction(this));
    }

    public final void openQuests() {
        screenState = 16;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new QuestBackAction(this));
        leftCommand = null;
        centerCommand = null;
        if (entries.size() > 0) {
            if (((GuideEntry) entries.elementAt(selectedIndex)).completed) {
                centerCommand = new Command((byte) 1, new QuestDoneAction(this));
                return;
            }
            centerCommand = new Command((byte) 1, new QuestOpenAction(this));
        }
    }

    public final void updateSelection() {
        if (entries.size() == 0) {
            centerCommand = null;
            leftCommand = null;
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
            centerCommand = new Command((byte) 1, new QuestReplyAction(this));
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
        g.translate(0, -Navigator.offset);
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
                    TextRenderer.drawText(g, entry.lines[j], panelX + 20, originY + 31 + y + j * 15, 0, 0);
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
        rightCommand = new Command((byte) 3, new SelectModeBackAction(this));
        centerCommand = null;
        leftCommand = null;
        scrollToRow(items.length, 3);
    }

    public final void openScoreList() {
        screenState = 18;
        selectedIndex = 0;
        leftCommand = null;
        centerCommand = null;
        rightCommand = new Command((byte) 3, new RankingBackAction(this));
        Navigator.setup(choices.size(), 30, panelHeight - 55);
    }

    private void drawScoreList(Graphics g) {
        ScreenDrawer.drawTopBanner(g, currentText);
        TextRenderer.drawText(g, detailLines[0], panelX + 16, originY + 25, ScreenDrawer.textColor, 0);
        TextRenderer.drawText(g, detailLines[1], panelX + panelWidth - 16, originY + 25, ScreenDrawer.textColor, 24);
        if (choices.size() == 0) return;
        g.setClip(panelX + 16, originY + 45, panelWidth - 32, panelHeight - 55);
        g.translate(0, -Navigator.offset);
        for (byte i = 0; i < choices.size(); i++) {
            RankEntry entry = (RankEntry) choices.elementAt(i);
            if (selectedIndex == i) {
                ScreenDrawer.fillBackground(g, panelX + 16, originY + 45 + i * 30, panelWidth, 30);
            }
            TextRenderer.drawText(g, entry.name, panelX + 20, originY + 45 + 15 + i * 30, ScreenDrawer.textColor, 6);
            TextRenderer.drawText(g, entry.score, panelX + 43 + panelWidth - 65, originY + 45 + 15 + i * 30, ScreenDrawer.textColor, 10);
        }
    }

    public final void openEventGifts() {
        screenState = 19;
        selectedIndex = 0;
        leftCommand = null;
        rightCommand = new Command((byte) 3, new GiftEventBackAction(this));
        if (entries.size() == 0) return;
        centerCommand = new Command((byte) 1, new GiftEventSelectAction(this));
        Navigator.setup(entries, 15, ScreenDrawer.giftListHeight);
    }

    private void drawEventGifts(Graphics g) {
        ScreenDrawer.drawTopBanner(g, GameResources.eventGift);
        g.setClip(panelX + 16, originY + 30, panelWidth - 32, ScreenDrawer.giftListHeight);
        if (entries.size() == 0) return;
        g.translate(0, -Navigator.offset);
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
                    TextRenderer.drawText(g, entry.lines[j], panelX + 22, originY + 31 + y + j * 15, 0, 0);
                }
            }
            y += entry.lines.length * 15 + 13;
        }
    }

    public final void openCooking() {
        screenState = 20;
        selectedIndex = 0;
        currentTab = 0;
        rightCommand = new Command((byte) 3, new CookBackAction(this));
        scrollToRow(items.length, 3);
    }

    private void drawFoodMenu(Graphics g) {
        ScreenDrawer.drawTopBanner(g, "N\u1ea5u \u0103n");
        for (byte i = 0; i < GameResources.kitchenTip.length; i++) {
            TextRenderer.drawText(g, GameResources.kitchenTip[i], centerX, originY + 20 + i * 11, ScreenDrawer.textColor, 17);
        }
        drawSlotPanel(g, selectedIndex);
        for (byte i = 0; i < items.length; i++) {
            if (items[i].slot == 1) {
                g.drawImage(GameResources.checkIcon, items[i].x, items[i].y + items[i].height, 36);
            }
        }
    }

    public final void openRecipeList() {
        screenState = 21;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new BuyMenuBackAction(this));
        centerCommand = null;
        leftCommand = null;
        if (entries == null || entries.size() == 0) return;
        centerCommand = new Command((byte) 9, new BuyMenuPrimaryAction(this));
        leftCommand = new Command((byte) 8, new BuyMenuSecondaryAction(this));
        Navigator.setup(entries.size(), 20, 200);
    }

    private void drawItemDetail(Graphics g, String title) {
        ScreenDrawer.drawTopBanner(g, title);
        if (entries == null || entries.size() == 0) return;
        g.setClip(panelX + 10, originY + 25, 185, 205);
        g.translate(0, -Navigator.offset);
        ScreenDrawer.fillBackground(g, panelX + 11, originY + 25 + selectedIndex * 20, panelWidth, 20);
        for (short i = 0; i < entries.size(); i++) {
            if (entryIds[i] > 0) {
                TextRenderer.drawText(g, entries.elementAt(i).toString(), panelX + 16 + ((selectedIndex == i) ? rowTextScroll : 0), originY + 25 + 10 + i * 20, ScreenDrawer.textColor, 6);
            } else {
                TextRenderer.drawText(g, entries.elementAt(i).toString(), panelX + 16 + ((selectedIndex == i) ? rowTextScroll : 0), originY + 25 + 10 + i * 20, ScreenDrawer.textColor, 6);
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
                    TextRenderer.drawText(g, detailLines[i], centerX, textY + i * 15, 0, 17);
                }
            }
        }
        if (showingDetail) {
            BackgroundPainter.drawBackground(g);
            ScreenDrawer.drawTopBanner(g, entries.elementAt(selectedIndex).toString());
            g.setColor(ScreenDrawer.textColor);
            g.drawRect(panelX + 16, originY + 25, panelWidth - 32, 50);
            for (byte i = 0; i < detailLines.length; i++) {
                TextRenderer.drawText(g, detailLines[i], panelX + 20, originY + 25 + i * 13, 0x3F3FF9, 20);
            }
            byte selectedSlot = tabIndex;
            GameResources.moneySprite.drawFrame(0, panelX + 15, originY + panelHeight - 9 + 1, 0, 36, g);
            TextRenderer.drawStyledText(g, "" + amounts[0], 1, panelX + 27, originY + panelHeight - 9 - 10, 0);
            GameResources.moneySprite.drawFrame(1, panelX + panelWidth - TextRenderer.font.stringWidth("" + amounts[1]) - 27, originY + panelHeight - 9 + 1, 0, 36, g);
            TextRenderer.drawStyledText(g, "" + amounts[1], 0, panelX + panelWidth - TextRenderer.font.stringWidth("" + amounts[1]) - 27 + 12, originY + panelHeight - 9 - 10, 0);
            if (items != null) {
                if (currentTab == 0 && items[selectedSlot].slot != -1) {
                    items[selectedSlot].drawDetails(g, panelX + 20, originY + 78);
                }
                g.setClip(0, originY + 142, screenWidth, 75);
                if (currentTab == 0) {
                    g.translate(0, -Navigator.offset);
                }
                for (byte i = 0; i < items.length; i++) {
                    if (items[i] != null) {
                        if (items[i].slot != -1) {
                            items[i].draw(g);
                        } else {
                            g.drawImage(GameResources.markerImage, items[i].x, items[i].y, 0);
                        }
                        if (currentTab == 0 && selectedSlot == i) {
                            ScreenDrawer.drawOutline(g, items[i].x, items[i].y, items[i].width, items[i].height);
                        }
                    }
                }
                if (items.length != slotCount) {
                    int last = items.length - 1;
                    EffectDrawer.draw(g, 1133, items[last].x + items[last].width / 2, items[last].y + items[last].height / 2, 0, 3);
                }
            }
            for (byte i = 0; i < items.length; i++) {
                if (items[i].slot == 1) {
                    g.drawImage(GameResources.checkIcon, items[i].x, items[i].y + items[i].height, 36);
                }
            }
        }
    }

    public final void openSortMenu() {
        selectedIndex = 0;
        currentTab = 0;
        screenState = 22;
        rightCommand = new Command((byte) 3, new PlanterBackAction(this));
        scrollToRow(items.length, 3);
    }

    private void drawPlanter(Graphics g) {
        ScreenDrawer.drawTopBanner(g, GameResources.menuTitles[1]);
        drawSlotPanel(g, selectedIndex);
        for (byte i = 0; i < items.length; i++) {
            if (items[i].slot == 1) {
                g.drawImage(GameResources.checkIcon, items[i].x, items[i].y + items[i].height, 36);
            }
        }
    }

    public final void openPlantMenu() {
        screenState = 23;
        currentTab = 0;
        selectedIndex = 1;
        leftCommand = null;
        rightCommand = new Command((byte) 3, new ColorMenuBackAction(this));
        for (byte i = 0; i < extraItems.length; i++) {
            extraItems[i].x = panelX + 16 + i * 25;
            extraItems[i].y = originY + 25;
        }
        scrollToRow(items.length, 3);
    }

    private void drawHarvest(Graphics g) {
        ScreenDrawer.drawTopBanner(g, GameResources.menuTitles[0]);
        if (currentTab == 1) {
            extraItems[selectedIndex].drawDetails(g, panelX + 20, originY + 78);
        }
        for (byte i = 0; i < extraItems.length; i++) {
            g.setColor(colorPalette[i]);
            g.fillRect(extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height);
            g.setColor(ScreenDrawer.frameColor);
            g.drawRect(extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height);
            PurchaseItemCell cell = (PurchaseItemCell) extraItems[i];
            if (cell.id != -1 && cell.icon != null) {
                g.drawImage(cell.icon, cell.x + 12, cell.y + 12, 3);
            }
            if (currentTab == 1 && selectedIndex == i) {
                ScreenDrawer.drawOutline(g, extraItems[i].x, extraItems[i].y, extraItems[i].width, extraItems[i].height);
            }
        }
        drawSlotPanel(g, selectedIndex);
    }

    public final void openProcessingList() {
        screenState = 24;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new TradeBackAction(this));
        centerCommand = null;
        leftCommand = null;
        if (entries == null || entries.size() == 0) return;
        centerCommand = new Command((byte) 1, new DialogCloseOkAction(this));
        Navigator.setup(entries.size(), 20, 200);
    }

    // Hides items matching no requirement and selects the last one that matches
    public static void selectFirstMatch() {
        for (byte i = 0; i < items.length; i++) {
            byte j = 0;
            while (j < getInstance().requirements.length) {
                if (items[i].kind == getInstance().requirements[j][0] && items[i].id == getInstance().requirements[j][1]) {
                    tabIndex = i;
                    break;
                }
                j++;
            }
            if (j == getInstance().requirements.length) {
                items[i].slot = -1;
            }
        }
        Navigator.focus(tabIndex / 7);
    }

    public final void closeDialog() {
        Navigator.setup(entries.size(), 20, 200);
        Navigator.focus(selectedIndex);
        getInstance().showingDetail = false;
        for (byte i = 0; i < items.length; i++) {
            items[i].slot = 0;
        }
        leftCommand = null;
        getInstance().centerCommand = new Command((byte) 1, new DialogCloseOkAction(this));
        getInstance().rightCommand = new Command((byte) 3, new DialogCloseBackAction(this));
    }

    public final void openCraftMenu() {
        screenState = 25;
        selectedIndex = 0;
        currentTab = 1;
        rightCommand = new Command((byte) 3, new CraftBackAction(this));
        scrollToRow(extraItems.length, 2);
    }

    public final void openPetList() {
        screenState = 26;
        selectedIndex = 0;
        rightCommand = new Command((byte) 3, new PetListBackAction(this));
        leftCommand = null;
        centerCommand = null;
        if (choices != null) {
            Navigator.setup(choices.size(), 50, 200);
        }
    }

    private void drawPetList(Graphics g) {
        ScreenDrawer.drawTopBanner(g, GameResources.pet);
        if (choices == null || choices.size() == 0) return;
        g.setClip(panelX, originY + 25, panelWidth, 200);
        g.translate(0, -Navigator.offset);
        ScreenDrawer.fillBackground(g, panelX + 15, originY + 25 + selectedIndex * 50, panelWidth - 30, 48);
        for (int i = choices.size() - 1; i >= 0; i--) {
            ItemData pet = (ItemData) choices.elementAt(i);
            int x = panelX + 15;
            int y = originY + 25 + i * 50;
            g.setColor(ScreenDrawer.frameColor);
            g.drawRoundRect(x, y, panelWidth - 30, 48, 10, 10);
            EffectDrawer.draw(g, pet.itemId, x + 5, y + 5, 0, 0);
            TextRenderer.drawText(g, pet.name, x + 5, y + 30, 0xAB3C71, 0);
            g.drawImage(GameResources.timeIcon, x + 37, y + 14, 6);
            TextRenderer.drawText(g, pet.label, x + 52, y + 14, ScreenDrawer.textColor, 6);
            GameResources.statusSprite.drawFrame(0, x + 116, y + 10, 0, 6, g);
            if (pet.slot > 0) {
                TextRenderer.drawText(g, "" + pet.slot, x + 140, y + 10, ScreenDrawer.textColor, 6);
                g.drawImage(GameResources.heartImage, x + 151, y + 10, 6);
            }
            GameResources.statusSprite.drawFrame(1, x + 116, y + 25, 0, 6, g);
            ScreenDrawer.drawRoundRectRadius(g, x + 131, y + 22, 40, 8, 0x2D2D2D, 0x955A00, 4);
            g.setColor(0x66F71E);
            g.fillRect(x + 131, y + 23, pet.rank * 40 / 100, 6);
            GameResources.petIconSprite.drawFrame(0, x + 116, y + 40, 0, 6, g);
            Actor actor = findRecordById(pet.category);
            if (actor != null) {
                TextRenderer.drawText(g, "" + actor.stage + ":" + actor.condition, x + 132, y + 40, ScreenDrawer.textColor, 6);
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

	public final void openGuideList() {
		screenState = 27;
		leftCommand = null;
		centerCommand = null;
		selectedIndex = 0;
		if (entries.size() > 0) {
			centerCommand = new Command((byte) 11, new GuideSelectAction(this));
		}
		rightCommand = new Command((byte) 3, new GuideBackAction(this));
	}

	/**
	 * Vẽ danh sách có thể cuộn của các mục GuideEntry.
	 */
	private void paintItemList(Graphics graphics) {
		ScreenDrawer.drawTopBanner(graphics, "");
		graphics.setClip(panelX + 15, originY + 25, panelWidth - 30, 200);
		if (entries.size() == 0) {
			return;
		}
		graphics.translate(0, -Navigator.offset);
		int offsetY = 0;
		for (byte j = 0; j < entries.size(); j++) {
			GuideEntry entry = (GuideEntry) entries.elementAt(j);
			if (selectedIndex == j) {
				ScreenDrawer.fillBackground(
						graphics, panelX + 15, originY + 26 + offsetY,
						panelWidth, entry.lines.length * 15);
			}
			for (byte line = 0; line < entry.lines.length; line++) {
				TextRenderer.drawText(
						graphics, entry.lines[line], panelX + 15,
						originY + 26 + offsetY + line * 15, 0, 0);
			}
			offsetY += entry.lines.length * 15 + 13;
		}
	}

	private static void initFloatArrays() {
		floatX = new int[5];
		floatY = new int[5];
		floatDX = new int[5];
		floatDY = new int[5];
		floatLife = new int[5];
		floatType = new int[5];
		floatTexts = new String[5];
		icons = new Image[5];
		for (int i = 0; i < 5; i++) {
			floatLife[i] = -1;
		}
	}

	public static final void showFloatNumber(int type, int value) {
		switch (type) {
			case 0:
			case 1:
			case 2:
				getInstance()
						.addFloatText(
								value >= 0 ? new StringBuffer("+").append(value)
										.toString()
										: new StringBuffer(String.valueOf(value))
												.toString(),
								type, Player.current().x, Player.current().y - 38, 0, -1);
				break;
			case 3:
				getInstance()
						.addFloatText(
								value >= 0 ? new StringBuffer("+").append(value)
										.toString()
										: new StringBuffer(String.valueOf(value))
												.toString(),
								type, Player.current().x, Player.current().y - 38, 0, -1);
				break;
			case 4:
				getInstance()
						.addFloatText(
								value >= 0 ? new StringBuffer("+").append(value)
										.append("SP")
										.toString()
										: new StringBuffer(String.valueOf(value))
												.append("SP")
												.toString(),
								0, selectedTarget.x - 20,
								selectedTarget.y
										- Actor.heights[((Actor) selectedTarget).modelId],
								0, -1);
				break;
			case 5:
				getInstance()
						.addFloatText(
								value >= 0 ? new StringBuffer("+").append(value)
										.append("SP")
										.toString()
										: new StringBuffer(String.valueOf(value))
												.append("SP")
												.toString(),
								1, selectedTarget.x + 20,
								selectedTarget.y
										- Actor.heights[((Actor) selectedTarget).modelId],
								0, -1);
				break;
		}
	}

	public static void addFloatText(
			String text, int type, int x, int y, int dx, int dy) {
		int slot = -1;
		for (int i = 0; i < 5; i++) {
			if (floatLife[i] == -1) {
				slot = i;
				break;
			}
		}
		if (slot == -1) {
			return;
		}
		floatTexts[slot] = text;
		floatX[slot] = x;
		floatY[slot] = y;
		floatDX[slot] = 0;
		floatDY[slot] = -2;
		floatLife[slot] = 0;
		floatType[slot] = type;
	}

	public static void addFloatImage(
			Image image, int type, int x, int y, int dx, int dy) {
		int slot = -1;
		for (int i = 0; i < 5; i++) {
			if (floatLife[i] == -1) {
				slot = i;
				break;
			}
		}
		if (slot == -1) {
			return;
		}
		floatTexts[slot] = "";
		icons[slot] = image;
		floatX[slot] = x;
		floatY[slot] = y;
		floatDX[slot] = 0;
		floatDY[slot] = -2;
		floatLife[slot] = 0;
		floatType[slot] = 6;
	}

	public static final void updateFloatTexts() {
		for (int i = 0; i < 5; i++) {
			if (floatLife[i] == -1) {
				continue;
			}
			floatLife[i] += BackgroundPainter.abs(floatDY[i]);
			if (floatLife[i] > 70) {
				floatLife[i] = -1;
			}
			floatX[i] += floatDX[i];
			floatY[i] += floatDY[i];
		}
	}

	public static final void paintFloatTexts(Graphics graphics) {
		for (int i = 0; i < 5; i++) {
			if (floatLife[i] == -1) {
				continue;
			}
			if (floatType[i] == 6) {
				TextRenderer.drawBoldText(
						graphics, "+", floatX[i], floatY[i], 2);
				graphics.drawImage(
						icons[i], floatX[i] + 10, floatY[i],
						Graphics.VCENTER | Graphics.LEFT);
			} else if (floatType[i] == 3) {
				TextRenderer.drawText(
						graphics, floatTexts[i], floatX[i], floatY[i], 2);
			} else if (floatType[i] == 7) {
				TextRenderer.drawBoldText(
						graphics, floatTexts[i], floatX[i], floatY[i], 2);
			} else if (floatType[i] == 8) {
				TextRenderer.drawBoldText(
						graphics, floatTexts[i], floatX[i], floatY[i],
						16777215, 3);
			} else {
				TextRenderer.drawStyledText(
						graphics, floatTexts[i], floatType[i], floatX[i],
						floatY[i], 2);
			}
		}
	}

	/**
	 * Đặt vùng cuộn theo số hàng, mỗi hàng 7 ô cao 25.
	 */
	public static void scrollToRow(int count, int visibleRows) {
		Navigator.setup(
				count / 7 + (count % 7 > 0 ? 1 : 0), 25, visibleRows * 25
		);
	}

	public static void initSlots(int count) {
		scrollToRow(items.length, 3);
		Navigator.focus(selectedIndex = items.length - 1);
		int startX = panelX + 16;
		int startY = originY + 142;
		byte slot = 0;
		for (byte row = 0; row < 5; row++) {
			for (byte col = 0; col < 7; col++) {
				if (count < slotCount && slot == count - 1) {
					items[slot] = new ItemCard();
					items[slot].x = startX + col * 24 + col;
					items[slot].y = startY + row * 24 + row;
					return;
				}
				if (items[slot] == null) {
					items[slot] = new SimpleItem();
				}
				items[slot].x = startX + col * 24 + col;
				items[slot].y = startY + row * 24 + row;
				if (++slot == count) {
					return;
				}
			}
		}
	}

	public static void selectTarget(int direction) {
		if (selectedTarget != null && targetCandidates.size() > 0) {
			candidateIndex = targetCandidates.indexOf(selectedTarget);
		}
		selectedTarget = null;
		if (activeSprites == null || activeSprites.size() == 0) {
			return;
		}
		if (direction == 1) {
			if (targetCandidates.size() == 0) {
				return;
			}
			candidateIndex++;
			if (candidateIndex >= targetCandidates.size()) {
				candidateIndex = 0;
			}
			selectedTarget =
					(Entity) targetCandidates.elementAt(candidateIndex);
			return;
		}
		if (direction == 0) {
			targetCandidates.removeAllElements();
		}
		int bestDistance = 100000;
		int nearestIndex = 0;
		for (int i = 0; i < activeSprites.size(); i++) {
			Entity candidate = (Entity) activeSprites.elementAt(i);
			if (candidate == Player.current() || candidate == villageChief) {
				continue;
			}
			if (candidate.kind == 0 || candidate.kind == 4) {
				continue;
			}
			if ((candidate.x <= (Player.current().x - 100))
					|| (candidate.x >= (Player.current().x + 100))
					|| (candidate.y <= (Player.current().y - 100))
					|| (candidate.y >= (Player.current().y + 100))) {
				continue;
			}
			if (candidate.kind == 2 && !((ActionFactory) candidate).visible) {
				continue;
			}
			if (candidate.kind == 5
					&& ((Actor) candidate).condition == 3) {
				continue;
			}
			if (LevelManager.mode == 0
					&& currentWorldId != Player.current().id) {
				if ((candidate.kind == 2
						&& ((ActionFactory) candidate).templateId != 21
						&& ((ActionFactory) candidate).templateId != 214)
						|| candidate.kind == 3) {
					continue;
				}
			}
			int distance =
					(BackgroundPainter.abs(candidate.x - Player.current().x) + BackgroundPainter.abs(
							candidate.y - Player.current().y))
							>> 1;
			targetCandidates.addElement(candidate);
			if (distance < bestDistance) {
				bestDistance = distance;
				selectedTarget = candidate;
			}
		}
	}

	public static void setCellFlags(int index, byte flag) {
		LevelManager.plots[index - 7].parentIndex = flag;
		LevelManager.plots[index - 6].parentIndex = flag;
		LevelManager.plots[index - 5].parentIndex = flag;
		LevelManager.plots[index - 1].parentIndex = flag;
		LevelManager.plots[index].parentIndex = flag;
		LevelManager.plots[index + 1].parentIndex = flag;
		LevelManager.plots[index + 5].parentIndex = flag;
		LevelManager.plots[index + 6].parentIndex = flag;
		LevelManager.plots[index + 7].parentIndex = flag;
		if (flag == -1
				&& (LevelManager.mode == 6
						|| LevelManager.mode == 9 || difficulty != 0)) {
			LevelManager.plots[index - 7].dry = true;
			LevelManager.plots[index - 6].dry = true;
			LevelManager.plots[index - 5].dry = true;
			LevelManager.plots[index - 1].dry = true;
			LevelManager.plots[index].dry = true;
			LevelManager.plots[index + 1].dry = true;
			LevelManager.plots[index + 5].dry = true;
			LevelManager.plots[index + 6].dry = true;
			LevelManager.plots[index + 7].dry = true;
		}
	}

	public static boolean isNotFriend(int id) {
		if (friendList.size() == 0) {
			return true;
		}
		for (byte i = 0; i < friendList.size(); i++) {
			RankEntry rankEntry = (RankEntry) friendList.elementAt(i);
			if (rankEntry.id == id) {
				return false;
			}
		}
		return true;
	}

	public final void addMessage(int id, String text) {
		int index = -1;
		if (tabLists[0].size() != 0) {
			for (byte i = 0; i < tabLists[0].size(); i++) {
				OrderQueue queue = (OrderQueue) tabLists[0].elementAt(i);
				if (queue.id == id) {
					index = i;
					break;
				}
			}
			if (index == -1) {
				tabLists[0].addElement(new OrderQueue(id, text));
				index = tabLists[0].size() - 1;
			}
		} else {
			tabLists[0].addElement(new OrderQueue(id, text));
			index = 0;
		}
		selectTab((byte) index);
		openTabs((byte) 0);
		currentTab = 1;
	}

	/**
	 * Đặt lại trạng thái level và trạng thái màn hình.
	 */
	public final void clearMapState() {
		GameCanvas.clearKeys();
		if (screenState != 6) {
			closeScreen();
		}
		if (wildAnimals != null) {
			wildAnimals.removeAllElements();
		}
		boss = null;
		actors = null;
		Actor.count = 0;
		LevelManager.plots = null;
		selectedPlot = -1;
		storageItems = null;
		otherPlayers.removeAllElements();
		activeSprites.removeAllElements();
		obstacleSprites.removeAllElements();
		actors = null;
		if (Player.current().bosses != null) {
			Player.current().bosses.removeAllElements();
		}
		System.gc();
		otherPlayers = new Vector();
		activeSprites = new Vector();
	}

	public static int indexOfRecord(Boss boss) {
		if (Player.current().heldBoss != null
				&& boss == Player.current().heldBoss) {
			return -1;
		}
		if (Player.current().bosses != null) {
			for (byte i = 0; i < Player.current().bosses.size(); i++) {
				if (boss == (Boss) Player.current().bosses.elementAt(i)) {
					return i;
				}
			}
			return 100;
		}
		return 100;
	}

	public static Boss recordAt(int index) {
		return index == -1
				? Player.current().heldBoss
						: (Boss) Player.current().bosses.elementAt(index);
	}

	public final void addMessageWithValue(
			int id, String text, String value) {
		int index = -1;
		if (tabLists[0].size() != 0) {
			for (byte i = 0; i < tabLists[0].size(); i++) {
				OrderQueue queue = (OrderQueue) tabLists[0].elementAt(i);
				if (queue.id == id) {
					index = i;
					break;
				}
			}
			if (index == -1) {
				tabLists[0].addElement(new OrderQueue(id, text));
				index = tabLists[0].size() - 1;
			}
		} else {
			tabLists[0].addElement(new OrderQueue(id, text));
			index = 0;
		}
		OrderQueue queue = (OrderQueue) tabLists[0].elementAt(index);
		queue.addLine(
				new StringBuffer(String.valueOf(text)).append(": ")
						.append(value).toString());
		if (index != 0 && savedIndex != index) {
			queue.unread = true;
		}
		selectTab(
				(byte) (screenState != 4 ?
						tabLists[0].size() - 1 :
						index == 0 ? index : savedIndex));
	}

	public static void startTextScroll(
			String[] texts, int boxWidth, int x, int y) {
		counter = texts.length;
		currentTextBlock = 0;
		wrappedLines = new String[counter][];
		textBoxWidth = boxWidth;
		if (boxWidth < 120) {
			textBoxWidth = 120;
		}
		for (int i = 0; i < counter; i++) {
			wrappedLines[i] =
					TextRenderer.font.wrapText(
							texts[i], textBoxWidth - 20);
		}
		textCenterX = x;
		textY = y;
		busy = true;
		charIndex = 0;
		typedLines = 0;
	}

	public static void advanceTextScroll() {
		if (!busy) {
			return;
		}
		if (typedLines < wrappedLines[currentTextBlock].length) {
			if (++charIndex >=
					wrappedLines[currentTextBlock][typedLines]
							.length()) {
				charIndex = 0;
				typedLines++;
			}
		} else if (currentTextBlock < (counter - 1)) {
			currentTextBlock++;
			typedLines = 0;
			charIndex = 0;
		} else if (levelId != 100 &&
					getInstance().centerCommand == null) {
			getInstance().centerCommand =
					new Command((byte) 1, new ScrollOkAction());
		}
	}

	public static void paintTextScroll(Graphics graphics) {
		if (!busy) {
			return;
		}
		graphics.translate(
				-graphics.getTranslateX(),
				-graphics.getTranslateY());
		graphics.setClip(-1, -1, screenWidth + 2, screenHeight + 2);
		if (levelId != 100 &&
				GameCanvas.currentScreen == getInstance()) {
			graphics.drawImage(GameResources.chiefIcon, 0, textY, 36);
			ScreenDrawer.drawDefaultBox(
					graphics, 0, textY, textBoxWidth,
					wrappedLines.length * 15 + 5);
		}
		for (byte row = 0; row < wrappedLines.length; row++) {
			if (row == currentTextBlock) {
				for (int i = 0; i < typedLines; i++) {
					TextRenderer.drawText(
							graphics, wrappedLines[currentTextBlock][i], textCenterX,
							textY + (row << 4),
							ScreenDrawer.textColor, 17);
				}
			} else if (row < currentTextBlock) {
				for (int i = 0; i < wrappedLines[row].length; i++) {
					TextRenderer.drawText(
							graphics, wrappedLines[row][i], textCenterX,
							textY + (row << 4),
							ScreenDrawer.textColor, 17);
				}
			}
		}
		if (typedLines < wrappedLines[currentTextBlock].length) {
			TextRenderer.drawText(
					graphics,
					wrappedLines[currentTextBlock][typedLines]
							.substring(0, charIndex),
					textCenterX, textY + (currentTextBlock << 4),
					ScreenDrawer.textColor, 17);
		}
	}

	/**
	 * Khởi tạo cảnh theo mã đã cho; mã 100 thì không làm gì.
	 */
	public static void initLevel(int id) {
		if ((levelId = (byte) id) == 100) {
			return;
		}
		if (screenState == 6) {
			screenState = -1;
		}
		if (villageChief == null) {
			villageChief = new Player();
			villageChief.hairIndex = 15;
			villageChief.clothIndex = 17;
			villageChief.hatIndex = 18;
			villageChief.state = 8;
			villageChief.accIndex = 1;
			GameResources.chiefIcon = GameResources.dataArchive
					.load("iconTruonglang");
			activeSprites.addElement(villageChief);
		} else if (!activeSprites.contains(villageChief)) {
			activeSprites.addElement(villageChief);
		}
		getInstance().leftCommand = null;
		getInstance().centerCommand = null;
		getInstance().rightCommand = null;
		tutorialStep = 0;
		flagB = 0;
		flagC = 0;
		Player.current().x = tutorialPlayerStarts[levelId][0];
		Player.current().y = tutorialPlayerStarts[levelId][1];
		villageChief.x = tutorialChiefStarts[levelId][0];
		villageChief.y = tutorialChiefStarts[levelId][1];
		Player.current().state = 8;
		villageChief.state = 8;
		Player.current().frame = 0;
		villageChief.frame = 0;
		getInstance().leftCommand =
				getInstance().rightCommand =
						getInstance().centerCommand = null;
		if (levelId == 0) {
			activeSprites.addElement(
					new ObstacleSprite(
							26, (short) 26, GameResources.woodBlock, 312,
							360, (byte) -1,
							GameResources.dataArchive.load("khoigo")));
		}
		selectTarget(0);
	}

	public static void updateScreen() {
		if (screenState != -1 || Player.current().actionState != -1) {
			return;
		}
		if (!chatInputVisible) {
			getInstance().refreshCursor();
		}
		if (selectedPlot == -1) {
			selectTarget(0);
			if (selectedTarget != null) {
				if (selectedTarget.kind == 5) {
					getInstance()
							.buildPlotMenu((Actor) selectedTarget);
				}
				if (selectedTarget.kind == 6 && Player.current().fishingSpot == -1) {
					getInstance().buildBossMenu((Boss) selectedTarget);
				}
				if (selectedTarget.kind == 2
						&& ((ActionFactory) selectedTarget).templateId == 214) {
					getInstance().initMenu();
				}
			}
		} else {
			selectedTarget = null;
		}
	}

	public final void initMenu() {
		toolbarEntries.removeAllElements();
		if (Decoration.enabled) {
			toolbarEntries.addElement(
					new CommandEntry((byte) 19, new DecorationMenuAction(this)));
		}
		toolbarEntries.addElement(
				new CommandEntry((byte) 20, new CommonMenuAction(this)));
		if (currentWorldId == Player.current().id
				|| LevelManager.mode == 7) {
			toolbarEntries.addElement(
					new CommandEntry(
							(byte) 21, new OwnerMenuAction(this)));
		}
		layoutMenu();
	}

	/**
	 * Thanh Menu với scrollable CommandEntry.
	 */
	public final void layoutMenu() {
		if (toolbarEntries == null) {
			return;
		}
		int size = toolbarEntries.size();
		int totalWidth =
				size * GameResources.farmIconSprite.frameWidth + (size - 1) * 5;
		scrollMax = 0;
		if (totalWidth > toolbarClipWidth) {
			scrollMax = (totalWidth - toolbarClipWidth) >> 1;
		}
		int startX =
				clipLeft + (toolbarClipWidth >> 1)
						- (totalWidth >> 1);
		for (byte i = 0; i < size; i++) {
			CommandEntry entry = (CommandEntry) toolbarEntries.elementAt(i);
			entry.index =
					startX + i * (GameResources.farmIconSprite.frameWidth + 5);
		}
		if (size > 1) {
			leftCommand =
					new Command((byte) 6, new MenuCenterKeyAction(this));
			rightCommand = new Command((byte) 5, new MenuRightKeyAction(this));
		} else if (LevelManager.mode == 7
				|| LevelManager.mode == 8
				|| LevelManager.mode == 9) {
			leftCommand = new Command((byte) 3, new MenuBackAction(this));
			rightCommand = nextTargetCommand;
		} else {
			leftCommand = homeCommand;
			rightCommand = nextTargetCommand;
		}
	}

	public final void openDepositPanel(int selected) {
		screenState = 36;
		rightCommand = new Command((byte) 3, new DepositBackAction(this));
		centerCommand =
				new Command((byte) 1, new DepositConfirmAction(this));
		leftCommand = null;
		selectedIndex = selected;
		Navigator.setup(
				entries.size(), 40, panelHeight - 50);
	}

	private void paintDepositPanel(Graphics graphics) {
		ScreenDrawer.drawTopBanner(graphics, "Nạp Tiền");
		graphics.setClip(panelX + 16, originY + 18, panelWidth - 32, 15);
		if (currentText.length() > 0) {
			TextRenderer.drawBoldText(
					graphics, currentText,
					panelX + 16 - fertilizerCursor, originY + 22,
					16711680, 0);
		}
		graphics.setClip(panelX + 16, originY + 40, panelWidth - 32, panelHeight - 50);
		graphics.translate(0, -Navigator.offset);
		ScreenDrawer.fillBackground(
				graphics, panelX + 16, originY + 40 + selectedIndex * 40,
				panelWidth - 32, 40);
		for (byte i = 0; i < entries.size(); i++) {
			String[] parts = (String[]) entries.elementAt(i);
			TextRenderer.drawBoldText(
					graphics, parts[0], panelX + 30,
					originY + 45 + i * 40,
					ScreenDrawer.textColor, 0);
			if (parts[1].compareTo("card") != 0) {
				TextRenderer.drawText(
						graphics, parts[3],
						panelX + 20
								- (selectedIndex == i ? plantCursor : 0),
						originY + 60 + i * 40,
						ScreenDrawer.textColor, 0);
			}
		}
		if (dialogOpen) {
			BackgroundPainter.drawBackground(graphics);
			ScreenDrawer.drawDefaultBox(
					graphics, panelX + 10, centerY2 - 40,
					panelWidth - 20, 80);
			bottomBar.paint(graphics);
			bottomPanelA.paint(graphics);
		}
	}

	public static void startFireworks() {
		(fireworkOverlays = new Vector()).addElement(
				new Overlay((byte) 1));
		for (byte i = 0; i < 6; i++) {
			fireworkOverlays.addElement(new Overlay());
		}
	}

	public static void leaveSubMap() {
		getInstance().leftCommand = getInstance().homeCommand;
		NetworkClient.getInstance().send(1);
		GameCanvas.showLoading();
	}

	static void openChatInput(GameScreen screen) {
		screen.setupDialog();
	}

    private static boolean isFriend(int id) {
        return !isNotFriend(id);
    }

    // Links the 3x3 cells around index to the plot holding the fruit tree
    public static void linkPlot(int index, int parent) {
        int[] cells = {index - 7, index - 6, index - 5, index - 1, index, index + 1, index + 5, index + 6, index + 7};
        for (byte i = 0; i < cells.length; i++) {
            LevelManager.plots[cells[i]].parentIndex = (byte) parent;
        }
    }

    public final void onMapLoaded() {
        if (GameCanvas.currentScreen != this) {
            createButtons();
            GameCanvas.setScreen(this);
        }
    }

    public final void openMemberEditor() {
        this.dialogOpen = true;
        currentTab = 0;
        this.leftCommand = null;
        this.centerCommand = new Command((byte) 1, new SelectLocationAction(this));
    }
}
