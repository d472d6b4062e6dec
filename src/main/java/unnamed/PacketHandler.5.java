package unnamed;

import main.GameCanvas;

import java.io.IOException;
import java.util.Vector;

// Reads incoming server messages and applies them to the game screen's item slots, lists and texts.
public final class PacketHandler implements PacketListener {

    private static void handleTrade(NetMessage message) throws IOException {
        byte command;
        switch (command = message.getInput().readByte()) {
            case 0:
                GameScreen.listMode = message.getInput().readByte();
                GameScreen.tradePrices = new int[(GameScreen.tradeItems = new Item[message.getInput().readByte()]).length];
                for (byte i = 0; i < GameScreen.tradeItems.length; i++) {
                    byte itemType = message.getInput().readByte();
                    GameScreen.tradePrices[i] = message.getInput().readInt();
                    switch (itemType) {
                        case 0:
                            GameScreen.tradeItems[i] = new EquipItem(message.getInput().readShort(), message.getInput().readShort(), message.getInput().readUTF(),
                                    message.getInput().readByte(), message.getInput().readByte(), message.getInput().readUTF(), message.getInput().readShort(),
                                    message.getInput().readByte(), false);
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        case 1:
                            GameScreen.tradeItems[i] = new BasicItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readByte(),
                                    message.getInput().readByte(), message.getInput().readUTF(), message.getInput().readByte(), message.getInput().readByte(),
                                    message.getInput().readShort(), message.getInput().readByte(), message.getInput().readByte(), false);
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        case 2:
                            GameScreen.tradeItems[i] = new AttributeItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                    message.getInput().readByte(), message.getInput().readByte(), false, BackgroundPainter.read(message));
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        case 3:
                            GameScreen.tradeItems[i] = new PlainItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                    message.getInput().readByte(), message.getInput().readByte(), false);
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        case 4:
                            GameScreen.tradeItems[i] = new ConsumableItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readByte(),
                                    message.getInput().readUTF(), message.getInput().readByte(), message.getInput().readByte(), false, BackgroundPainter.read(message));
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        case 6:
                            GameScreen.tradeItems[i] = new BonusItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                    message.getInput().readByte(), message.getInput().readByte(), false, BackgroundPainter.read(message));
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        default:
                            break;
                    }
                }
                GameScreen.getInstance().showTradeList();
                return;
            case 1:
            case 5:
                {
                    // Copies the selected trade item into each listed bag slot, keeping the slot's position
                    int selected = GameScreen.selection;
                    while (message.getInput().available() > 0) {
                        byte bagSlot = message.getInput().readByte();
                        int slotX = GameScreen.bagItems[bagSlot].slotX;
                        int slotY = GameScreen.bagItems[bagSlot].slotY;
                        switch (GameScreen.tradeItems[selected].type) {
                            case 0:
                                GameScreen.bagItems[bagSlot] = new EquipItem((EquipItem) GameScreen.tradeItems[selected]);
                                break;
                            case 1:
                                GameScreen.bagItems[bagSlot] = new BasicItem((BasicItem) GameScreen.tradeItems[selected]);
                                break;
                            case 2:
                                GameScreen.bagItems[bagSlot] = new AttributeItem((AttributeItem) GameScreen.tradeItems[selected]);
                                break;
                            case 3:
                                GameScreen.bagItems[bagSlot] = new PlainItem((PlainItem) GameScreen.tradeItems[selected]);
                                break;
                            case 4:
                                GameScreen.bagItems[bagSlot] = new ConsumableItem((ConsumableItem) GameScreen.tradeItems[selected]);
                                break;
                            case 6:
                                GameScreen.bagItems[bagSlot] = new BonusItem((BonusItem) GameScreen.tradeItems[selected]);
                                break;
                            default:
                                break;
                        }
                        GameScreen.bagItems[bagSlot].count = message.getInput().readByte();
                        GameScreen.bagItems[bagSlot].slotX = slotX;
                        GameScreen.bagItems[bagSlot].slotY = slotY;
                        GameScreen.bagItems[bagSlot].status = -1;
                    }
                    GameScreen.tradeItems[selected].clear();
                    return;
                }
            case 2:
                {
                    GameScreen.tradeMode = message.getInput().readByte();
                    byte slotCount = message.getInput().readByte();
                    if (message.getInput().readBoolean()) {
                        GameScreen.tradeItems = new Item[slotCount];
                    } else {
                        // An extra placeholder slot is appended after the regular ones
                        (GameScreen.tradeItems = new Item[slotCount + 1])[slotCount] = new BasicItem();
                        GameScreen.tradeItems[slotCount].marker = -100;
                        GameScreen.tradeItems[slotCount].setLayout(7, GameScreen.panelX + 16, GameScreen.panelY + 25, slotCount);
                    }
                    GameScreen.tradePrices = new int[slotCount];
                    for (byte i = 0; i < slotCount; i++) {
                        GameScreen.tradeItems[i] = new BasicItem();
                        GameScreen.tradeItems[i].setLayout(7, GameScreen.panelX + 16, GameScreen.panelY + 25, i);
                    }
                    while (message.getInput().available() > 0) {
                        byte slot = message.getInput().readByte();
                        byte itemType = message.getInput().readByte();
                        GameScreen.tradePrices[slot] = message.getInput().readInt();
                        switch (itemType) {
                            case 0:
                                GameScreen.tradeItems[slot] = new EquipItem(message.getInput().readShort(), message.getInput().readShort(), message.getInput().readUTF(),
                                        message.getInput().readByte(), message.getInput().readByte(), message.getInput().readUTF(), message.getInput().readShort(),
                                        message.getInput().readByte(), false);
                                break;
                            case 1:
                                GameScreen.tradeItems[slot] = new BasicItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readByte(),
                                        message.getInput().readByte(), message.getInput().readUTF(), message.getInput().readByte(), message.getInput().readByte(),
                                        message.getInput().readShort(), message.getInput().readByte(), message.getInput().readByte(), false);
                                break;
                            case 2:
                                GameScreen.tradeItems[slot] = new AttributeItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                        message.getInput().readByte(), message.getInput().readByte(), false, BackgroundPainter.read(message));
                                break;
                            case 3:
                                GameScreen.tradeItems[slot] = new PlainItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                        message.getInput().readByte(), message.getInput().readByte(), false);
                                break;
                            case 4:
                                GameScreen.tradeItems[slot] = new ConsumableItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readByte(),
                                        message.getInput().readUTF(), message.getInput().readByte(), message.getInput().readByte(), false, BackgroundPainter.read(message));
                                break;
                            case 6:
                                GameScreen.tradeItems[slot] = new BonusItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                        message.getInput().readByte(), message.getInput().readByte(), false, BackgroundPainter.read(message));
                                break;
                            default:
                                break;
                        }
                        GameScreen.tradeItems[slot].setLayout(7, GameScreen.panelX + 16, GameScreen.panelY + 25, slot);
                    }
                    GameScreen.getInstance().showTradeSlots();
                    return;
                }
            case 3:
                {
                    // Moves (part of) a bag item into a trade slot
                    byte tradeSlot = message.getInput().readByte();
                    GameScreen.tradePrices[tradeSlot] = message.getInput().readInt();
                    byte bagSlot = message.getInput().readByte();
                    int slotX = GameScreen.tradeItems[tradeSlot].slotX;
                    int slotY = GameScreen.tradeItems[tradeSlot].slotY;
                    switch (GameScreen.bagItems[bagSlot].type) {
                        case 1:
                            GameScreen.tradeItems[tradeSlot] = new BasicItem((BasicItem) GameScreen.bagItems[bagSlot]);
                            break;
                        case 2:
                            GameScreen.tradeItems[tradeSlot] = new AttributeItem((AttributeItem) GameScreen.bagItems[bagSlot]);
                            break;
                        case 3:
                            GameScreen.tradeItems[tradeSlot] = new PlainItem((PlainItem) GameScreen.bagItems[bagSlot]);
                            break;
                        case 4:
                            GameScreen.tradeItems[tradeSlot] = new ConsumableItem((ConsumableItem) GameScreen.bagItems[bagSlot]);
                            break;
                        case 6:
                            GameScreen.tradeItems[tradeSlot] = new BonusItem((BonusItem) GameScreen.bagItems[bagSlot]);
                            break;
                        default:
                            break;
                    }
                    byte amount = message.getInput().readByte();
                    GameScreen.tradeItems[tradeSlot].count = amount;
                    GameScreen.tradeItems[tradeSlot].instanceId = message.getInput().readInt();
                    GameScreen.tradeItems[tradeSlot].status = 0;
                    if (amount == GameScreen.bagItems[bagSlot].count) {
                        GameScreen.bagItems[bagSlot].clear();
                    } else {
                        GameScreen.bagItems[bagSlot].count -= amount;
                    }
                    GameScreen.tradeItems[tradeSlot].slotX = slotX;
                    GameScreen.tradeItems[tradeSlot].slotY = slotY;
                    break;
                }
            case 4:
                {
                    // Resizes the trade slots, keeping the existing items except the trailing placeholder
                    byte slotCount = message.getInput().readByte();
                    Item[] previous = new Item[GameScreen.tradeItems.length - 1];
                    for (byte i = 0; i < GameScreen.tradeItems.length - 1; i++) {
                        previous[i] = GameScreen.tradeItems[i];
                    }
                    if (!message.getInput().readBoolean()) {
                        (GameScreen.tradeItems = new Item[slotCount + 1])[slotCount] = new BasicItem();
                        GameScreen.tradeItems[slotCount].marker = -100;
                        GameScreen.tradeItems[slotCount].setLayout(7, GameScreen.panelX + 16, GameScreen.panelY + 25, slotCount);
                    } else {
                        GameScreen.tradeItems = new Item[slotCount];
                    }
                    int[] prices = new int[slotCount];
                    for (byte i = 0; i < GameScreen.tradePrices.length; i++) {
                        prices[i] = GameScreen.tradePrices[i];
                    }
                    GameScreen.tradePrices = new int[slotCount];
                    GameScreen.tradePrices = prices;
                    for (byte i = 0; i < slotCount; i++) {
                        if (i < previous.length) {
                            GameScreen.tradeItems[i] = previous[i];
                        } else {
                            GameScreen.tradeItems[i] = new BasicItem();
                            GameScreen.tradeItems[i].setLayout(7, GameScreen.panelX + 16, GameScreen.panelY + 25, i);
                        }
                    }
                    GameScreen.selection = GameScreen.tradeItems.length - 1;
                    System.gc();
                    return;
                }
            case 6:
                GameScreen.tradeMode = message.getInput().readByte();
                GameScreen.counters[1] = message.getInput().readInt();
                return;
            case 7:
                GameScreen.listMode = 0;
                GameScreen.tradePrices = new int[(GameScreen.tradeItems = new Item[message.getInput().readByte()]).length];
                for (byte i = 0; i < GameScreen.tradeItems.length; i++) {
                    byte itemType = message.getInput().readByte();
                    GameScreen.tradePrices[i] = message.getInput().readInt();
                    switch (itemType) {
                        case 0:
                            GameScreen.tradeItems[i] = new EquipItem(message.getInput().readShort(), message.getInput().readShort(), message.getInput().readUTF(),
                                    message.getInput().readByte(), message.getInput().readByte(), message.getInput().readUTF(), message.getInput().readShort(),
                                    message.getInput().readByte(), false);
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        case 1:
                            GameScreen.tradeItems[i] = new BasicItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readByte(),
                                    message.getInput().readByte(), message.getInput().readUTF(), message.getInput().readByte(), message.getInput().readByte(),
                                    message.getInput().readShort(), message.getInput().readByte(), message.getInput().readByte(), false);
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        case 2:
                            GameScreen.tradeItems[i] = new AttributeItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                    message.getInput().readByte(), message.getInput().readByte(), false, BackgroundPainter.read(message));
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        case 3:
                            GameScreen.tradeItems[i] = new PlainItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                    message.getInput().readByte(), message.getInput().readByte(), false);
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        case 4:
                            GameScreen.tradeItems[i] = new ConsumableItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readByte(),
                                    message.getInput().readUTF(), message.getInput().readByte(), message.getInput().readByte(), false, BackgroundPainter.read(message));
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        case 6:
                            GameScreen.tradeItems[i] = new BonusItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                    message.getInput().readByte(), message.getInput().readByte(), false, BackgroundPainter.read(message));
                            GameScreen.tradeItems[i].setDetails(message.getInput().readInt(), message.getInput().readByte());
                            break;
                        default:
                            break;
                    }
                    GameScreen.tradeItems[i].setLayout(7, GameScreen.panelX + 16, GameScreen.panelY + 25, i);
                }
                GameScreen.selection = 0;
                return;
            default:
                break;
        }
    }

    private static void handleNumberList(NetMessage message) throws IOException {
        byte command;
        switch (command = message.getInput().readByte()) {
            case 0:
                GameScreen.effectList = new Vector<>();
                while (message.getInput().available() > 0) {
                    GameScreen.effectList.addElement(new StringBuffer(String.valueOf(message.getInput().readByte())).toString());
                }
                GameScreen.getInstance().showNumberList();
                break;
            default:
                break;
        }
    }

    private void handleCalendar(NetMessage message) throws IOException {
        byte command;
        switch (command = message.getInput().readByte()) {
            case 0:
                GameScreen.period = message.getInput().readByte();
                GameScreen.effectList = new Vector<>();
                for (byte i = 0; i < 31; i++) {
                    GameScreen.effectList.addElement(new RankEntry(0, ""));
                }
                // Each record names a range of days (1-based, inclusive)
                while (message.getInput().available() > 0) {
                    String name = message.getInput().readUTF();
                    byte firstDay = message.getInput().readByte();
                    byte lastDay = message.getInput().readByte();
                    for (byte i = 0; i <= lastDay - firstDay; i++) {
                        RankEntry entry = (RankEntry) GameScreen.effectList.elementAt(i + firstDay - 1);
                        if (name.compareTo("") == 0) {
                            entry.value = 2;
                            entry.text = GameResources.emptySlot;
                        } else {
                            entry.value = 1;
                            entry.text = name;
                        }
                    }
                }
                GameScreen.getInstance().showCalendar();
                return;
            case 1:
                {
                    GameScreen.getInstance().showText = true;
                    String[] paragraphs = TextRenderer.split(message.getInput().readUTF(), "\n");
                    Vector vector = new Vector<>();
                    for (byte i = 0; i < paragraphs.length; i++) {
                        String[] lines = TextRenderer.font.wrap(paragraphs[i], GameScreen.screenWidth - 40);
                        for (byte j = 0; j < lines.length; j++) {
                            vector.addElement(lines[j]);
                        }
                    }
                    GameScreen.getInstance().textLines = new String[vector.size()];
                    for (byte i = 0; i < vector.size(); i++) {
                        GameScreen.getInstance().textLines[i] = vector.elementAt(i).toString();
                    }
                    Navigator.setup(GameScreen.getInstance().textLines.length, 15, GameScreen.screenHeight - 60);
                    GameScreen.textScroll = 0;
                    GameScreen.getInstance().leftSoftKey = null;
                    GameScreen.getInstance().rightSoftKey = null;
                    GameScreen.getInstance().centerSoftKey = new Command((byte) 3, new ActionHandler(this));
                    break;
                }
            default:
                break;
        }
    }

    private static void handleEntries(NetMessage message) throws IOException {
        GameScreen.effectList = new Vector<>();
        byte command;
        switch (command = message.getInput().readByte()) {
            case 5:
                GameCanvas.hideLoading();
                GameScreen.title = message.getInput().readUTF();
                GameScreen.getInstance().textLines = new String[2];
                GameScreen.getInstance().textLines[0] = message.getInput().readUTF();
                GameScreen.getInstance().textLines[1] = message.getInput().readUTF();
                while (message.getInput().available() > 0) {
                    GameScreen.effectList.addElement(new RankEntry(0, message.getInput().readUTF(), (byte) 0, message.getInput().readInt()));
                }
                GameScreen.getInstance().showRanking();
                return;
            default:
                while (message.getInput().available() > 0) {
                    GameScreen.effectList.addElement(new RankEntry(message.getInput().readInt(), message.getInput().readUTF(), message.getInput().readByte(), message.getInput().readInt()));
                }
                GameScreen.getInstance().showEntries(command);
                return;
        }
    }

    private static void handleStore(NetMessage message) throws IOException {
        byte command;
        switch (command = message.getInput().readByte()) {
            case 0:
                {
                    GameScreen.storeLimit = message.getInput().readByte();
                    byte slotCount;
                    // Below the limit an extra slot is kept free
                    if ((slotCount = message.getInput().readByte()) < GameScreen.storeLimit) {
                        GameScreen.storeItems = new Item[slotCount + 1];
                    } else {
                        GameScreen.storeItems = new Item[slotCount];
                    }
                    for (byte i = 0; i < GameScreen.storeItems.length; i++) {
                        GameScreen.storeItems[i] = new EquipItem();
                        GameScreen.storeItems[i].setLayout(7, GameScreen.panelX + 16, GameScreen.panelY + 25, i);
                    }
                    while (message.getInput().available() > 0) {
                        byte slot = message.getInput().readByte();
                        byte itemType;
                        switch (itemType = message.getInput().readByte()) {
                            case 0:
                                GameScreen.storeItems[slot] = new EquipItem(message.getInput().readShort(), message.getInput().readShort(), message.getInput().readUTF(),
                                        message.getInput().readByte(), message.getInput().readByte(), message.getInput().readUTF(), message.getInput().readShort(),
                                        message.getInput().readByte(), message.getInput().readBoolean());
                                break;
                            case 1:
                                GameScreen.storeItems[slot] = new BasicItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readByte(),
                                        message.getInput().readByte(), message.getInput().readUTF(), message.getInput().readByte(), message.getInput().readByte(),
                                        message.getInput().readShort(), message.getInput().readByte(), message.getInput().readByte(),
                                        message.getInput().readBoolean());
                                break;
                            case 2:
                                GameScreen.storeItems[slot] = new AttributeItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                        message.getInput().readByte(), message.getInput().readByte(), message.getInput().readBoolean(), BackgroundPainter.read(message));
                                break;
                            case 3:
                                GameScreen.storeItems[slot] = new PlainItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                        message.getInput().readByte(), message.getInput().readByte(), message.getInput().readBoolean());
                                break;
                            case 4:
                                GameScreen.storeItems[slot] = new ConsumableItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readByte(),
                                        message.getInput().readUTF(), message.getInput().readByte(), message.getInput().readByte(),
                                        message.getInput().readBoolean(), BackgroundPainter.read(message));
                                if (((ConsumableItem) GameScreen.storeItems[slot]).kind == 8) {
                                    ((ConsumableItem) GameScreen.storeItems[slot]).extraValue = message.getInput().readShort();
                                }
                                break;
                            case 6:
                                GameScreen.storeItems[slot] = new BonusItem(message.getInput().readShort(), message.getInput().readUTF(), message.getInput().readUTF(),
                                        message.getInput().readByte(), message.getInput().readByte(), message.getInput().readBoolean(), BackgroundPainter.read(message));
                                break;
                            default:
                                break;
                        }
                        GameScreen.storeItems[slot].setLayout(7, GameScreen.panelX + 16, GameScreen.panelY + 25, slot);
                    }
                    GameScreen.updateGrid(GameScreen.storeItems.length, 2);
                    GameScreen.getInstance().showStore();
                    return;
                }
            case 1:
                {
                    byte slotCount = message.getInput().readByte();
                    Item[] previous = new Item[GameScreen.storeItems.length - 1];
                    for (byte i = 0; i < GameScreen.storeItems.length - 1; i++) {
                        previous[i] = GameScreen.storeItems[i];
                    }
                    if (slotCount < GameScreen.storeLimit) {
                        GameScreen.storeItems = new Item[slotCount + 1];
                    } else {
                        GameScreen.storeItems = new Item[slotCount];
                    }
                    for (byte i = 0; i < GameScreen.storeItems.length; i++) {
                        if (i < previous.length) {
                            GameScreen.storeItems[i] = previous[i];
                        } else {
                            GameScreen.storeItems[i] = new BasicItem();
                        }
                        GameScreen.storeItems[i].setLayout(7, GameScreen.panelX + 16, GameScreen.panelY + 25, i);
                    }
                    System.gc();
                    GameScreen.updateGrid(GameScreen.storeItems.length, 2);
                    Navigator.select(GameScreen.selection = GameScreen.storeItems.length - 1);
                    break;
                }
            default:
                break;
        }
    }

    private static void handleNotices(NetMessage message) throws IOException {
        GameScreen.getInstance().noticeList.removeAllElements();
        while (message.getInput().available() > 0) {
            GameScreen.getInstance().noticeList.addElement(new ListEntry(-1, message.getInput().readUTF()));
        }
        if (GameScreen.getInstance().noticeList.size() > 0) {
            Navigator.setupList(GameScreen.getInstance().noticeList, 15, io.listHeight);
        }
    }

    private static void handleMessages(NetMessage message) throws IOException {
        byte command;
        switch (command = message.getInput().readByte()) {
            case 2:
                {
                    int received = 0;
                    GameScreen.messageLists = new Vector[]{new Vector<>(), new Vector<>()};
                    byte systemCount = message.getInput().readByte();
                    for (byte i = 0; i < systemCount; i++) {
                        GameScreen.messageLists[0].addElement(new ListEntry(-1, message.getInput().readUTF()));
                    }
                    if (systemCount > 0) {
                        GameScreen.lastMessageTab = 0;
                        received = 1;
                    }
                    while (message.getInput().available() > 0) {
                        GameScreen.messageLists[1].addElement(new ListEntry(message.getInput().readInt(), message.getInput().readUTF()));
                        GameScreen.lastMessageTab = 1;
                        received = 1;
                    }
                    if (received != 0 && GameScreen.screenState == 100) {
                        GameScreen.getInstance().showMessages();
                        return;
                    }
                    break;
                }
            case 3:
                {
                    byte tab;
                    if ((tab = message.getInput().readByte()) == 0) {
                        GameScreen.messageLists[0].addElement(new ListEntry(-1, message.getInput().readUTF()));
                        GameScreen.lastMessageTab = 0;
                    } else {
                        GameScreen.messageLists[1].addElement(new ListEntry(message.getInput().readInt(), message.getInput().readUTF()));
                        GameScreen.lastMessageTab = 1;
                    }
                    // 2 marks new messages on both tabs
                    if (GameScreen.pendingTab != -1 && GameScreen.pendingTab != GameScreen.lastMessageTab) {
                        GameScreen.pendingTab = 2;
                        break;
                    }
                    GameScreen.pendingTab = GameScreen.lastMessageTab;
                    return;
                }
            default:
                break;
        }
    }

    private static void handleEntryList(NetMessage message) throws IOException {
        byte command;
        switch (command = message.getInput().readByte()) {
            case 0:
                while (message.getInput().available() > 0) {
                    GameScreen.entryList.addElement(new RankEntry(message.getInput().readByte(), message.getInput().readInt(), message.getInput().readUTF(),
                            message.getInput().readShort()));
                }
                return;
            case 1:
                {
                    int entryId = message.getInput().readInt();
                    byte i = 0;
                    while (i < GameScreen.entryList.size()) {
                        RankEntry entry;
                        if ((entry = (RankEntry) GameScreen.entryList.elementAt(i)).value != entryId) {
                            i++;
                            continue;
                        }
                        GameScreen.entryList.removeElement(entry);
                        if (GameScreen.entryList.size() == 0) {
                            GameScreen.getInstance().leftSoftKey = null;
                            GameScreen.getInstance().rightSoftKey = null;
                        } else if (GameScreen.entryList.size() <= GameScreen.selection) {
                            GameScreen.selection = GameScreen.entryList.size() - 1;
                        }
                        Navigator.select(GameScreen.selection);
                        break;
                    }
                    GameCanvas.hideLoading();
                    Object cleared = null;
                    return;
                }
            case 2:
                GameScreen.entryList.removeAllElements();
                while (message.getInput().available() > 0) {
                    RankEntry entry;
                    if ((entry = new RankEntry(message.getInput().readByte(), message.getInput().readInt(), message.getInput().readUTF())).kind == 0) {
                        entry.detail = new StringBuffer().append(message.getInput().readShort()).toString();
                    }
                    GameScreen.entryList.addElement(entry);
                }
                GameCanvas.hideLoading();
                break;
            default:
                break;
        }
    }
}
