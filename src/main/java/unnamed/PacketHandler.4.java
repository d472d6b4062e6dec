package unnamed;

import main.GameCanvas;

import java.io.IOException;
import java.util.Vector;

public final class PacketHandler implements PacketListener {

	private void applyStateUpdate(NetMessage m) throws IOException {
		byte action;
		switch (action = m.input().readByte()) {
			case 0 :
				return;
			case 1 : {
				byte panelIndex = m.input().readByte();
				byte bagIndex = m.input().readByte();
				if (!inRange(GameScreen.panelItems, panelIndex) || !inRange(GameScreen.bagItems, bagIndex)) {
					return;
				}
				PurchaseItemCell target = (PurchaseItemCell) GameScreen.panelItems[panelIndex];
				final PurchaseItemCell source = (PurchaseItemCell) GameScreen.bagItems[bagIndex];
				target.id = source.id;
				target.price = source.price;
				target.rank = source.rank;
				target.descLines = source.descLines;
				target.level = source.level;
				target.count = source.count;
				target.category = source.category;
				target.icon = source.icon;
				target.expiry = source.expiry;
				target.state = 4;
				GameScreen.panelItems[panelIndex].count = 1;
				GameCanvas.hideLoading();
				return;
			}
			case 2 : {
				byte panelIndex = m.input().readByte();
				byte bagIndex = m.input().readByte();
				if (!inRange(GameScreen.panelItems, panelIndex) || !inRange(GameScreen.bagItems, bagIndex)) {
					return;
				}
				if (GameScreen.bagItems[bagIndex].id != -1) {
					GameScreen.bagItems[bagIndex].count++;
				} else {
					// the new cell keeps the position of the empty slot it replaces
					final int slotX = GameScreen.bagItems[bagIndex].slotX;
					final int slotY = GameScreen.bagItems[bagIndex].slotY;
					GameScreen.bagItems[bagIndex] = new PurchaseItemCell((PurchaseItemCell) GameScreen.panelItems[panelIndex]);
					GameScreen.bagItems[bagIndex].slotX = slotX;
					GameScreen.bagItems[bagIndex].slotY = slotY;
				}
				GameScreen.panelItems[panelIndex].clear();
				GameCanvas.hideLoading();
				return;
			}
			case 3 : {
				GameScreen.panelItems = new PurchaseItemCell[5];
				int total = 0;
				for (byte i = 0; i < 5; ++i) {
					short itemId;
					if ((itemId = m.input().readShort()) >= 0) {
						GameScreen.panelItems[i] = new PurchaseItemCell(itemId, m.input().readUTF(),
								m.input().readByte(), m.input().readUTF(), m.input().readByte(),
								m.input().readByte(), m.input().readBoolean(), BackgroundPainter.readImage(m));
					} else {
						GameScreen.panelItems[i] = new PurchaseItemCell();
					}
				}
				GameCanvas.hideLoading();
				GameScreen.getInstance().showPurchaseItems();
				return;
			}
			case 4 :
			case 5 :
			case 6 : {
				GameScreen.listMode = action;
				final short entryCount = m.input().readShort();
				if (entryCount < 0) {
					return;
				}
				GameScreen.plotIndexes = new int[entryCount];
				GameScreen.getInstance().entries = new Vector();
				for (int i = 0; i < entryCount; ++i) {
					GameScreen.getInstance().entries.addElement(m.input().readUTF());
					GameScreen.plotIndexes[i] = m.input().readShort();
					if (!m.input().readBoolean()) {
						final int[] indexes = GameScreen.plotIndexes;
						indexes[i] = -indexes[i];
					}
				}
				GameScreen.getInstance().showEntryList();
				GameCanvas.hideLoading();
				return;
			}
			case 7 :
				GameScreen.getInstance().detailLines = FontStore.defaultFont.wrapText(m.input().readUTF(),
						GameScreen.panelWidth - 30);
				GameScreen.savedIndex = m.input().readByte();
				if (GameScreen.savedIndex < 0) {
					return;
				}
				GameScreen.getInstance().requirements = new short[GameScreen.savedIndex][2];
				for (byte i = 0; i < GameScreen.savedIndex; ++i) {
					GameScreen.getInstance().requirements[i][0] = m.input().readByte();
					GameScreen.getInstance().requirements[i][1] = m.input().readShort();
				}
				GameScreen.currentTab = 0;
				GameScreen.layoutGrid(GameScreen.bagItems.length, 3);
				GameScreen.tabIndex = 0;
				GameScreen.prepareMarks();
				while (m.input().available() > 0) {
					byte markIndex = m.input().readByte();
					if (inRange(GameScreen.bagItems, markIndex)) {
						GameScreen.bagItems[markIndex].marked = 1;
					}
				}
				GameScreen.getInstance().bufferedFlag = true;
				(GameScreen.getInstance().leftPanel = new InputField("", 4, 1)).title = "Nhập số lượng";
				GameScreen.getInstance().leftPanel.width = 173;
				GameScreen.getInstance().leftPanel.height = 20;
				GameScreen.getInstance().leftPanel.x = GameScreen.panelX + 17;
				GameScreen.getInstance().leftPanel.y = GameScreen.originY + 86;
				GameScreen.getInstance().leftPanel.setText("1");
				GameScreen.getInstance().leftPanel.focused = false;
				GameScreen.getInstance().primaryCommand = new Command((byte) 3, new StackInputAction(this));
				GameScreen.getInstance().secondaryCommand = new Command(GameResources.grind,
						new GrindAction(this));
				GameCanvas.hideLoading();
				return;
			case 9 : {
				byte entryCount = m.input().readByte();
				GameScreen.getInstance().entries.removeAllElements();
				for (byte i = 0; i < entryCount; ++i) {
					GameScreen.getInstance().entries
							.addElement(new GuideEntry(m.input().readByte(), m.input().readUTF()));
				}
				if (GameScreen.getInstance().entries.size() > 0) {
					Navigator.arrange(GameScreen.getInstance().entries, 15, 190);
				}
				GameScreen.getInstance().initButtons();
				GameCanvas.hideLoading();
				return;
			}
			case 10 : {
				byte itemCount = m.input().readByte();
				if (itemCount < 0) {
					return;
				}
				GameScreen.panelItems = new Item[itemCount];
				for (byte i = 0; i < itemCount; ++i) {
					byte slot = m.input().readByte();
					if (!inRange(GameScreen.panelItems, slot)) {
						return;
					}
					switch (m.input().readByte()) {
						case 0 :
							GameScreen.panelItems[slot] = new ItemCard(m.input().readShort(),
									m.input().readShort(), m.input().readUTF(), m.input().readByte(),
									m.input().readByte(), m.input().readUTF(), m.input().readShort(),
									m.input().readByte(), m.input().readBoolean());
							break;
						case 1 :
							GameScreen.panelItems[slot] = new PlantItemCell(m.input().readShort(), m
									.input().readUTF(), m.input().readByte(), m.input().readByte(), m
									.input().readUTF(), m.input().readByte(), m.input().readByte(), m
									.input().readShort(), m.input().readByte(), m.input().readByte(), m
									.input().readBoolean());
							break;
						case 2 :
							GameScreen.panelItems[slot] = new TextItemCell(m.input().readShort(), m
									.input().readUTF(), m.input().readUTF(), m.input().readByte(), m
									.input().readByte(), m.input().readBoolean(), BackgroundPainter.readImage(m));
							break;
						case 3 :
							GameScreen.panelItems[slot] = new SimpleItemCell(m.input().readShort(), m
									.input().readUTF(), m.input().readUTF(), m.input().readByte(), m
									.input().readByte(), m.input().readBoolean());
							break;
						case 4 :
							GameScreen.panelItems[slot] = new PurchaseItemCell(m.input().readShort(), m
									.input().readUTF(), m.input().readByte(), m.input().readUTF(), m.input()
									.readByte(), m.input().readByte(), m.input().readBoolean(),
									BackgroundPainter.readImage(m));
							if (((PurchaseItemCell) GameScreen.panelItems[slot]).rank == 8) {
								((PurchaseItemCell) GameScreen.panelItems[slot])
										.expiry = m.input().readShort();
							}
							break;
						case 6 :
							GameScreen.panelItems[slot] = new ListItemView(m.input().readShort(), m
									.input().readUTF(), m.input().readUTF(), m.input().readByte(), m
									.input().readByte(), m.input().readBoolean(), BackgroundPainter.readImage(m));
							break;
						default :
							GameScreen.panelItems[slot] = new PurchaseItemCell();
							break;
					}
					GameScreen.panelItems[slot].layout(7, GameScreen.panelX + 16,
							GameScreen.originY + 25, slot);
				}
				GameScreen.getInstance().openCraftMenu();
				GameCanvas.hideLoading();
				return;
			}
			case 11 : {
				byte slot = m.input().readByte();
				if (inRange(GameScreen.panelItems, slot)) {
					GameScreen.panelItems[slot].clear();
				}
				break;
			}
			default :
				break;
		}
	}

