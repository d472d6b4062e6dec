package unnamed;

import main.GameCanvas;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class PacketHandler implements PacketListener {
    private void handleGameCommand(NetMessage msg) throws IOException {
        byte cmd;

        switch (cmd = msg.input().readByte()) {
            case 1: // '\001'
                int yardId = msg.input().readInt();
                Player other = GameScreen.findWorld(yardId);
                if (other == null)
                    break;

                GameScreen.activeSprites.removeElement(other);
                if (other.pet != null)
                    GameScreen.activeSprites.removeElement(other.pet);
                GameScreen.fallbackTexts.removeElement(other);
                break;

            case 0: // '\0'
                readCharacter(msg);

                if (((LevelManager.mode == 0 || LevelManager.mode == 4 ||
                        LevelManager.mode == 6 || LevelManager.mode == 7 ||
                        LevelManager.mode == 9) && GameScreen.fallbackTexts.size() == 1)) {
                    NetworkClient client = NetworkClient.getInstance();
                    client.outgoing = new NetMessage(-7);
                    try {
                        client.outgoing.output().writeByte(2);
                        client.outgoing.output().writeShort(Player.current().x);
                        client.outgoing.output().writeShort(Player.current().y);
                        client.send();
                    } catch (IOException ex) {
                        System.out.println("GlobalService_loadUserSetXY: ERROR");
                    }
                }
                break;

            case 2: // '\002'
                int tempIdx = msg.input().readInt();
                Sprite temp = GameScreen.findWorld(tempIdx);
                if (temp != null) {
                    temp.x = msg.input().readShort();
                    temp.y = msg.input().readShort();
                }
                break;

            case 3: // '\003'
                int userIdx = msg.input().readInt();
                Player user = GameScreen.findWorld(userIdx);
                if (user == null)
                    break;
                byte team = msg.input().readByte();
                if (team == 0) {
                    user.state = 11;
                    user.x = 384;
                    user.y = 120;
                    if (user == Player.current()) {
                        GameScreen.stage = msg.input().readByte();
                        GameScreen.penalty = 0;
                        GameScreen.selectTarget(0);
                    }
                } else {
                    user.state = 8;
                    user.x = 348;
                    user.y = 132;
                    if (user == Player.current()) {
                        GameScreen.stage = msg.input().readByte();
                        GameScreen.penalty = 0;
                    }
                }
                GameCanvas.hideLoading();
                break;

            case 4: // '\004'
                byte bagIdx = msg.input().readByte();
                if (!isIndex(bagIdx, GameScreen.items.length))
                    break;
                GameScreen.items[bagIdx].count--;
                if (GameScreen.items[bagIdx].count == 0) {
                    GameScreen.items[bagIdx].reset();
                }
                GameScreen.getInstance().resetScreen2();
                GameCanvas.showMessage("Bạn đã tặng quà thành công");
                break;

            case 5: // '\005'
                GameScreen.extraItems = new InventoryItem[msg.input().readByte()];
                for (byte i = 0; i < GameScreen.extraItems.length; i++) {
                    byte itemKind = msg.input().readByte();
                    switch (itemKind) {
                        case 0: // '\0'
                            GameScreen.extraItems[i] = new ItemCard(msg.input().readShort(), msg.input().readShort(),
                                    msg.input().readUTF(), msg.input().readByte(), msg.input().readByte(),
                                    msg.input().readUTF(), msg.input().readShort(), msg.input().readByte(), false);
                            break;

                        case 1: // '\001'
                            GameScreen.extraItems[i] = new RareItemCard(msg.input().readShort(), msg.input().readUTF(),
                                    msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(),
                                    msg.input().readByte(), msg.input().readByte(), msg.input().readShort(),
                                    msg.input().readByte(), (byte) 1, false);
                            break;

                        case 2: // '\002'
                            GameScreen.extraItems[i] = new TextItemCell(msg.input().readShort(), msg.input().readUTF(),
                                    msg.input().readUTF(), msg.input().readByte(), (byte) 1, false,
                                    BackgroundPainter.readImage(msg));
                            break;

                        case 3: // '\003'
                            GameScreen.extraItems[i] = new InfoItemCell(msg.input().readShort(), msg.input().readUTF(),
                                    msg.input().readUTF(), msg.input().readByte(), (byte) 1, false);
                            break;

                        case 4: // '\004'
                            GameScreen.extraItems[i] = new PurchaseItemCell(msg.input().readShort(),
                                    msg.input().readUTF(), msg.input().readByte(), msg.input().readUTF(),
                                    msg.input().readByte(), (byte) 1, false, BackgroundPainter.readImage(msg));
                            break;

                        case 6: // '\006'
                            GameScreen.extraItems[i] = new ListItemView(msg.input().readShort(), msg.input().readUTF(),
                                    msg.input().readUTF(), msg.input().readByte(), (byte) 1, false,
                                    BackgroundPainter.readImage(msg));
                            break;

                        default:
                            break;
                    }
                }
                GameScreen.getInstance().showExtraItems();
                GameCanvas.hideLoading();
                break;

            case 6: // '\006'
                byte from = msg.input().readByte();
                byte to = msg.input().readByte();
                if (!isIndex(to, GameScreen.items.length) || GameScreen.extraItems == null
                        || !isIndex(from, GameScreen.extraItems.length))
                    break;
                byte prevCount = GameScreen.items[to].count;
                if (GameScreen.items[to].expiry == -1) {
                    prevCount = 0;
                }
                int oldX = GameScreen.items[to].slotX;
                int oldY = GameScreen.items[to].slotY;
                switch (GameScreen.extraItems[from].kind) {
                    case 0: // '\0'
                        GameScreen.items[to] = new ItemCard((ItemCard) GameScreen.extraItems[from]);
                        break;

                    case 1: // '\001'
                        GameScreen.items[to] = new RareItemCard(
                                (RareItemCard) GameScreen.extraItems[from]);
                        break;

                    case 2: // '\002'
                        GameScreen.items[to] = new TextItemCell((TextItemCell) GameScreen.extraItems[from]);
                        break;

                    case 3: // '\003'
                        GameScreen.items[to] = new InfoItemCell((InfoItemCell) GameScreen.extraItems[from]);
                        break;

                    case 4: // '\004'
                        GameScreen.items[to] = new PurchaseItemCell(
                                (PurchaseItemCell) GameScreen.extraItems[from]);
                        break;

                    case 6: // '\006'
                        GameScreen.items[to] = new ListItemView(
                                (ListItemView) GameScreen.extraItems[from]);
                        break;

                    case 5: // '\005'
                }
                GameScreen.items[to].count = (byte) (prevCount + 1);
                GameScreen.items[to].slotX = oldX;
                GameScreen.items[to].slotY = oldY;
                GameScreen.items[to].slotIndex = -1;
                GameScreen.getInstance().resetSelection();
                GameCanvas.hideLoading();
                break;

            case 7: // '\007'
                GameScreen.getInstance().entries = new Vector<>();
                while (msg.input().available() > 0) {
                    String name = msg.input().readUTF();
                    int gold = msg.input().readInt();
                    int exp = msg.input().readInt();
                    String desc = msg.input().readUTF();
                    String[] info;
                    String[] expanded = new String[(info = TextRenderer.instance.wrap(desc, GameScreen.panelWidth - 50)).length
                            + 3];
                    expanded[0] = name;
                    expanded[1] = new StringBuffer("Gold: ").append(gold).toString();
                    expanded[2] = new StringBuffer("Exp: ").append(exp).toString();
                    for (byte i = 0; i < info.length; i++) {
                        expanded[i + 3] = info[i];
                    }
                    GameScreen.getInstance().entries.addElement(new GuideEntry(expanded));
                }
                GameScreen.getInstance().openSellMenu();
                GameCanvas.hideLoading();
                break;

            case 8: // '\b'
                GameScreen.painter.layout.pageSize = msg.input().readShort();
                GameScreen.painter.cards = new ItemCard[4];
                for (byte i = 0; i < 4; i++) {
                    short cx = msg.input().readShort();
                    if (cx == -1) {
                        GameScreen.painter.cards[i] = new ItemCard();
                    } else
                        GameScreen.painter.cards[i] =
                                new ItemCard(cx, msg.input().readShort(), msg.input().readUTF(),
                                        msg.input().readByte(), msg.input().readByte(), msg.input().readUTF(),
                                        msg.input().readShort(), msg.input().readByte(), msg.input().readBoolean());
                    GameScreen.painter.cards[i].place(2, GameScreen.panelX + 16, GameScreen.originY + 25, i);
                }
                GameCanvas.hideLoading();
                GameScreen.getInstance().openMainMenu();
                break;

            case 9: // '\t'
                GameCanvas.hideLoading();
                byte pos = msg.input().readByte();
                if (!isIndex(pos, GameScreen.getInstance().entries.size()))
                    break;
                GameScreen.getInstance().entries.removeElementAt(pos);
                if (GameScreen.getInstance().entries.size() == 0) {
                    GameScreen.getInstance().currentCard = null;
                } else if (GameScreen.selectedIndex >= GameScreen.getInstance().entries.size()) {
                    GameScreen.selectedIndex = GameScreen.getInstance().entries.size() - 1;
                }
                break;
        }
    }

    private static void readCharacter(NetMessage msg) throws IOException {
        Player other = new Player();
        other.children = new Vector<>();
        other.id = msg.input().readInt();
        other.name = msg.input().readUTF();
        other.guildName = msg.input().readUTF();
        if (other.guildName.compareTo("") != 0) {
            other.guildRank = msg.input().readByte();
            other.guildLevel = msg.input().readByte();
        }
        other.level = msg.input().readShort();
        other.sex = msg.input().readByte();
        other.x = msg.input().readShort();
        other.y = msg.input().readShort();
        other.hairIndex = msg.input().readByte();
        if (other.hairIndex >= EffectDrawer.hairStyles.length)
            other.hairIndex = 0;
        other.clothIndex = msg.input().readByte();
        if (other.clothIndex >= EffectDrawer.clothes.length)
            other.clothIndex = 0;
        other.hatIndex = msg.input().readByte();
        if (other.hatIndex >= EffectDrawer.hats.length)
            other.hatIndex = 0;
        other.accIndex = msg.input().readByte();
        if (other.accIndex >= EffectDrawer.accessories.length)
            other.accIndex = -1;
        other.type = msg.input().readByte();
        other.state = msg.input().readByte();
        other.flag = msg.input().readByte();
        byte avatarId = msg.input().readByte();
        if (avatarId == 0) {
            other.avatar = null;
        } else if (avatarId > 0) {
            Image t = BackgroundPainter.readImage(msg);
            other.avatar = new Sprite(t, avatarId);
        }
        if (msg.input().readBoolean()) {
            String petName = msg.input().readUTF();
            byte petId = msg.input().readByte();
            other.pet = new Boss(petName, (byte) 0, petId, 0, 0);
            other.pet.x = BackgroundPainter.randomBetween(other.x - 30, other.x + 30);
            other.pet.y = BackgroundPainter.randomBetween(other.y - 30, other.y + 30);
            other.pet.owner = other;
            other.pet.behavior = 6;
            other.pet.direction = other.pet.lastDirection = other.sex;
            GameScreen.activeSprites.addElement(other.pet);
        }
        GameScreen.fallbackTexts.addElement(other);
        GameScreen.activeSprites.addElement(other);
    }

    private void loadMapState(NetMessage msg) throws IOException {
        GameScreen.exiting = true;
        GameScreen.getInstance().resetScreen();

        Player.current().x = msg.input().readShort();
        Player.current().y = msg.input().readShort();
        if (Player.current().pet != null) {
            Player.current().pet.x = BackgroundPainter.randomBetween(Player.current().x - 30, Player.current().x + 30);
            Player.current().pet.y = BackgroundPainter.randomBetween(Player.current().y - 30, Player.current().y + 30);
        }
        GameScreen.coins = Player.current().x;
        GameScreen.cursorY = Player.current().y;
        Player.current().frameCounter = 1;

        byte nP = msg.input().readByte();
        for (byte i = 0; i < nP; i++) {
            readCharacter(msg);
        }

        msg.input().readInt();

        LevelManager.mode = msg.input().readByte();
        GameScreen.getInstance().resetScreen2();
        LevelManager.mapName = msg.input().readUTF();

        GameScreen.hudState = msg.input().readByte();
        LevelManager.loadMap("map");

        byte nT = msg.input().readByte();
        for (byte j = 0; j < nT; j++) {
            byte id_z = msg.input().readByte();
            byte k;
            for (k = 0; k < LevelManager.cells.length; k++) {
                if (id_z == LevelManager.cells[k].id) {
                    LevelManager.cells[k].name = msg.input().readUTF();
                    LevelManager.cells[k].x = msg.input().readByte();
                    LevelManager.cells[k].y = msg.input().readByte();
                    LevelManager.cells[k].width = msg.input().readByte();
                    LevelManager.cells[k].height = msg.input().readByte();
                    LevelManager.cells[k].description = msg.input().readUTF();
                    LevelManager.cells[k].active = true;
                    break;
                }
            }
            // No matching cell: skip its data
            if (k == LevelManager.cells.length) {
                msg.input().readUTF();
                msg.input().readByte();
                msg.input().readByte();
                msg.input().readByte();
                msg.input().readByte();
                msg.input().readUTF();
            }
        }
        GameScreen.setCameraTarget(Player.current().x, Player.current().y);
        GameScreen.selectTarget(0);
        GameScreen.getInstance().onMapLoaded();
        GameScreen.exiting = false;
        Player.current().setName(LevelManager.mapName);
        Player.current().animFrame = 24;
    }

    private void handleServerEvent(NetMessage msg) {
        try {
            byte cmd;
            switch (cmd = msg.input().readByte()) {
                case 0: // '\0'
                    GameScreen.curCount = msg.input().readShort();
                    GameScreen.penalty = msg.input().readByte();
                    break;

                case 1: // '\001'
                    Ambience.reset();
                    GameScreen.clockDay = msg.input().readByte();
                    GameScreen.clockMonth = msg.input().readByte();
                    GameScreen.clockYear = msg.input().readByte();
                    GameScreen.clockHour = msg.input().readByte();
                    GameScreen.clockMinute = msg.input().readByte();
                    Ambience.apply(msg.input().readByte());
                    GameScreen.clockSecond = msg.input().readByte();
                    GameScreen.clockSyncedAt = System.currentTimeMillis();
                    if (GameScreen.clockHour < 18 && GameScreen.clockHour >= 6) {
                        // Daytime: restore the normal images
                        if (GameScreen.loaded) {
                            GameResources.tileMapImage = GameResources.tileMap;
                            GameResources.waterSprite.image = Image.createImage(GameResources.waterImage);
                            GameResources.soilSprite.image = Image.createImage(GameResources.soilImage);
                        }
                        GameScreen.loaded = false;
                        if (GameResources.nightOverlay != null) {
                            GameResources.nightOverlay = null;
                        }
                        break;
                    }
                    if (!GameScreen.loaded) {
                        try {
                            GameResources.tileMapImage = BackgroundPainter.copyImage(GameResources.tileMap);
                            GameResources.waterSprite.image = BackgroundPainter.copyImage(GameResources.waterImage);
                            GameResources.soilSprite.image = BackgroundPainter.copyImage(GameResources.soilImage);
                        } catch (Exception ignored) {
                        }
                    }
                    GameScreen.loaded = true;
                    if (GameResources.nightOverlay == null) {
                        GameResources.nightOverlay = GameResources.dataArchive.load("den");
                    }
                    break;

                case 3: // '\003'
                    int old = GameScreen.amounts[0];
                    GameScreen.amounts[0] = msg.input().readInt();
                    GameScreen.showFloatNumber(1, GameScreen.amounts[0] - old);
                    break;

                case 4: // '\004'
                    old = GameScreen.amounts[1];
                    GameScreen.amounts[1] = msg.input().readInt();
                    GameScreen.showFloatNumber(0, GameScreen.amounts[1] - old);
                    break;

                case 2: // '\002'
                    old = GameScreen.cellWidth;
                    GameScreen.cellWidth = msg.input().readInt();
                    GameScreen.showFloatNumber(2, GameScreen.cellWidth - old);
                    break;

                case 5: // '\005'
                    int playerId = msg.input().readInt();
                    Player player = GameScreen.findWorld(playerId);
                    if (player == null)
                        break;
                    byte part = msg.input().readByte();
                    switch (part) {
                        case 3: // '\003'
                            player.accIndex = msg.input().readByte();
                            if (player.accIndex >= EffectDrawer.accessories.length)
                                player.accIndex = -1;
                            break;

                        case 1: // '\001'
                            player.clothIndex = msg.input().readByte();
                            if (player.clothIndex >= EffectDrawer.clothes.length)
                                player.clothIndex = 0;
                            break;

                        case 0: // '\0'
                            player.hairIndex = msg.input().readByte();
                            if (player.hairIndex >= EffectDrawer.hairStyles.length)
                                player.hairIndex = 0;
                            break;

                        case 2: // '\002'
                            player.hatIndex = msg.input().readByte();
                            if (player.hatIndex >= EffectDrawer.hats.length)
                                player.hatIndex = 0;
                            break;
                    }
                    break;

                case 23: // '\027'
                    byte avatarId = msg.input().readByte();
                    int targetId = msg.input().readInt();
                    Player target = GameScreen.findWorld(targetId);
                    if (target == null)
                        break;
                    if (avatarId == 0) {
                        target.avatar = null;
                    } else if (avatarId > 0) {
                        Image image;
                        image = BackgroundPainter.readImage(msg);
                        target.avatar = new Sprite(image, avatarId);
                    }
                    break;

                case 10: // '\n'
                    GameScreen.marginY = msg.input().readShort();
                    break;

                case 9: // '\t'
                    GameScreen.stage = msg.input().readByte();
                    break;

                case 13: // '\r'
                    GameScreen.initLevel(msg.input().readByte());
                    break;

                case 12: // '\f'
                    byte tileIdx = msg.input().readByte();
                    if (!isIndex(tileIdx, LevelManager.tiles.length))
                        break;
                    LevelManager.tiles[tileIdx].sprite.setFrame(msg.input().readShort());
                    break;

                case 16: // '\020'
                    tileIdx = msg.input().readByte();
                    if (!isIndex(tileIdx, LevelManager.tiles.length))
                        break;
                    LevelManager.tiles[tileIdx].setFrame(msg.input().readShort());
                    break;

                case 6: // '\006'
                    tileIdx = msg.input().readByte();
                    byte kind = msg.input().readByte();
                    if (!isIndex(tileIdx, LevelManager.tiles.length)
                            || !isIndex(kind, CropImages.frameData.length)
                            || !isIndex(kind, CropImages.kinds.length))
                        break;
                    CropImages.frameData[kind] = new short[3];
                    for (byte i = 0; i < 3; i++) {
                        CropImages.frameData[kind][i] = msg.input().readShort();
                    }
                    short[] array = CropImages.frameData[kind];
                    array[2] = (short) (array[2] + 1);
                    CropImages.kinds[kind] = msg.input().readByte();
                    LevelManager.tiles[tileIdx].sprite.setFrame(CropImages.frameData[kind][0]);
                    if (CropImages.images[LevelManager.tiles[tileIdx].sprite.cropId] == null) {
                        CropImages.images[LevelManager.tiles[tileIdx].sprite.cropId] = new Image[3];
                        if (CropImages.kinds[LevelManager.tiles[tileIdx].sprite.cropId] == 1) {
                            for (byte i = 0; i < 3; i = (byte) (i + 1)) {
                                CropImages.images[LevelManager.tiles[tileIdx].sprite.cropId][i] = GameResources.seedIcons[i];
                            }
                        } else {
                            for (byte i = 0; i < 3; i = (byte) (i + 1)) {
                                CropImages.images[LevelManager.tiles[tileIdx].sprite.cropId][i] =
                                        GameResources.caytrongArchive
                                                .load(new StringBuffer().append(LevelManager.tiles[tileIdx].sprite.cropId).append(i).toString());
                            }

                        }
                    }
                    GameCanvas.hideLoading();
                    break;

                case 7: // '\007'

                    byte count = msg.input().readByte();
                    GridCell[] newTiles = new GridCell[count];
                    if (LevelManager.mode == 0 || LevelManager.mode == 7) {
                        for (byte i = 0; i < count; i = (byte) (i + 1)) {
                            if (i < LevelManager.tiles.length) {

                                newTiles[i] = LevelManager.tiles[i];
                            } else {
                                int row = i / 6;
                                int col = i % 6;
                                if (i > 71) {
                                    row += 2;
                                } else if (i > 35) {
                                    row++;
                                }
                                newTiles[i] = new GridCell(col + 3, row + 10);
                                LevelManager.addTile(col + 3, row + 10);
                            }
                        }
                    } else {
                        for (byte i = 0; i < count; i = (byte) (i + 1)) {
                            if (i < LevelManager.tiles.length) {

                                newTiles[i] = LevelManager.tiles[i];
                            } else {
                                int row = i / 6;
                                int col = i % 6;


                                newTiles[i] = new GridCell(col + 3, row + 5);

                                LevelManager.addTile(col + 3, row + 5);
                            }
                        }
                    }


                    LevelManager.tiles = null;
                    LevelManager.tiles = newTiles;

                    if (LevelManager.mode == 0 || LevelManager.mode == 7) {
                        LevelManager.finishTiles(count);
                    } else {
                        LevelManager.relayoutTiles(count);
                    }

                    break;

                case 8: // '\b'

                    GameScreen.toolReady[0] = msg.input().readByte();
                    GameScreen.toolReady[1] = msg.input().readByte();
                    GameScreen.toolReady[2] = msg.input().readByte();
                    GameScreen.toolReady[3] = msg.input().readByte();
                    GameCanvas.hideLoading();
                    break;

                case 11: // '\013'
                    GameResources.menuBackgroundImage = GameResources.dataArchive.load("quest");
                    byte flagIdx = msg.input().readByte();
                    if (isIndex(flagIdx, GameScreen.flags.length))
                        GameScreen.flags[flagIdx] = true;
                    break;

                case 17: // '\021'
                    break;

                case 18: // '\022'
                    Player.current().level = msg.input().readShort();
                    GameScreen.curCount = msg.input().readShort();
                    GameScreen.marginY = msg.input().readShort();
                    GameScreen.cellWidth = 0;
                    GameScreen.cellHeight = msg.input().readInt();


                    GameCanvas.showMessage(new StringBuffer().append("Chúc mừng bạn đã lên cấp ")
                            .append(Player.current().level).toString());
                    GameCanvas.showMessage(new StringBuffer().append("Chúc mừng bạn đã lên cấp ")
                            .append(Player.current().level).toString(), new Command((byte) 1, new LevelUpAction(this)));
                    GameCanvas.dialogVisible = true;

                    break;

                case 14: // '\016'
                    GameScreen.dialogShown = true;
                    int reward = msg.input().readInt();
                    GameScreen.showFloatNumber(1, reward);
                    GameScreen.amounts[0] += reward;

                    GameCanvas.hideLoading();
                    LevelManager.mode = 5;
                    Player.current().x = 120;
                    Player.current().y = 240;
                    for (int idx = 0; idx < GameScreen.activeSprites.size(); idx++) {
                        Sprite sprite = (Sprite) GameScreen.activeSprites.elementAt(idx);
                        if (sprite.kind == 2 || sprite.kind == 4 || sprite.kind == 5) {
                            GameScreen.activeSprites.removeElement(sprite);
                            idx--;
                        }
                    }
                    GameScreen.activeSprites.removeElement(Player.current());
                    LevelManager.loadMap("map");
                    GameScreen.setCameraTarget(Player.current().x, Player.current().y);
                    GameScreen.getInstance().resetScreen2();

                    GameCanvas.hideLoading();
                    GameScreen.initLevel(16);
                    break;

                case 24: // '\030'
                    GameScreen.contribution = msg.input().readInt();
                    break;

                case 19: // '\023'

                    byte slot = msg.input().readByte();
                    if (!isIndex(slot, GameScreen.items.length))
                        break;

                    PurchaseItemCell used = (PurchaseItemCell) GameScreen.items[slot];
                    LevelManager.pendingItem.itemName = used.itemName;
                    LevelManager.pendingItem.itemId = used.itemId;
                    LevelManager.pendingItem.icon = used.icon;
                    LevelManager.pendingItem.expiry = msg.input().readByte();
                    InventoryItem entry = (PurchaseItemCell)
                            GameScreen.getInstance().entries.elementAt(GameScreen.selectedIndex);
                    if (GameScreen.items[slot].count > 1) {
                        GameScreen.items[slot].count--;
                        entry.count--;
                    } else {
                        GameScreen.items[slot].reset();
                        entry.reset();
                    }

                    for (byte i = 0; i < LevelManager.tiles.length; i++) {
                        if (LevelManager.tiles[i].type == 1) {
                            LevelManager.tiles[i].update(i);
                        }
                    }
                    GameCanvas.hideLoading();
                    break;

                case 22: // '\026'
                    byte action = msg.input().readByte();
                    switch (action) {
                        case 0: // '\0'
                            GameScreen.getInstance();
                            GameScreen.initToolList();
                            break;
                    }
                    break;

                case 25: // '\031'
                    GameScreen.selectedIndex2 = msg.input().readShort() + 1;
                    break;

                case 20: // '\024'
                    if (msg.input().readBoolean()) {
                        GameResources.panelImage = GameResources.dataArchive.load("dohethan");
                        break;
                    }

                    GameResources.panelImage = null;
                    break;

                case 21: // '\025'
                    GameResources.tileMap = BackgroundPainter.readImage(msg);
                    GameResources.effectFramesA[0] = BackgroundPainter.readImage(msg);
                    GameResources.effectFramesB[0] = BackgroundPainter.readImage(msg);
                    GameResources.effectFramesC[0] = BackgroundPainter.readImage(msg);
                    GameResources.waterImage = BackgroundPainter.readImage(msg);
                    if (GameScreen.loaded) {
                        GameResources.tileMapImage = BackgroundPainter.copyImage(GameResources.tileMap);
                        GameResources.waterSprite.image = BackgroundPainter.copyImage(GameResources.waterImage);
                        GameResources.soilSprite.image = BackgroundPainter.copyImage(GameResources.soilImage);
                    } else {
                        GameResources.tileMapImage = Image.createImage(GameResources.tileMap);
                        GameResources.waterSprite = new Sprite(GameResources.waterImage, (short) 24);
                    }
                    break;
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    private static boolean isIndex(int index, int length) {
        return index >= 0 && index < length;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
