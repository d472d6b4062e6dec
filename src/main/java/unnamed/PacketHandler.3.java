package unnamed;

import main.GameCanvas;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class PacketHandler implements PacketListener {

    private void handleTextUpdate(NetMessage msg) throws IOException {
        switch (msg.reader().readByte()) {
            case 0:
                ServerListScreen.serverNames = new Vector<String>();
                while (msg.reader().available() > 0) {
                    ServerListScreen.serverNames.addElement(msg.reader().readUTF());
                }

                ServerListScreen.showDialog(GameResources.successRateLabel, null, new Command((byte) 1,
                        new ServerListConfirmAction(this)), new Command((byte) 3, new ServerListCancelAction(this)));
                GameCanvas.hideLoading();
                break;
            case 1:
                GameScreen.getInstance().infoLines.removeAllElements();
                String line1 = GameResources.successRate + msg.reader().readUTF();
                GameScreen.getInstance().infoLines.addElement(TextRenderer.renderer.wrapText(line1, 170));
                line1 = GameResources.materials + msg.reader().readUTF();
                GameScreen.getInstance().infoLines.addElement(TextRenderer.renderer.wrapText(line1, 170));
                line1 = GameResources.fee + msg.reader().readUTF();
                GameScreen.getInstance().infoLines.addElement(TextRenderer.renderer.wrapText(line1, 170));
                line1 = GameResources.permanentRate + msg.reader().readUTF();
                GameScreen.getInstance().infoLines.addElement(TextRenderer.renderer.wrapText(line1, 170));

                line1 = GameResources.statAfterUpgrade + msg.reader().readUTF();
                GameScreen.getInstance().infoLines.addElement(TextRenderer.renderer.wrapText(line1, 170));

                if (msg.reader().available() > 0) {
                    line1 = GameResources.keepMaterialOnFail;
                    GameScreen.getInstance().infoLines.addElement(TextRenderer.renderer.wrapText(line1, 170));
                    GameScreen.getInstance().extraInfo = new String[]{GameResources.none, msg.reader().readUTF()};
                }

                GameScreen.getInstance().showUpgradeInfo();
                GameCanvas.hideLoading();
                break;

            case 2: {
                byte sl = msg.reader().readByte();

                // Indices from 100 up address the rune slots
                if (sl >= 100) {
                    sl -= 100;
                    GameScreen.runeSlots[sl].value = msg.reader().readShort();
                    GameScreen.runeSlots[sl].descLines = TextRenderer.renderer.wrapText(msg.reader().readUTF(), GameScreen.panelWidth - 40);

                    GameScreen.runeSlots[sl].upgradeCount++;
                } else {
                    ((ItemCard) GameScreen.itemSlots[sl]).value = msg.reader().readShort();
                    ((ItemCard) GameScreen.itemSlots[sl]).descLines = TextRenderer.renderer.wrapText(msg.reader().readUTF(), GameScreen.panelWidth - 40);
                }

                GameCanvas.showMessage(GameResources.upgradeSuccess);
            }
        }
    }

    private void loadStageData(NetMessage msg)
            throws IOException {
        int l = Crop.growTimes.length;

        byte br = 0;
        byte plantId;
        for (br = 0; br < l; br++) {
            Crop.growTimes[br] = null;
            Crop.images[br] = null;


        }

        System.gc();

        GameScreen.currentWorldId = msg.reader().readInt();



        if ((LevelManager.mode == 0) || (LevelManager.mode == 4) || (LevelManager.mode == 6)) {
            if (GameScreen.currentWorldId != Player.current().worldId) {
                GameScreen.getInstance().pendingCommand = new Command((byte) 7, new WorldSwitchAction(this));
            }
        } else if ((LevelManager.mode == 7) || (LevelManager.mode == 8) || (LevelManager.mode == 9)) {
            GameScreen.getInstance().pendingCommand = new Command((byte) 3, new SpecialModeAction(this));
        }

        int quantity = msg.reader().readByte();
        for (byte i = 0; i < quantity; i++) {
            plantId = msg.reader().readByte();
            Crop.growTimes[plantId] = new short[3];
            for (byte j = 0; j < 3; j++) {
                Crop.growTimes[plantId][j] = msg.reader().readShort();
            }
            Crop.growTimes[plantId][2]++;
            Crop.kinds[plantId] = msg.reader().readByte();
        }
        quantity = msg.reader().readByte();
        LevelManager.plots = new Plot[quantity];
        int row, column;
        for (byte i = 0; i < quantity; i++) {
            row = i / 6;
            column = i % 6;
            LevelManager.plots[i] = new Plot(column + 3, row + 5);
            LevelManager.occupyTile(column + 3, row + 5);
        }
        // Fewer than 36 plots: add the guest placeholder
        if (quantity < 36) {
            LevelManager.guest = new Guest((short) -100, (byte) 0, (byte) 0);
            LevelManager.guest.state = 10;
            LevelManager.placeGuest(quantity);

            GameScreen.activeSprites.addElement(LevelManager.guest);
        }

        short i1 = 0;

        for (i1 = 0; i1 < quantity; i1++) {
            LevelManager.plots[i1].status = msg.reader().readByte();

            if (LevelManager.plots[i1].status == 1) {
                LevelManager.plots[i1].idle = msg.reader().readBoolean();
                if (!LevelManager.plots[i1].idle) {
                    short timer = msg.reader().readShort();
                    if (timer != 0) {
                        LevelManager.plots[i1].setTimer(timer);


                    }

                }
                LevelManager.plots[i1].crop = new Crop(msg.reader().readByte());
                if (LevelManager.plots[i1].crop.typeId > -1) {
                    int k;
                    if (Crop.images[LevelManager.plots[i1].crop.typeId] == null) {
                        Crop.images[LevelManager.plots[i1].crop.typeId] = new Image[3];
                        if (Crop.kinds[LevelManager.plots[i1].crop.typeId] == 1) {
                            for (k = 0; k < 3; k++) {
                                Crop.images[LevelManager.plots[i1].crop.typeId][k] = GameResources.seedIcons[k];

                            }
                        } else {
                            for (k = 0; k < 3; k++) {
                                Crop.images[LevelManager.plots[i1].crop.typeId][k] = GameResources.caytrongArchive.loadImage(new StringBuffer().append(LevelManager.plots[i1].crop.typeId).append(k).toString());

                            }
                        }
                    }
                    LevelManager.plots[i1].crop.name = msg.reader().readUTF();

                    LevelManager.plots[i1].crop.stage = msg.reader().readByte();
                    if (Crop.kinds[LevelManager.plots[i1].crop.typeId] == 1) {
                        GameScreen.linkPlot(i1, i1);

                    } else if (LevelManager.plots[i1].crop.stage == 3) {
                        LevelManager.plots[i1].crop.stage = 4;

                    }

                    LevelManager.plots[i1].crop.status = msg.reader().readByte();

                    LevelManager.plots[i1].crop.marked = msg.reader().readBoolean();
                    if (LevelManager.plots[i1].crop.marked) {
                        LevelManager.plots[i1].crop.setMarkPosition(LevelManager.plots[i1].tileX, LevelManager.plots[i1].tileY);
                    }

                    LevelManager.plots[i1].crop.setTimeLeft(msg.reader().readShort());

                }
            }
        }

        // Purchase cell
        LevelManager.purchaseCell = new PurchaseItemCell(msg.reader().readByte(), msg.reader().readUTF(), (byte) 0, msg.reader().readUTF(), (byte) 0,
                (byte) 1, false, BackgroundPainter.readImage(msg));

        LevelManager.purchaseCell.x = GameScreen.screenWidth - 12;
        LevelManager.purchaseCell.y = GameScreen.topMargin + 55;
    }

    private static void handleTaskList(NetMessage msg)
            throws IOException {
        switch (msg.reader().readByte()) {
            case 0:
                Decoration.listOpen = false;
                GameScreen.getInstance().hideDecorationList();
                GameCanvas.hideLoading();
                break;
            case 1:
                byte taskId = msg.reader().readByte();
                for (int i = GameScreen.decorations.length - 1; i >= 0; i--) {
                    if (GameScreen.decorations[i].id == taskId) {
                        GameScreen.decorations[i].id = -1;

                        GameScreen.getInstance().cardView.content.refresh();
                        break;
                    }
                }

                GameCanvas.hideLoading();
                break;
            case 2: {
                GameScreen.decorations = new Decoration[msg.reader().readByte()];

                short i = 0;
                for (i = 0; i < GameScreen.decorations.length; i++) {
                    GameScreen.decorations[i] = new Decoration(msg.reader().readUTF(), msg.reader().readByte(), msg.reader().readByte(),
                            msg.reader().readShort(), BackgroundPainter.readImage(msg));

                }
                GameScreen.getInstance().showDecorationList();
                GameCanvas.hideLoading();
            }
            break;

        }


    }

    private static void handleRecordUpdate(NetMessage msg)
            throws IOException {
        short x,
                y;
        int v, i;
        byte b4 = msg.reader().readByte();

        switch (b4) {
            case 0:
                GameCanvas.showMessage("Bạn đã mở rộng chuồng thành công.");

                GameScreen.firstPenExpandable = msg.reader().readBoolean();
                return;
            case 1:
                GameCanvas.showMessage("Bạn đã mở rộng chuồng thành công.");

                GameScreen.secondPenExpandable = msg.reader().readBoolean();
                return;
            case 2:
            case 3:
                GameScreen.shopItems = new Vector<ItemData>();

                for (; msg.reader().available() > 0;) {
                    GameScreen.shopItems.addElement(new ItemData(msg.reader().readUTF(), msg.reader().readShort(), msg.reader().readByte(), msg.reader().readByte(),
                            msg.reader().readShort(), msg.reader().readByte()));

                }
                GameScreen.getInstance().showShopItems();
                break;

            case 4: {
                x = msg.reader().readByte();
                y = msg.reader().readByte();
                int t = msg.reader().readShort();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    GameScreen.actors[i].growMinutes = (short) (t / 60);
                    GameScreen.actors[i].growSeconds = (byte) (t % 60);

                    if (t == 0) {
                        GameScreen.actors[i].state = 1;
                        GameScreen.actors[i].stage = msg.reader().readByte();
                        t = msg.reader().readShort();

                        GameScreen.actors[i].produceMinutes = (short) (t / 60);
                        GameScreen.actors[i].produceSeconds = (byte) (t % 60);
                        if (GameScreen.selected == GameScreen.actors[i]) {
                            GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);
                            return;
                        }

                    }

                    return;
                }
                return;
            }
            case 5:
                x = msg.reader().readByte();
                y = msg.reader().readByte();
                int kq = msg.reader().readShort();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    GameScreen.actors[i].produceMinutes = (short) (kq / 60);
                    GameScreen.actors[i].produceSeconds = (byte) (kq % 60);

                    if (kq == 0) {
                        GameScreen.actors[i].state = 3;
                        GameScreen.actors[i].product = msg.reader().readShort();

                        if (GameScreen.selected == GameScreen.actors[i]) {
                            GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);

                        }

                    }
                    return;
                }
                return;
            case 6: {
                x = msg.reader().readByte();
                y = msg.reader().readByte();
                v = msg.reader().readShort();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    GameScreen.actors[i].breedMinutes = (short) (v / 60);
                    GameScreen.actors[i].breedSeconds = (byte) (v % 60);

                    if (v == 0) {
                        GameScreen.actors[i].state = 1;

                        Actor[] oldActors = GameScreen.actors;
                        GameScreen.actors = new Actor[oldActors.length + 1];
                        for (byte i1 = 0; i1 < oldActors.length; i1++) {
                            GameScreen.actors[i1] = oldActors[i1];
                        }

                        byte id = msg.reader().readByte(),
                                kiemu = msg.reader().readByte(),
                                kieuhinh = msg.reader().readByte(),
                                land = msg.reader().readByte();
                        boolean isRuby = msg.reader().readBoolean();

                        GameScreen.actors[GameScreen.actors.length - 1] = new Actor(id, kiemu, kieuhinh, land, isRuby,
                                msg.reader().readByte(), msg.reader().readByte());

                        int t = msg.reader().readShort();

                        GameScreen.actors[GameScreen.actors.length - 1].stayMinutes = (short) (t / 60);
                        GameScreen.actors[GameScreen.actors.length - 1].staySeconds = (byte) (t % 60);

                        int t1 = msg.reader().readShort();

                        GameScreen.actors[GameScreen.actors.length - 1].growMinutes = (short) (t1 / 60);
                        GameScreen.actors[GameScreen.actors.length - 1].growSeconds = (byte) (t1 % 60);

                        if (GameScreen.actors[GameScreen.actors.length - 1].kind == 0) {
                            GameScreen.actors[GameScreen.actors.length - 1].posX = BackgroundPainter.randomRange(20, 29) * 24;
                            GameScreen.actors[GameScreen.actors.length - 1].posY = BackgroundPainter.randomRange(10, 17) * 24;

                        } else {
                            GameScreen.actors[GameScreen.actors.length - 1].posX = BackgroundPainter.randomRange(19, 29) * 24;
                            GameScreen.actors[GameScreen.actors.length - 1].posY = BackgroundPainter.randomRange(18, 23) * 24;

                        }

                        GameScreen.activeSprites.addElement(GameScreen.actors[GameScreen.actors.length - 1]);
                        return;
                    }

                    return;
                }
                return;
            }
            case 7:
                x = msg.reader().readByte();
                y = msg.reader().readByte();
                int m1 = msg.reader().readShort();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    GameScreen.actors[i].hungerMinutes = (short) (m1 / 60);
                    GameScreen.actors[i].hungerSeconds = (byte) (m1 % 60);

                    if (m1 == 0) {
                        GameScreen.actors[i].hungerState = 1;

                        if (GameScreen.selected == GameScreen.actors[i]) {
                            GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);
                        }

                    }
                    return;
                }
                return;
            case 8:
                x = msg.reader().readByte();
                y = msg.reader().readByte();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    GameScreen.actors[i].sick = true;

                    GameScreen.actors[i].condition = 2;

                    if (GameScreen.selected == GameScreen.actors[i]) {
                        GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);

                    }

                    return;
                }
                return;
            case 9:
                x = msg.reader().readByte();
                y = msg.reader().readByte();
                int time = msg.reader().readShort();

                boolean noStock = msg.reader().readBoolean();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    if (time == 0) {
                        GameScreen.activeSprites.removeElement(GameScreen.actors[i]);

                        GameScreen.updateScreen();
                        GameScreen.actors[i].release();


                        return;
                    }

                    if (noStock) {
                        GameScreen.actors[i].extraMinutes = (short) (time / 60);
                        GameScreen.actors[i].extraSeconds = (byte) (time % 60);
                    } else {
                        GameScreen.actors[i].stayMinutes = (short) (time / 60);
                        GameScreen.actors[i].staySeconds = (byte) (time % 60);

                    }

                    return;
                }
                return;
            case 10:
                x = msg.reader().readByte();
                y = msg.reader().readByte();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    GameScreen.actors[i].sick = false;

                    GameScreen.actors[i].condition = 1;

                    if (GameScreen.selected == GameScreen.actors[i]) {
                        GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);

                    }

                    break;
                }

                GameCanvas.hideLoading();
                return;
            case 11:
                GameCanvas.hideLoading();
                x = msg.reader().readByte();
                y = msg.reader().readByte();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    GameScreen.actors[i].hungerState = 0;
                    int t = msg.reader().readShort();

                    GameScreen.actors[i].hungerMinutes = (short) (t / 60);
                    GameScreen.actors[i].hungerSeconds = (byte) (t % 60);

                    GameScreen.showFloatNumber(4, msg.reader().readByte());

                    GameScreen.showFloatNumber(5, msg.reader().readByte());
                    break;
                }

                GameScreen.getInstance().buildPlotMenu((Actor) GameScreen.selected);

                return;

            case 12:
                GameCanvas.hideLoading();
                x = msg.reader().readByte();
                y = msg.reader().readByte();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    GameScreen.actors[i].state = 1;
                    int t = msg.reader().readShort();

                    GameScreen.actors[i].produceMinutes = (short) (t / 60);
                    GameScreen.actors[i].produceSeconds = (byte) (t % 60);

                    GameScreen.showFloatNumber(4, msg.reader().readByte());

                    GameScreen.showFloatNumber(5, msg.reader().readByte());
                    break;
                }

                GameScreen.getInstance().buildPlotMenu((Actor) GameScreen.selected);
                return;

            case 13:
                x = msg.reader().readByte();
                y = msg.reader().readByte();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }

                    GameScreen.showFloatNumber(4, msg.reader().readByte());

                    GameScreen.showFloatNumber(5, msg.reader().readByte());

                    if (GameScreen.selected == GameScreen.actors[i]) {
                        GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);
                    }

                    return;
                }
                return;
            case 14:
                x = msg.reader().readByte();
                y = msg.reader().readByte();
                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }

                    GameScreen.showFloatNumber(5, msg.reader().readShort());
                    return;
                }
                return;
            case 15:
                x = msg.reader().readByte();
                y = msg.reader().readByte();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    GameScreen.actors[i].state = 2;

                    int k = msg.reader().readShort();

                    GameScreen.actors[i].breedMinutes = (short) (k / 60);
                    GameScreen.actors[i].breedSeconds = (byte) (k % 60);

                    GameScreen.actors[i].produceMinutes = 0;

                    GameScreen.actors[i].produceSeconds = 0;

                    if (GameScreen.selected == GameScreen.actors[i]) {
                        GameScreen.getInstance().buildPlotMenu(GameScreen.actors[i]);

                    }

                    break;
                }

                GameCanvas.hideLoading();
                return;
            case 16: {

                if (GameScreen.actors != null) {
                    int temp = GameScreen.actors.length;
                    Actor[] oldActors = GameScreen.actors;
                    GameScreen.actors = new Actor[oldActors.length + 1];
                    for (byte i1 = 0; i1 < oldActors.length; i1++) {
                        GameScreen.actors[i1] = oldActors[i1];
                    }

                    i = temp;
                } else {
                    GameScreen.actors = new Actor[1];

                    i = 0;
                }

                byte msg1 = msg.reader().readByte();
                byte kiemu = msg.reader().readByte();
                byte kieuhinh = msg.reader().readByte();
                byte land = msg.reader().readByte();
                boolean isRuby = msg.reader().readBoolean();

                GameScreen.actors[i] = new Actor(msg1, kiemu, kieuhinh, land, isRuby, msg.reader().readByte(), msg.reader().readByte());

                v = msg.reader().readShort();

                GameScreen.actors[i].stayMinutes = (short) (v / 60);
                GameScreen.actors[i].staySeconds = (byte) (v % 60);

                if (GameScreen.actors[i].state == 1) {
                    v = msg.reader().readShort();
                    GameScreen.actors[i].produceMinutes = (short) (v / 60);
                    GameScreen.actors[i].produceSeconds = (byte) (v % 60);
                }

                if (LevelManager.mode == 0) {
                    if (GameScreen.actors[i].kind == 0) {
                        GameScreen.actors[i].posX = BackgroundPainter.randomRange(20, 29) * 24;
                        GameScreen.actors[i].posY = BackgroundPainter.randomRange(10, 17) * 24;
                    } else {
                        GameScreen.actors[i].posX = BackgroundPainter.randomRange(19, 29) * 24;
                        GameScreen.actors[i].posY = BackgroundPainter.randomRange(18, 23) * 24;

                    }



                }

                if (LevelManager.mode == 7) {
                    if (GameScreen.actors[i].kind == 0) {
                        GameScreen.actors[i].posX = BackgroundPainter.randomRange(19, 28) * 24;
                        GameScreen.actors[i].posY = BackgroundPainter.randomRange(11, 18) * 24;
                    } else {
                        GameScreen.actors[i].posX = BackgroundPainter.randomRange(19, 28) * 24;
                        GameScreen.actors[i].posY = BackgroundPainter.randomRange(19, 24) * 24;

                    }



                }

                GameScreen.activeSprites.addElement(GameScreen.actors[i]);

                return;
            }

            case 17: {
                x = msg.reader().readByte();
                y = msg.reader().readByte();

                for (i = GameScreen.actors.length - 1; i >= 0; i--) {
                    if ((GameScreen.actors[i].kind != y) || (GameScreen.actors[i].id != x)) {
                        continue;
                    }
                    GameScreen.actors[i].condition = 3;
                    GameScreen.actors[i].animFrame = 0;

                    if (GameScreen.selected == GameScreen.actors[i]) {
                        GameScreen.selected = null;
                    }


                    GameScreen.getInstance().customers.removeAllElements();
                    break;
                }

                GameCanvas.hideLoading();
            }
            return;
            case 18:
                int t = msg.reader().readShort();
                Actor.waitMinutes = (short) (t / 60);
                Actor.waitSeconds = (byte) (t % 60);
                Actor.waitingCount = msg.reader().readShort();
                break;
            case 19:
                t = msg.reader().readShort();
                if (t > 0) {
                    Actor.waitMinutes = (short) (t / 60);
                    Actor.waitSeconds = (byte) (t % 60);
                    return;
                }
                Actor.waitingCount = 0;
                if (GameScreen.actors != null) {
                    Actor[] oldActors = GameScreen.actors;
                    GameScreen.actors = new Actor[oldActors.length + 1];
                    for (byte i1 = 0; i1 < oldActors.length; i1++) {
                        GameScreen.actors[i1] = oldActors[i1];
                    }

                    byte msg1 = msg.reader().readByte();
                    byte kiemu = msg.reader().readByte();
                    byte kieuhinh = msg.reader().readByte();
                    byte land = msg.reader().readByte();
                    boolean isRuby = msg.reader().readBoolean();

                    GameScreen.actors[GameScreen.actors.length - 1] = new Actor(msg1, kiemu, kieuhinh, land, isRuby,
                            msg.reader().readByte(), msg.reader().readByte());

                    t = msg.reader().readShort();

                    GameScreen.actors[GameScreen.actors.length - 1].stayMinutes = (short) (t / 60);
                    GameScreen.actors[GameScreen.actors.length - 1].staySeconds = (byte) (t % 60);

                    int t1 = msg.reader().readShort();

                    GameScreen.actors[GameScreen.actors.length - 1].growMinutes = (short) (t1 / 60);
                    GameScreen.actors[GameScreen.actors.length - 1].growSeconds = (byte) (t1 % 60);

                    if (GameScreen.actors[GameScreen.actors.length - 1].kind == 0) {
                        GameScreen.actors[GameScreen.actors.length - 1].posX = BackgroundPainter.randomRange(20, 29) * 24;
                        GameScreen.actors[GameScreen.actors.length - 1].posY = BackgroundPainter.randomRange(10, 17) * 24;

                    } else {
                        GameScreen.actors[GameScreen.actors.length - 1].posX = BackgroundPainter.randomRange(19, 29) * 24;
                        GameScreen.actors[GameScreen.actors.length - 1].posY = BackgroundPainter.randomRange(18, 23) * 24;

                    }

                    GameScreen.activeSprites.addElement(GameScreen.actors[GameScreen.actors.length - 1]);

                    break;
                }
                GameScreen.actors = new Actor[1];
                GameScreen.actors[0] = new Actor(msg.reader().readByte(), msg.reader().readByte(), msg.reader().readByte(), msg.reader().readByte(), msg.reader().readBoolean(),
                        msg.reader().readByte(), msg.reader().readByte());

                t = msg.reader().readShort();

                GameScreen.actors[0].stayMinutes = (short) (t / 60);
                GameScreen.actors[0].staySeconds = (byte) (t % 60);

                t = msg.reader().readShort();

                GameScreen.actors[0].growMinutes = (short) (t / 60);
                GameScreen.actors[0].growSeconds = (byte) (t % 60);

                if (GameScreen.actors[0].kind == 0) {
                    GameScreen.actors[0].posX = BackgroundPainter.randomRange(20, 29) * 24;
                    GameScreen.actors[0].posY = BackgroundPainter.randomRange(10, 17) * 24;

                } else {
                    GameScreen.actors[0].posX = BackgroundPainter.randomRange(19, 29) * 24;
                    GameScreen.actors[0].posY = BackgroundPainter.randomRange(18, 23) * 24;

                }

                GameScreen.activeSprites.addElement(GameScreen.actors[0]);
                break;

            default:
                return;
        }

        GameCanvas.hideLoading();
    }
}