	private void applyListUpdate(final NetMessage m) throws IOException {
		switch (m.input().readByte()) {
			case 1 : {
				final byte blockCount = m.input().readByte();
				if (blockCount < 0) {
					return;
				}
				String[][] blocks = new String[blockCount][];
				int lineCount = 0;
				for (byte i = 0; i < blockCount; ++i) {
					blocks[i] = FontStore.defaultFont.wrapText(m.input().readUTF(), GameScreen.panelWidth - 30);
					lineCount += blocks[i].length;
				}
				GameScreen.getInstance().detailLines = new String[lineCount];
				int line = 0;
				for (byte i = 0; i < blockCount; ++i) {
					for (byte j = 0; j < blocks[i].length; ++j) {
						GameScreen.getInstance().detailLines[line++] = blocks[i][j];
					}
				}
				GameScreen.savedIndex = m.input().readByte();
				if (GameScreen.savedIndex < 0 || GameScreen.savedIndex + blockCount - 1 < 0) {
					return;
				}
				GameScreen.getInstance().requirements = new short[GameScreen.savedIndex
						+ blockCount - 1][2];
				if (blockCount > 1) {
					--GameScreen.savedIndex;
				}
				for (byte i = 0; i < GameScreen.getInstance().requirements.length; ++i) {
					GameScreen.getInstance().requirements[i][0] = m.input().readByte();
					GameScreen.getInstance().requirements[i][1] = m.input().readShort();
				}
				GameScreen.prepareMarks();
				while (m.input().available() > 0) {
					byte markIndex = m.input().readByte();
					if (inRange(GameScreen.bagItems, markIndex)) {
						GameScreen.bagItems[markIndex].marked = 1;
					}
				}
				GameScreen.getInstance().bufferedFlag = true;
				GameScreen.tabIndex = 0;
				GameScreen.layoutGrid(GameScreen.bagItems.length, 3);
				GameScreen.getInstance().primaryCommand = new Command((byte) 3, new ItemSelectAction(
						this));
				GameScreen.getInstance().secondaryCommand = new Command((byte) 9, new RecipeAction(this));
				GameCanvas.hideLoading();
				break;
			}
			case 3 :
				GameScreen.choices = new Vector();
				while (m.input().available() > 0) {
					String[] lines = FontStore.defaultFont.wrapText(m.input().readUTF(), GameScreen.panelWidth - 40);
					for (byte i = 0; i < lines.length; ++i) {
						GameScreen.choices.addElement(lines[i]);
					}
				}
				if (GameScreen.choices.size() > 0) {
					GameScreen.getInstance().detailLines = new String[GameScreen.choices
							.size()];
				}
				for (byte i = 0; i < GameScreen.choices.size(); ++i) {
					GameScreen.getInstance().detailLines[i] = GameScreen.choices
							.elementAt(i).toString();
				}
				GameScreen.getInstance().dialogOpen = true;
				GameScreen.getInstance().secondaryCommand = null;
				GameScreen.getInstance().primaryCommand = new Command((byte) 3, new TextListAction(
						this));
				GameCanvas.hideLoading();
				return;
			case 4 : {
				final short entryCount = m.input().readShort();
				if (entryCount < 0) {
					return;
				}
				GameScreen.plotIndexes = new int[entryCount];
				GameScreen.getInstance().entries = new Vector();
				for (int i = 0; i < entryCount; ++i) {
					GameScreen.getInstance().entries.addElement(m.input().readUTF());
					GameScreen.plotIndexes[i] = m.input().readShort();
					if (!m.input().readBoolean()) {
						final int[] indexes = GameScreen.plotIndexes;
						indexes[i] = -indexes[i];
					}
				}
				GameScreen.getInstance().openBuyMenu();
				GameCanvas.hideLoading();
				return;
			}
			default :
				break;
		}
	}

