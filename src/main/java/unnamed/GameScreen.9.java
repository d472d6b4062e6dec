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
	public static int centerY2;
	public static byte difficulty = 2;
	public static byte frameCounter;
	public static int cameraY;
	public static int panelWidth;
	public static int panelHeight;
	public static int panelX;
	public static int originY;
	public static int coins;
	public static int cursorY;
	public static SlotItem[] items;
	public static SlotItem[] moreItems;
	public static String currentText = "";
	public static byte slotCount;
	public static int currentWorldId;
	public static Vector effectList = new Vector();
	public static byte screenState = -1;
	public static byte currentTab;
	public static int selectedIndex;
	public Vector entries = new Vector();
	public Command leftButton;
	public Command homeCommand;
	public boolean dialogOpen;
	public Vector customers = new Vector();
	private int scrollMax;
	private int clipLeft;
	private int clipWidthCustomers;
	public static byte lastState = -1;
	public static Sprite activeDialog = null;
	public static boolean dialogVisible;
	public InputField dialog;
	public static byte tabIndex = 0;
	public static byte savedIndex;
	public int scrollX = screenWidth;
	public static Vector activeList;
	public static Vector[] tabLists = {
		new Vector(), new Vector(), new Vector()
	};
	public static boolean[] groupDirty = new boolean[3];
	public boolean bufferedFlag;
	public static Vector history = new Vector();
	public static int plantCursor;
	private static int textScrollX;
	public static Actor[] actors;
	public static Vector effects;
	public static Boss boss;
	private static String[] floatTexts;
	private static int[] floatX;
	private static int[] floatY;
	private static int[] floatDX;
	private static int[] floatDY;
	/** Thời gian sống của từng ô chữ nổi; -1 là ô trống. */
	private static int[] floatLife;
	private static int[] floatType;
	private static Image[] icons;
	/**
	 * Các mục tiêu gần nhân vật, dùng để chọn lần lượt.
	 */
	private static Vector targetCandidates = new Vector();
	private static int candidateIndex = -1;
	public static boolean busy = false;
	public static int pageCount;
	public static int lastClick;
	public static String[][] wrappedLines;
	private static int textY;
	private static int charIndex;
	public static int lineCharCount;
	private static int textBoxWidth;
	private static int textX;
	public static byte levelId = 100;
	public static byte flagA;
	public static byte flagB;
	public static byte flagC;
	private static short[][] cardSizes = {
		{312, 264}, {312, 288}, {312, 288}, {216, 408}, {31, 336}, {348, 144},
		{348, 144}, {288, 132}, {72, 144}, {336, 240}, {384, 672}, {384, 672},
		{204, 240}, {204, 240}, {576, 480}, {576, 480}, {120, 240}
	};
	private static short[][] sizeTableB = {
		{348, 264}, {348, 264}, {348, 264}, {192, 408}, {72, 336},
		{324, 144}, {324, 144}, {312, 144}, {72, 168}, {312, 240},
		{360, 672}, {360, 672}, {240, 240}, {240, 240}, {576, 456},
		{576, 456}, {144, 240}
	};
	public static Player cachedMenu;
	public InputField bottomPanelA;
	public InputField bottomBar;
	public static Vector dialogs;

	public final void initButtons() {
		screenState = 27;
		softKeyCenter = null;
		softKeyMiddle = null;
		selectedIndex = 0;
		if (entries.size() > 0) {
			softKeyMiddle = new Command((byte) 11, new GuideSelectAction(this));
		}
		softKeyRight = new Command((byte) 3, new GuideBackAction(this));
	}

	/**
	 * Vẽ danh sách có thể cuộn của các mục GuideEntry.
	 */
	private void paintItemList(Graphics graphics) {
		ScreenDrawer.drawPanel(graphics, "");
		graphics.setClip(panelX + 15, originY + 25, panelWidth - 30, 200);
		if (entries.size() == 0) {
			return;
		}
		graphics.translate(0, -Navigator.scrollY);
		int offsetY = 0;
		for (byte j = 0; j < entries.size(); j++) {
			GuideEntry entry = (GuideEntry) entries.elementAt(j);
			if (selectedIndex == j) {
				ScreenDrawer.drawHighlight(
						graphics, panelX + 15, originY + 26 + offsetY,
						panelWidth, entry.lines.length * 15);
			}
			for (byte p = 0; p < entry.lines.length; p++) {
				TextRenderer.drawText(
						graphics, entry.lines[p], panelX + 15,
						originY + 26 + offsetY + p * 15, 0, 0);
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
								0, activeDialog.x - 20,
								activeDialog.y
										- ActorMetrics.heights[((Actor) activeDialog).modelId],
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
								1, activeDialog.x + 20,
								activeDialog.y
										- ActorMetrics.heights[((Actor) activeDialog).modelId],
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
	public static void scrollToRow(int count, int row) {
		Navigator.setup(
				count / 7 + (count % 7 > 0 ? 1 : 0), 25, row * 25
		);
	}

	public static void initSlots(int count) {
		scrollToRow(items.length, 3);
		Navigator.select(selectedIndex = items.length - 1);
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
					items[slot] = new PlainSlot();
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
		if (activeDialog != null && targetCandidates.size() > 0) {
			candidateIndex = targetCandidates.indexOf(activeDialog);
		}
		activeDialog = null;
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
			activeDialog =
					(Sprite) targetCandidates.elementAt(candidateIndex);
			return;
		}
		if (direction == 0) {
			targetCandidates.removeAllElements();
		}
		int bestDistance = 100000;
		int nearestIndex = 0;
		for (int i = 0; i < activeSprites.size(); i++) {
			Sprite candidate = (Sprite) activeSprites.elementAt(i);
			if (candidate == Player.current() || candidate == cachedMenu) {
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
			if (candidate.kind == 2 && !((NpcSprite) candidate).visible) {
				continue;
			}
			if (candidate.kind == 5
					&& ((Actor) candidate).status == 3) {
				continue;
			}
			if (LevelManager.mapType == 0
					&& currentWorldId != Player.current().worldId) {
				if ((candidate.kind == 2
						&& ((NpcSprite) candidate).templateId != 21
						&& ((NpcSprite) candidate).templateId != 214)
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
				activeDialog = candidate;
			}
		}
	}

	public static void setCellFlags(int index, byte flag) {
		LevelManager.cells[index - 7].flag = flag;
		LevelManager.cells[index - 6].flag = flag;
		LevelManager.cells[index - 5].flag = flag;
		LevelManager.cells[index - 1].flag = flag;
		LevelManager.cells[index].flag = flag;
		LevelManager.cells[index + 1].flag = flag;
		LevelManager.cells[index + 5].flag = flag;
		LevelManager.cells[index + 6].flag = flag;
		LevelManager.cells[index + 7].flag = flag;
		if (flag == -1
				&& (LevelManager.mapType == 6
						|| LevelManager.mapType == 9 || difficulty != 0)) {
			LevelManager.cells[index - 7].dirty = true;
			LevelManager.cells[index - 6].dirty = true;
			LevelManager.cells[index - 5].dirty = true;
			LevelManager.cells[index - 1].dirty = true;
			LevelManager.cells[index].dirty = true;
			LevelManager.cells[index + 1].dirty = true;
			LevelManager.cells[index + 5].dirty = true;
			LevelManager.cells[index + 6].dirty = true;
			LevelManager.cells[index + 7].dirty = true;
		}
	}

	public static boolean hasNoEffect(int id) {
		if (effectList.size() == 0) {
			return true;
		}
		for (byte i = 0; i < effectList.size(); i++) {
			RankEntry rankEntry = (RankEntry) effectList.elementAt(i);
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
	public final void resetScreen() {
		GameCanvas.clearKeys();
		if (screenState != 6) {
			resetScreen2();
		}
		if (effects != null) {
			effects.removeAllElements();
		}
		boss = null;
		actors = null;
		Actor.count = 0;
		LevelManager.cells = null;
		lastState = -1;
		moreItems = null;
		fallbackTexts.removeAllElements();
		activeSprites.removeAllElements();
		history.removeAllElements();
		actors = null;
		if (Player.current().bossList != null) {
			Player.current().bossList.removeAllElements();
		}
		System.gc();
		fallbackTexts = new Vector();
		activeSprites = new Vector();
	}

	public static int indexOfRecord(Boss boss) {
		if (Player.current().currentBoss != null
				&& boss == Player.current().currentBoss) {
			return -1;
		}
		if (Player.current().bossList != null) {
			for (byte i = 0; i < Player.current().bossList.size(); i++) {
				if (boss == (Boss) Player.current().bossList.elementAt(i)) {
					return i;
				}
			}
			return 100;
		}
		return 100;
	}

	public static Boss recordAt(int index) {
		return index == -1
				? Player.current().currentBoss
						: (Boss) Player.current().bossList.elementAt(index);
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
		pageCount = texts.length;
		lastClick = 0;
		wrappedLines = new String[pageCount][];
		textBoxWidth = boxWidth;
		if (boxWidth < 120) {
			textBoxWidth = 120;
		}
		for (int i = 0; i < pageCount; i++) {
			wrappedLines[i] =
					TextRenderer.font.wrapText(
							texts[i], textBoxWidth - 20);
		}
		textX = x;
		textY = y;
		busy = true;
		charIndex = 0;
		lineCharCount = 0;
	}

	public static void advanceTextScroll() {
		if (!busy) {
			return;
		}
		if (lineCharCount < wrappedLines[lastClick].length) {
			if (++charIndex >=
					wrappedLines[lastClick][lineCharCount]
							.length()) {
				charIndex = 0;
				lineCharCount++;
			}
		} else if (lastClick < (pageCount - 1)) {
			lastClick++;
			lineCharCount = 0;
			charIndex = 0;
		} else if (levelId != 100 &&
					getInstance().softKeyMiddle == null) {
			getInstance().softKeyMiddle =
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
			ScreenDrawer.drawBox(
					graphics, 0, textY, textBoxWidth,
					wrappedLines.length * 15 + 5);
		}
		for (byte row = 0; row < wrappedLines.length; row++) {
			if (row == lastClick) {
				for (int i = 0; i < lineCharCount; i++) {
					TextRenderer.drawText(
							graphics, wrappedLines[lastClick][i], textX,
							textY + (row << 4),
							ScreenDrawer.textColor, 17);
				}
			} else if (row < lastClick) {
				for (int i = 0; i < wrappedLines[row].length; i++) {
					TextRenderer.drawText(
							graphics, wrappedLines[row][i], textX,
							textY + (row << 4),
							ScreenDrawer.textColor, 17);
				}
			}
		}
		if (lineCharCount < wrappedLines[lastClick].length) {
			TextRenderer.drawText(
					graphics,
					wrappedLines[lastClick][lineCharCount]
							.substring(0, charIndex),
					textX, textY + (lastClick << 4),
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
		if (cachedMenu == null) {
			cachedMenu = new Player();
			cachedMenu.headId = 15;
			cachedMenu.bodyId = 17;
			cachedMenu.legId = 18;
			cachedMenu.animState = 8;
			cachedMenu.styleId = 1;
			GameResources.chiefIcon = GameResources.images
					.get("iconTruonglang");
			activeSprites.addElement(cachedMenu);
		}
		getInstance().softKeyCenter = null;
		getInstance().softKeyMiddle = null;
		getInstance().softKeyRight = null;
		flagA = 0;
		flagB = 0;
		flagC = 0;
		Player.current().x = cardSizes[levelId][0];
		Player.current().y = cardSizes[levelId][1];
		cachedMenu.x = sizeTableB[levelId][0];
		cachedMenu.y = sizeTableB[levelId][1];
		Player.current().animState = 8;
		cachedMenu.animState = 8;
		Player.current().frame = 0;
		cachedMenu.frame = 0;
		getInstance().softKeyCenter =
				getInstance().softKeyRight =
						getInstance().softKeyMiddle = null;
		if (levelId == 0) {
			activeSprites.addElement(
					new MapObject(
							26, (short) 26, GameResources.propImage, 312,
							360, (byte) -1,
							GameResources.images.get("khoigo")));
		}
		selectTarget(0);
	}

	public static void updateScreen() {
		if (screenState != -1 || Player.current().actionState != -1) {
			return;
		}
		if (!dialogVisible) {
			getInstance().updateInput();
		}
		if (lastState == -1) {
			selectTarget(0);
			if (activeDialog != null) {
				if (activeDialog.kind == 5) {
					getInstance()
							.buildPlotMenu((Actor) activeDialog);
				}
				if (activeDialog.kind == 2
						&& ((NpcSprite) activeDialog).templateId == 214) {
					getInstance().initMenu();
				}
			}
		} else {
			activeDialog = null;
		}
	}

	public final void initMenu() {
		customers.removeAllElements();
		if (Decoration.enabled) {
			customers.addElement(
					new CommandEntry((byte) 19, new DecorationMenuAction(this)));
		}
		customers.addElement(
				new CommandEntry((byte) 20, new CommonMenuAction(this)));
		if (currentWorldId == Player.current().worldId
				|| LevelManager.mapType == 7) {
			customers.addElement(
					new CommandEntry(
							(byte) 21, new OwnerMenuAction(this)));
		}
		layoutMenu();
	}

	/**
	 * Thanh Menu với scrollable CommandEntry.
	 */
	public final void layoutMenu() {
		if (customers == null) {
			return;
		}
		int size = customers.size();
		int totalWidth =
				size * GameResources.menuButton.width + (size - 1) * 5;
		scrollMax = 0;
		if (totalWidth > clipWidthCustomers) {
			scrollMax = (totalWidth - clipWidthCustomers) >> 1;
		}
		int startX =
				clipLeft + (clipWidthCustomers >> 1)
						- (totalWidth >> 1);
		for (byte i = 0; i < size; i++) {
			CommandEntry entry = (CommandEntry) customers.elementAt(i);
			entry.x =
					startX + i * (GameResources.menuButton.width + 5);
		}
		if (size > 1) {
			softKeyCenter =
					new Command((byte) 6, new MenuCenterKeyAction(this));
			softKeyRight = new Command((byte) 5, new MenuRightKeyAction(this));
		} else if (LevelManager.mapType == 7
				|| LevelManager.mapType == 8
				|| LevelManager.mapType == 9) {
			softKeyCenter = new Command((byte) 3, new MenuBackAction(this));
			softKeyRight = leftButton;
		} else {
			softKeyCenter = homeCommand;
			softKeyRight = leftButton;
		}
	}

	public final void openDepositPanel(int selected) {
		screenState = 36;
		softKeyRight = new Command((byte) 3, new DepositBackAction(this));
		softKeyMiddle =
				new Command((byte) 1, new DepositConfirmAction(this));
		softKeyCenter = null;
		selectedIndex = selected;
		Navigator.setup(
				entries.size(), 40, panelHeight - 50);
	}

	private void paintDepositPanel(Graphics graphics) {
		ScreenDrawer.drawPanel(graphics, "Nạp Tiền");
		graphics.setClip(panelX + 16, originY + 18, panelWidth - 32, 15);
		if (currentText.length() > 0) {
			TextRenderer.drawBoldText(
					graphics, currentText,
					panelX + 16 - textScrollX, originY + 22,
					16711680, 0);
		}
		graphics.setClip(panelX + 16, originY + 40, panelWidth - 32, panelHeight - 50);
		graphics.translate(0, -Navigator.scrollY);
		ScreenDrawer.drawHighlight(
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
			BackgroundPainter.paintDim(graphics);
			ScreenDrawer.drawBox(
					graphics, panelX + 10, centerY2 - 40,
					panelWidth - 20, 80);
			bottomBar.paint(graphics);
			bottomPanelA.paint(graphics);
		}
	}

	public static void initToolList() {
		(dialogs = new Vector()).addElement(
				new Overlay((byte) 1));
		for (byte i = 0; i < 6; i++) {
			dialogs.addElement(new Overlay());
		}
	}

	public static void confirmAction() {
		getInstance().softKeyCenter = getInstance().homeCommand;
		NetworkClient.getInstance().send(1);
		GameCanvas.showLoading();
	}

	static void callInitBuffer(GameScreen screen) {
		screen.setupDialog();
	}
}
