package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class PacketHandler implements PacketListener {

    private static PacketHandler instance = null;

    public PacketListener prev;

    private static void applyObjectSync(NetMessage msg)
            throws IOException {
        switch (msg.input().readByte()) {
            case 0:
                GameCanvas.hideLoading();
                // keep the known ids and items, pad the new slots
                int[] old = new int[GameConfig.itemIds.length];
                for (byte i = 0; i < old.length; i++) {
                    old[i] = GameConfig.itemIds[i];
                }
                byte sync1 = msg.input().readByte();
                GameConfig.itemIds = new int[sync1];
                for (byte i = 0; i < sync1; i++) {
                    if (i < old.length) {
                        GameConfig.itemIds[i] = old[i];
                    } else {
                        GameConfig.itemIds[i] = -1;
                    }
                }

                BaseItem[] old2 = new BaseItem[GameConfig.items.length - 1];
                for (byte i = 0; i < GameConfig.items.length - 1; i++) {
                    old2[i] = GameConfig.items[i];
                }
                if (Player.current().familyRank == 2 && sync1 < GameConfig.slotLimit) {
                    GameConfig.items = new BaseItem[sync1 + 1];
                } else {
                    GameConfig.items = new BaseItem[sync1];
                }
                for (byte i = 0; i < GameConfig.items.length; i++) {
                    if (i < old2.length) {
                        GameConfig.items[i] = old2[i];
                    } else {
                        GameConfig.items[i] = new ExtendedItem();
                    }
                    GameConfig.items[i].setPosition(
                                                    7,
                                                    GameConfig.gridRight + 16,
                                                    GameConfig.gridBottom + 25,
                                                    i);
                }

                System.gc();

                GameConfig.layoutSlots(GameConfig.items.length, 2);

                Navigator.buildAll(
                                       GameConfig.selectedIndex = GameConfig.items.length - 1);
                return;
            case 1:
                GameCanvas.hideLoading();
                GameConfig.totalValue = msg.input().readInt();
                GameConfig.slotLimit = msg.input().readByte();
                byte count = msg.input().readByte();
                GameConfig.itemIds = new int[count];
                if (count < GameConfig.slotLimit
                    && Player.current().familyRank == 2) {
                    GameConfig.items = new BaseItem[count + 1];
                } else {
                    GameConfig.items = new BaseItem[count];
                }
                for (byte i = 0; i < GameConfig.items.length; i++) {
                    GameConfig.items[i] = new ItemCard();
                    GameConfig.items[i].setPosition(
                                                    7,
                                                    GameConfig.gridRight + 16,
                                                    GameConfig.gridBottom + 25,
                                                    i);
                }
                while (msg.input().available() > 0) {

                    byte idx = msg.input().readByte();
                    byte type = msg.input().readByte();

                    {
                        GameConfig.itemIds[idx] = -1;
                        GameConfig.itemIds[idx] = msg.input().readInt(); // id
                    }
                    int ver = msg.input().readInt();

                    switch (type) {
                        case 0:
                            GameConfig.items[idx] = new ItemCard(
                                                                 msg.input().readShort(),
                                                                 msg.input().readShort(),
                                                                 msg.input().readUTF(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readUTF(),
                                                                 msg.input().readShort(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readBoolean());
                            break;
                        case 1:
                            GameConfig.items[idx] = new ExtendedItem(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readShort(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean());
                            break;
                        case 2:
                            GameConfig.items[idx] = new TextItemCell(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean(),
                                                                     BackgroundPainter.readImage(msg));
                            break;
                        case 3:
                            GameConfig.items[idx] = new SimpleItemCell(
                                                                       msg.input().readShort(),
                                                                       msg.input().readUTF(),
                                                                       msg.input().readUTF(),
                                                                       msg.input().readByte(),
                                                                       msg.input().readByte(),
                                                                       msg.input().readBoolean());
                            break;
                        case 4:
                            GameConfig.items[idx] = new PurchaseItemCell(
                                                                         msg.input().readShort(),
                                                                         msg.input().readUTF(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readUTF(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readBoolean(),
                                                                         BackgroundPainter.readImage(msg));
                            if (((PurchaseItemCell) GameConfig.items[idx]).kind == 8) {
                                ((PurchaseItemCell) GameConfig.items[idx]).extraValue = msg.input().readShort();
                            }
                            break;
                        case 6:
                            GameConfig.items[idx] = new ListItemView(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean(),
                                                                     BackgroundPainter.readImage(msg));
                            break;
                        default:
                            break;
                    }
                    GameConfig.items[idx].state = 2;
                    GameConfig.items[idx].version = ver;
                    GameConfig.items[idx].setPosition(
                                                      7,
                                                      GameConfig.gridRight + 16,
                                                      GameConfig.gridBottom + 25,
                                                      idx);
                }

                GameConfig.layoutSlots(GameConfig.items.length, 2);
                return;
            case 2:
                GameCanvas.hideLoading();
                return;
            case 3:
                GameCanvas.hideLoading();
                return;
            case 4:
                while (msg.input().available() > 0) {

                    byte idx = msg.input().readByte();
                    byte type = msg.input().readByte();

                    // a type of -1 empties the slot
                    if (type == -1) {
                        GameConfig.items[idx].clear();
                        GameConfig.itemIds[idx] = -1;
                        continue;
                    }

                    GameConfig.itemIds[idx] = msg.input().readInt();
                    int ver = msg.input().readInt();

                    switch (type) {
                        case 0:
                            GameConfig.items[idx] = new ItemCard(
                                                                 msg.input().readShort(),
                                                                 msg.input().readShort(),
                                                                 msg.input().readUTF(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readUTF(),
                                                                 msg.input().readShort(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readBoolean());
                            break;
                        case 1:
                            GameConfig.items[idx] = new ExtendedItem(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readShort(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean());
                            break;
                        case 2:
                            GameConfig.items[idx] = new TextItemCell(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean(),
                                                                     BackgroundPainter.readImage(msg));
                            break;
                        case 3:
                            GameConfig.items[idx] = new SimpleItemCell(
                                                                       msg.input().readShort(),
                                                                       msg.input().readUTF(),
                                                                       msg.input().readUTF(),
                                                                       msg.input().readByte(),
                                                                       msg.input().readByte(),
                                                                       msg.input().readBoolean());
                            break;
                        case 4:
                            GameConfig.items[idx] = new PurchaseItemCell(
                                                                         msg.input().readShort(),
                                                                         msg.input().readUTF(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readUTF(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readByte(),
                                                                         msg.input().readBoolean(),
                                                                         BackgroundPainter.readImage(msg));
                            if (((PurchaseItemCell) GameConfig.items[idx]).kind == 8) {
                                ((PurchaseItemCell) GameConfig.items[idx]).extraValue = msg.input().readShort();
                            }
                            break;
                        case 6:
                            GameConfig.items[idx] = new ListItemView(
                                                                     msg.input().readShort(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readUTF(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readByte(),
                                                                     msg.input().readBoolean(),
                                                                     BackgroundPainter.readImage(msg));
                            break;
                        default:
                            break;
                    }
                    GameConfig.items[idx].state = 2;
                    GameConfig.items[idx].version = ver;
                    GameConfig.items[idx].setPosition(
                                                      7,
                                                      GameConfig.gridRight + 16,
                                                      GameConfig.gridBottom + 25,
                                                      idx);
                }

                return;
            case 5:
                GameCanvas.hideLoading();
                int id = msg.input().readInt();
                for (byte i = 0; i < GameConfig.itemIds.length; i++) {

                    if (GameConfig.itemIds[i] == id) {
                        GameConfig.items[i].clear();
                        GameConfig.getInstance().pendingDialog = null;
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    private static void handleServerMessage(NetMessage msg)
            throws IOException {
        GameCanvas.hideLoading();
        switch (msg.input().readByte()) {
            case 0:
                if (msg.input().available() > 0) {
                    int playerId = msg.input().readInt();
                    Player player = GameConfig.findPlayer(playerId);
                    if (player != null) {
                        player.name = msg.input().readUTF();
                        player.level = msg.input().readByte();
                        player.familyRank = msg.input().readByte();
                    }
                    if (player == Player.current()
                        && player.familyRank == 2) {
                        main.canvas
                                .showMessage("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 t\u1ea1o FAM th\u00e0nh c\u00f4ng");
                        return;
                    }
                } else {
                    GameConfig.getInstance().openFamilyNameInput();
                }

                break;
            case 1:
                GameConfig.listItems = new Vector<>();
                while (msg.input().available() > 0) {
                    GameConfig.listItems.addElement(new RankEntry(
                                                                  msg.input().readInt(),
                                                                  msg.input().readUTF(),
                                                                  (byte) 0,
                                                                  msg.input().readByte()));
                }
                GameConfig.getInstance().openSettingsTab();
                break;
            case 2:
                GameConfig.listItems = new Vector<>();
                GameConfig.headerText = new StringBuffer().append(msg.input().readByte()).toString();
                GameConfig.totalValue = msg.input().readInt();
                while (msg.input().available() > 0) {
                    GameConfig.listItems.addElement(new Location(
                                                                 msg.input().readUTF(),
                                                                 msg.input().readInt(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readByte(),
                                                                 msg.input().readBoolean(),
                                                                 msg.input().readBoolean(),
                                                                 msg.input().readInt()));
                }

                GameConfig.headerText = new StringBuffer().append(GameConfig.listItems.size()).append("/").append(GameConfig.headerText).toString();
                GameConfig.getInstance().openHelp();
                break;
            case 3:
                int id = msg.input().readInt();
                for (int i = 0; i < GameConfig.listItems.size(); i++) {
                    Location m = (Location) GameConfig.listItems.elementAt(i);
                    if (m.id == id) {
                        GameConfig.listItems.removeElementAt(i);
                        break;
                    }
                }
                if (GameConfig.selectedIndex >= GameConfig.listItems.size()) {
                    GameConfig.selectedIndex = GameConfig.listItems.size() - 1;
                }
                break;
            case 4:
                id = msg.input().readInt();
                for (int i = 0; i < GameConfig.listItems.size(); i++) {
                    Location m = (Location) GameConfig.listItems.elementAt(i);
                    if (m.id == id) {
                        m.visited = msg.input().readBoolean();
                        m.level = msg.input().readByte();
                        break;
                    }
                }
                break;
            case 5:
                GameConfig.getInstance().detailLines = TextRenderer.renderer.wrap(
                        msg.input().readUTF(), 140);
                GameConfig.listItems = new Vector<>();
                while (msg.input().available() > 0) {
                    GameConfig.listItems.addElement(new GuideEntry(
                                                                   msg.input().readInt(), msg.input().readUTF()));
                }
                GameConfig.getInstance().openAnnouncement();
                break;
            case 7:
                GameConfig.getInstance().detailLines = TextRenderer.renderer.wrap(
                        msg.input().readUTF(), 140);
                break;
            case 8:
                short ver1 = msg.input().readShort();
                short id2 = msg.input().readShort();
                short ver2 = msg.input().readShort();

                for (int i = 0; i < LevelManager.slots.length; i++) {
                    if (LevelManager.slots[i].id == id2
                        || LevelManager.slots[i].id == ver1) {
                        LevelManager.slots[i].id = ver2;
                        if (LevelManager.slots[i].id < 200
                            && ItemImages.images[ver2] == null) {
                            ResourceArchive abc = new ResourceArchive("/data/item.an");
                            ItemImages.images[ver2] = abc.loadImage(new StringBuffer().append(ver2).toString());
                        }
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void handleTextPacket(NetMessage msg)
            throws IOException {
        GameCanvas.hideLoading();

        if (msg.input().readBoolean()) {
            GameConfig.getInstance().bufferedFlag = true;
            String[] s = TextRenderer.split(
                                            msg.input().readUTF(), "\n");
            Vector v = new Vector<>();
            for (byte i = 0; i < s.length; i++) {
                String[] t = TextRenderer.renderer.wrap(s[i], GameConfig.screenWidth - 40);
                for (byte j = 0; j < t.length; j++) {
                    v.addElement(t[j]);
                }
            }
            GameConfig.getInstance().detailLines = new String[v.size()];
            for (byte i = 0; i < v.size(); i++) {
                GameConfig.getInstance().detailLines[i] = v.elementAt(i).toString();
            }
            Navigator.layoutList(
                                     GameConfig.getInstance().detailLines.length,
                                     15, GameConfig.screenHeight - 60);
            GameConfig.scrollOffset = 0;
            GameConfig.getInstance().confirmCommand = null;
            GameConfig.getInstance().cancelCommand = new Command(
                                                                 (byte) 3,
                                                                 new ResultListener(this));
        } else {
            GameConfig.getInstance().entries.removeAllElements();
            while (msg.input().available() > 0) {
                GameConfig.getInstance().entries.addElement(new GuideEntry(0,
                                                                           msg.input().readUTF()));
            }
            GameConfig.getInstance().openGuide();
        }
    }

    private static void readItemList(NetMessage msg)
            throws IOException {
        Player.current().bosses = new Vector<>();
        byte count = msg.input().readByte();
        for (byte i = 0; i < count; i++) {
            Boss s = new Boss(msg.input().readUTF(), msg.input().readByte(),
                              msg.input().readByte(), BackgroundPainter.randomInRange(2, 19),
                              BackgroundPainter.randomInRange(12, 18));

            if (msg.input().readBoolean()) {
                s.finished = true;
            } else {
                s.setValue(msg.input().readShort());
            }
            s.kind = 7;
            s.layer = 6;
            Player.current().bosses.addElement(s);
            GameConfig.activeSprites.addElement(s);
        }
    }

    private void handleGameEvent(NetMessage msg) {
        try {
            switch (msg.input().readByte()) {
                case 0:
                    GameConfig.spawnedBosses = new Vector<>();
                    while (msg.input().available() > 0) {
                        String name = msg.input().readUTF();
                        byte type = msg.input().readByte();
                        byte level = msg.input().readByte();
                        int count = BackgroundPainter.randomInRange(1, 3);
                        for (byte i = 0; i < count; i++) {
                            GameConfig.spawnedBosses.addElement(new Boss(name,
                                                                         type,
                                                                         level,
                                                                         BackgroundPainter.randomInRange(2, 33),
                                                                         BackgroundPainter.randomInRange(2, 23)));
                            GameConfig.activeSprites.addElement(GameConfig.spawnedBosses.lastElement());
                        }
                    }
                    break;
                case 1:
                    GameConfig.activePanel = new DialogPanel(
                                                             BackgroundPainter.readImage(msg),
                                                             msg.input().readByte() * 24,
                                                             msg.input().readByte() * 24,
                                                             msg.input().readShort());
                    GameConfig.activeSprites.addElement(GameConfig.activePanel);
                    GameCanvas.showConfirm(
                                           GameResources.petFoodMessage,
                                           new Command(
                                                       (byte) 1,
                                                       new FeedListener(this)));

                    break;
                case 2:
                    GameConfig.getInstance().resetScreen();
                    GameCanvas.hideLoading();
                    if (GameConfig.activePanel == null) {
                        return;
                    }
                    short size;
                    if ((size = msg.input().readShort()) > 0) {

                        byte[] myex = new byte[size];
                        msg.input().read(myex);
                        GameConfig.activePanel.image = Image.createImage(
                                                                         myex,
                                                                         0,
                                                                         myex.length);
                    } else {
                        GameConfig.activePanel.imageOffset = msg.input().readShort();
                        GameConfig.activePanel.image = null;
                    }
                    break;
                case 3:
                    GameConfig.activePanel = new DialogPanel(BackgroundPainter.readImage(msg),
                                                             msg.input().readByte() * 24,
                                                             msg.input().readByte() * 24,
                                                             msg.input().readShort());
                    if (msg.input().available() > 0) {
                        if ((size = msg.input().readShort()) > 0) {

                            byte[] myex = new byte[size];
                            msg.input().read(myex);
                            GameConfig.activePanel.image = Image.createImage(
                                                                             myex,
                                                                             0,
                                                                             myex.length);
                        } else {
                            GameConfig.activePanel.imageOffset = msg.input().readShort();
                            GameConfig.activePanel.image = null;
                        }
                    }
                    GameConfig.activeSprites.addElement(GameConfig.activePanel);
                    break;
                case 4:
                    GameConfig.playerBoss = new Boss(
                                                     Player.current().avatar,
                                                     (byte) 0,
                                                     msg.input().readByte(),
                                                     msg.input().readByte(),
                                                     msg.input().readByte());

                    GameConfig.playerBoss.layer = 6;
                    GameConfig.playerBoss.kind = 5;
                    GameConfig.activeSprites.addElement(GameConfig.playerBoss);
                    break;
                case 5:
                    GameCanvas.hideLoading();
                    byte type = msg.input().readByte();
                    // -2 releases the held boss
                    if (type == -2) {
                        if (LevelManager.phase == 4) {
                            if (Player.current().bosses == null) {
                                Player.current().bosses = new Vector<>();
                            }
                            Player.current().heldBoss.kind = 7;
                            Player.current().bosses.addElement(Player.current().heldBoss);

                            GameConfig.activeSprites.addElement(Player.current().bosses.lastElement());
                        }
                        GameConfig.activeSprites.removeElement(Player.current().heldBoss);
                        GameConfig.selectTarget(0);
                        Player.current().heldBoss = null;
                        return;
                    }

                    Boss item = GameConfig.recordAt(type);
                    item.layer = 0;
                    if (type == -1) {
                        Player.current().heldBoss = null;
                    } else if (type != 100) {
                        Player.current().bosses.removeElementAt(type);
                    }
                    GameConfig.activeSprites.removeElement(item);
                    GameConfig.selectTarget(0);

                    break;

                case 6:
                    byte scene = msg.input().readByte();
                    if (GameConfig.getInstance().requirements[1][0] != -100) {
                        int i = 0;
                        while (msg.input().available() > 0) {
                            GameConfig.getInstance().requirements[1][i++] = msg.input().readByte();
                        }
                    } else {
                        GameConfig.getInstance().requirements[1][1] = msg.input().readByte();
                    }
                    switch (scene) {
                        case 0:
                            GameCanvas.showMessage(
                                                   GameResources.battleWonMessage,
                                                   new Command(
                                                               (byte) 1,
                                                               new WinListener(this)));
                            break;
                        case 1:
                            GameCanvas.showMessage(
                                                   GameResources.battleRetryMessage,
                                                   new Command(
                                                               (byte) 1,
                                                               new RetryListener(this)));
                            break;
                        case 2:
                            GameCanvas.showMessage(
                                                   GameResources.battleLostMessage,
                                                   new Command(
                                                               (byte) 1,
                                                               new LostListener(this)));
                            break;
                        default:
                            break;
                    }
                    break;
                case 7:
                    item = GameConfig.recordAt(msg.input().readByte());
                    item.finished = false;
                    item.setValue(msg.input().readShort());
                    GameCanvas.hideLoading();
                    break;
                case 8:
                    item = GameConfig.recordAt(msg.input().readByte());
                    if (msg.input().available() > 0) {
                        item.setValue(msg.input().readShort());
                    } else {
                        item.finished = true;

                    }
                    break;
                case 9:
                    byte itemType = msg.input().readByte();
                    if (Player.current().heldBoss != null) {
                        // put the currently held boss back into the list
                        GameConfig.activeSprites.removeElement(Player.current().heldBoss);
                        item = new Boss();
                        item.copyFrom(Player.current().heldBoss);
                        item.kind = 7;
                        item.limit = 2;
                        item.price = 2;
                        item.layer = 6;
                        item.ownerId = -1;
                        item.image = null;
                        item.selected = false;
                        Player.current().bosses.addElement(item);
                        GameConfig.activeSprites.addElement(item);

                    } else if (Player.current().heldBoss == null) {
                        Player.current().heldBoss = new Boss();

                    }
                    Player.current().heldBoss.copyFrom((Boss) Player.current().bosses.elementAt(itemType));
                    Player.current().heldBoss.layer = 6;
                    Player.current().heldBoss.kind = 6;
                    Player.current().heldBoss.owner = Player.current();
                    Player.current().heldBoss.ownerId = -1;
                    Player.current().heldBoss.image = null;
                    Player.current().heldBoss.selected = false;
                    GameConfig.activeSprites.addElement(Player.current().heldBoss);
                    GameConfig.activeSprites.removeElement((Boss) Player.current().bosses.elementAt(itemType));
                    Player.current().bosses.removeElementAt(itemType);
                    Player.current().heldBoss.setPrice(msg.input().readShort());
                    Player.current().heldBoss.price = Player.current().money;
                    Player.current().heldBoss.limit = Player.current().money;

                    GameCanvas.hideLoading();
                    break;
                case 10:
                    size = msg.input().readShort();
                    if (size > 0) {
                        Player.current().heldBoss.setPrice((short) size);
                        return;
                    }
                    Player.current().heldBoss.kind = 4;
                    Player.current().heldBoss.status = 0;

                    size = msg.input().readShort();

                    if (size == 0) {
                        Player.current().heldBoss.ownerId = msg.input().readShort();
                        return;
                    }

                    byte[] data = new byte[size];
                    msg.input().read(data);
                    Player.current().heldBoss.image = Image.createImage(data, 0, data.length);

                    break;
                case 11:
                    Player.current().heldBoss.setPrice(msg.input().readShort());
                    Player.current().heldBoss.selected = false;
                    GameCanvas.hideLoading();
                    break;
                default:
                    break;
            }
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    private static void readContactList(NetMessage msg)
            throws IOException {
        GameConfig.listItems = new Vector<>();
        byte count = msg.input().readByte();
        for (byte i = 0; i < count; i++) {
            GameConfig.listItems.addElement(new String[]{
                                          msg.input().readUTF(),
                                          msg.input().readUTF()});
        }
        GameConfig.getInstance().entries.removeAllElements();
        GameConfig.headerText = msg.input().readUTF();
        while (msg.input().available() > 0) {
            String[] card = new String[4];
            card[0] = msg.input().readUTF();
            card[1] = msg.input().readUTF();
            if (card[1].compareTo("card") != 0) {
                card[2] = msg.input().readUTF();
                card[3] = new StringBuffer()
                        .append("Ho\u1eb7c so\u1ea1n tay: ")
                        .append(card[1])
                        .append(" g\u1eedi \u0111\u1ebfn \u0111\u1ea7u s\u1ed1 ")
                        .append(card[2]).toString();
            }
            GameConfig.getInstance().entries.addElement(card);

        }
        GameConfig.getInstance().openDepositPanel(0);
        GameCanvas.hideLoading();
    }

    private static void handleChatPacket(NetMessage msg)
            throws IOException {
        switch (msg.input().readByte()) {
            case 0:
                GameConfig.pageType = msg.input().readByte();
                GameConfig.getInstance().detailLines = new String[2];
                GameConfig.getInstance().detailLines[1] = msg.input().readUTF();
                GameConfig.getInstance().entries.removeAllElements();
                while (msg.input().available() > 0) {
                    TextItemCell info = new TextItemCell();
                    info.mode = 0;
                    info.image = BackgroundPainter.readImage(msg);
                    GameConfig.getInstance().entries.addElement(info);
                }
                // trailing entry without an image
                TextItemCell info = new TextItemCell();
                info.mode = 0;
                info.image = null;
                GameConfig.getInstance().entries.addElement(info);
                GameConfig.getInstance().layoutGrid();
                GameCanvas.hideLoading();
                break;
            case 1:
                GameConfig.getInstance().detailLines[0] = msg.input().readUTF();
                GameConfig.resultCode = msg.input().readByte();
                GameConfig.resultState = 1;
                GameConfig.getInstance().confirmCommand = null;
                GameConfig.getInstance().cancelCommand = null;
                GameConfig.scrollOffset = 0;
                GameCanvas.hideLoading();
                break;
            default:
                break;
        }
    }
}