	private void readIndexedValues(final NetMessage m) throws IOException {
		Vector commands = new Vector();
		Vector values = new Vector();
		Object o = null;
		for (String label = null; m.input().available() > 0; commands
				.addElement(new Command(label, new OptionAction(this)))) {
			values.addElement(new StringBuffer(String.valueOf(m.input().readByte())).toString());
			label = m.input().readUTF();
		}
		GameScreen.plotIndexes = new int[values.size()];
		for (byte i = 0; i < GameScreen.plotIndexes.length; ++i) {
			GameScreen.plotIndexes[i] = Integer.parseInt(values.elementAt(i).toString());
		}
		GameCanvas.menu.show(commands, 2);
	}

	private static void applyFlagUpdate(final NetMessage m) throws IOException {
		switch (m.input().readByte()) {
			case 0 : {
				GameScreen.getInstance().entries.removeAllElements();
				Object o = null;
				while (m.input().available() > 0) {
					GuideEntry entry = new GuideEntry(m.input().readShort(), m.input().readUTF(),
							m.input().readUTF(), m.input().readByte(), m.input().readBoolean());
					GameScreen.getInstance().entries.addElement(entry);
				}
				if (GameScreen.getInstance().entries.size() > 0) {
					Navigator.arrange(GameScreen.getInstance().entries, 15, 189);
				}
				GameScreen.getInstance().showGuideList();
				return;
			}
			case 1 :
			case 2 : {
				GameScreen.getInstance().entries
						.removeElementAt(GameScreen.selectedIndex);
				Object o = null;
				while (m.input().available() > 0) {
					GuideEntry entry = new GuideEntry(m.input().readShort(), m.input().readUTF(),
							m.input().readUTF(), m.input().readByte(), m.input().readBoolean());
					GameScreen.getInstance().entries.addElement(entry);
				}
				GameScreen.getInstance().refreshGuideList();
				GameCanvas.hideLoading();
				return;
			}
			case 3 : {
				byte flagCount = m.input().readByte();
				if (flagCount < 0) {
					break;
				}
				GameScreen.flags = new boolean[flagCount];
				for (byte i = 0; i < flagCount; ++i) {
					GameScreen.flags[i] = m.input().readBoolean();
				}
				break;
			}
			default :
				break;
		}
	}

	private static boolean inRange(final Object[] array, final int index) {
		return array != null && index >= 0 && index < array.length;
	}
}
