import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

// The stand-in server's answers to the item requests: the bag and the equipment (-8), the vending machine's lists and the
// bag <-> storage moves (-9), the storage "Kho" (-18), gifts to other players (-7 4), the event gifts (-7 7), the feed (-22 0). State: GameServer.Hero.bag, .equipped,
// .storage, .dina, .gold; here the list each session has open, and the gift list (-9 {0} alone while it holds any; -9 4 takes one, -9 5 them all).
// Answers: -10 0 used/equipped, 1 removed, 2 unequipped, 3 moved bag <-> storage, 6 days left; -8 3 bag size; -9 0 a list,
// 1 bought into bag slots, 2 a bag slot lowered; -18 0 the storage, 1 its size; -7 4 given; -6 0 health, 3 Dina, 8 tools.
class ItemRequests {
    static final String bagFull = "T\u00fai \u0111\u1ed3 \u0111\u00e3 \u0111\u1ea7y", storageFull = "Kho \u0111\u00e3 \u0111\u1ea7y";
    static final int storageMax = 35, renewDays = 30;
    // the vending machine (npc 21): 0 seeds, 1 goods; prices in Dina (currency 0), half of it back when sold
    static final String[] shopNames = {"H\u1ea1t gi\u1ed1ng", "V\u1eadt ph\u1ea9m", "Th\u1ee9c \u0103n"};
    static final GameServer.Item[][] shops = {
        {seed(0), seed(1), seed(2), seed(3), seed(4)},
        {item(4, 20, "Ph\u00e2n b\u00f3n", 0, 0, "B\u00f3n cho c\u00e2y mau l\u1edbn"), item(4, 21, "B\u00faa", 6, 0, "\u0110\u1eadp \u0111\u00e1 trong n\u00f4ng tr\u1ea1i"),
            item(4, 22, "R\u00ecu", 7, 0, "Ch\u1eb7t g\u1ed7 trong n\u00f4ng tr\u1ea1i"), item(3, 23, "B\u00e1nh m\u00ec", 0, 20, "H\u1ed3i 20 s\u1ee9c kh\u1ecfe"),
            hat(24, "N\u00f3n l\u00e1", 7, 2), item(4, ProductionRequests.stones[0][0], ProductionRequests.stoneNames[0], 5, 0, "N\u00e2ng c\u1ea5p \u0111\u1ed3 \u1edf th\u1ee3 r\u00e8n"),
            item(4, ProductionRequests.ticket, "V\u00e9 s\u1ed1", 9, 0, "D\u00f9ng \u0111\u1ec3 quay x\u1ed5 s\u1ed1"), item(4, ProductionRequests.fishFood, "Th\u1ee9c \u0103n cho c\u00e1", 3, 0, "Cho c\u00e1 trong h\u1ed3 \u0103n"),
            item(4, 63, "M\u00e1y t\u01b0\u1edbi", 8, 0, "\u0110\u1eb7t trong n\u00f4ng tr\u1ea1i")},
        {item(4, 25, "C\u00e1m", 0, 0, "Th\u1ee9c \u0103n cho v\u1eadt nu\u00f4i"), item(4, 26, "Th\u00f3c", 0, 0, "Th\u1ee9c \u0103n cho g\u00e0 v\u1ecbt")}};
    static final int[][] prices = {{10, 15, 20, 15, 20}, {5, 50, 50, 8, 100, 30, 50, 5, 200}, {5, 8}};
    // the list each session has open: a vending machine's, or the gift list
    static final Map<GameServer.Session, Integer> openShop = new java.util.WeakHashMap<>();
    // the event gifts: name, Gold, experience, text; each taken once a character
    static final Object[][] eventGifts = {{"Qu\u00e0 n\u0103m m\u1edbi", 5, 20, "M\u1eebng n\u0103m m\u1edbi"},
        {"Qu\u00e0 Trung thu", 3, 10, "Vui T\u1ebft Trung thu"}};
    static final Map<GameServer.Hero, java.util.Set<Integer>> giftsTaken = new java.util.WeakHashMap<>();
    // the gift list (kind 2, with an image): a new character's welcome gifts, waiting until taken into the bag
    static final String giftTitle = "Qu\u00e0 t\u1eb7ng";
    static final int giftList = -1;
    static final GameServer.Item[] welcomeGifts = {item(2, 1, "Hoa h\u1ed3ng", 0, 0, "Qu\u00e0 ch\u00e0o m\u1eebng b\u1ea1n m\u1edbi"),
        item(2, 2, "G\u1ea5u b\u00f4ng", 0, 0, "Qu\u00e0 ch\u00e0o m\u1eebng b\u1ea1n m\u1edbi")};
    static final Map<GameServer.Hero, java.util.List<GameServer.Item>> giftsWaiting = new java.util.WeakHashMap<>();

    // the seed of the farm's crop type, as the starting kit has it (FarmRequests)
    static GameServer.Item seed(int type) {
        GameServer.Item it = new GameServer.Item(1, type, "H\u1ea1t gi\u1ed1ng " + FarmRequests.crops[type], type, 1);
        it.value = (short) (FarmRequests.stageSeconds[type] * 3 / 60);
        it.desc = "Tr\u1ed3ng trong " + it.value + " ph\u00fat";
        return it;
    }

    static GameServer.Item item(int kind, int id, String name, int rank, int value, String desc) {
        GameServer.Item it = new GameServer.Item(kind, id, name, rank, 1);
        it.value = (short) value;
        it.desc = desc;
        return it;
    }

    // equipment worn in slot 3 (the one the equipment tab takes off), days left and stars
    static GameServer.Item hat(int id, String name, int days, int stars) {
        GameServer.Item it = item(0, id, name, 3, 0, "\u0110\u1ed9i cho \u0111\u1eb9p");
        it.expiry = (short) days;
        it.stars = (byte) stars;
        return it;
    }

    static GameServer.Item copy(GameServer.Item it, int count) {
        GameServer.Item c = new GameServer.Item(it.kind, it.id, it.name, it.rank, count);
        c.group = it.group;
        c.stars = it.stars;
        c.value = it.value;
        c.expiry = it.expiry;
        c.desc = it.desc;
        return c;
    }

    // the price of one in the vending machine, or 2
    static int priceOf(GameServer.Item it) {
        for (int s = 0; s < shops.length; s++) {
            for (int i = 0; i < shops[s].length; i++) {
                if (shops[s][i].id == it.id && shops[s][i].kind == it.kind) {
                    return prices[s][i];
                }
            }
        }
        return 2;
    }

    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        GameServer.Hero h = s.hero();
        if (h == null || (type != -8 && type != -9 && type != -18 && type != -7 && type != -22)) {
            return false;
        }
        in.reset();
        byte sub = in.readByte();
        switch (type) {
            case -22:
                feedShop(s);
                return true;
            case -8:
                if (sub == 4) {
                    expandBag(s, h);
                } else if (sub == 3) {
                    sell(s, h, in.readByte(), in.readByte());
                } else {
                    bagAction(s, h, sub, in.readUnsignedByte());
                }
                return true;
            case -9:
                if (sub == 6) {
                    sendShop(s, in.readByte());
                } else if (sub == 0 && in.available() == 0 && !gifts(h).isEmpty()) {
                    sendGifts(s, h);
                } else if (sub == 0 && in.available() == 0) {
                    sendShop(s, Math.max(0, openShop.getOrDefault(s, 0)));
                } else if (sub == 0 || sub == 1) {
                    byte index = in.readByte();
                    move(s, h, sub == 1, index, in.readByte());
                } else if (sub == 3 || sub == 2 && SocialRequests.storageOpen.contains(s)) {
                    byte index = in.readByte();
                    SocialRequests.storageMove(s, h, sub, index, in.readByte());
                } else if (sub == 2) {
                    byte slot = in.readByte();
                    sellToShop(s, h, slot, in.readByte());
                } else if (sub == 4) {
                    short id = in.readShort();
                    byte kind = in.readByte();
                    buy(s, h, id, kind, in.readByte());
                } else if (sub == 5 && !gifts(h).isEmpty()) {
                    takeGifts(s, h);
                } else {
                    s.message("Kh\u00f4ng c\u00f3 qu\u00e0 \u0111\u1ec3 nh\u1eadn");
                }
                return true;
            case -18:
                storageAction(s, h, sub, in.available() > 0 ? in.readByte() : -1);
                return true;
            default:
                if (sub == 7) {
                    eventGift(s, h, in.available() > 0 ? in.readByte() : -1);
                    return true;
                }
                if (sub != 4) {
                    return false;
                }
                int playerId = in.readInt();
                give(s, h, playerId, in.readByte());
                return true;
        }
    }

    static GameServer.Msg msg(int type, int sub) throws IOException {
        GameServer.Msg m = new GameServer.Msg(type);
        m.out.writeByte(sub);
        return m;
    }

    static boolean filled(GameServer.Item[] items, int slot) {
        return slot >= 0 && slot < items.length && items[slot] != null;
    }

    // -8 {0 use or equip, 1 discard, byte bag slot}, {2 take off, byte equipment slot}, {6 renew, byte slot (100 + n: equipment n)}
    static void bagAction(GameServer.Session s, GameServer.Hero h, byte sub, int slot) throws IOException {
        GameServer.Item[] from = sub == 2 || slot >= 100 ? h.equipped : h.bag;
        int i = slot >= 100 ? slot - 100 : slot;
        if ((sub != 0 && sub != 1 && sub != 2 && sub != 6) || !filled(from, i)) {
            s.message("Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m n\u00e0y");
            return;
        }
        GameServer.Item it = from[i];
        if (sub == 1) {
            from[i] = null;
            GameServer.Msg m = msg(-10, 1);
            m.out.writeByte(i);
            m.out.writeByte(0);
            s.send(m);
        } else if (sub == 2) {
            int free = freeSlot(h.bag);
            if (i != 3 || free < 0) {
                s.message(bagFull);
                return;
            }
            h.bag[free] = it;
            h.equipped[3] = null;
            GameServer.Msg m = msg(-10, 2);
            m.out.writeByte(free);
            s.send(m);
        } else if (sub == 6) {
            it.expiry = renewDays;
            GameServer.Msg m = msg(-10, 6);
            m.out.writeByte(from == h.bag ? 0 : 2);
            m.out.writeByte(i);
            m.out.writeShort(it.expiry);
            s.send(m);
        } else if (it.kind == 0) {
            GameServer.Item worn = h.equipped[it.rank];
            h.equipped[it.rank] = it;
            h.bag[i] = worn;
            GameServer.Msg m = msg(-10, 0);
            m.out.writeByte(i);
            m.out.writeBoolean(worn == null);
            s.send(m);
        } else if (it.kind == 1) {
            s.message("H\u1ea1t gi\u1ed1ng d\u00f9ng \u0111\u1ec3 gieo tr\u00ean \u00f4 \u0111\u1ea5t");
        } else {
            take(h.bag, i, 1);
            GameServer.Msg m = msg(-10, 0);
            m.out.writeByte(i);
            m.out.writeBoolean(true);
            s.send(m);
            if (it.kind == 4 && (it.rank == 6 || it.rank == 7)) {
                h.tools[it.rank == 6 ? 1 : 0] = 0;
                GameServer.Msg t = msg(-6, 8);
                t.out.write(h.tools);
                s.send(t);
            } else if (it.value > 0) {
                h.health = (short) Math.min(h.healthMax, h.health + it.value);
                GameServer.Msg t = msg(-6, 0);
                t.out.writeShort(h.health);
                t.out.writeByte(0);
                s.send(t);
            }
        }
    }

    static void take(GameServer.Item[] items, int slot, int count) {
        items[slot].count -= count;
        if (items[slot].count <= 0) {
            items[slot] = null;
        }
    }

    static int freeSlot(GameServer.Item[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                return i;
            }
        }
        return -1;
    }

    // -8 {4}: one more bag slot, answered by -8 {3, byte slots}
    static void expandBag(GameServer.Session s, GameServer.Hero h) throws IOException {
        if (h.itemCount >= h.slotCount) {
            s.message("T\u00fai \u0111\u1ed3 \u0111\u00e3 m\u1edf h\u1ebft");
            return;
        }
        h.itemCount++;
        h.bag = java.util.Arrays.copyOf(h.bag, h.itemCount);
        GameServer.Msg m = msg(-8, 3);
        m.out.writeByte(h.itemCount);
        s.send(m);
    }

    // a count to take from a slot: 1 to what it holds
    static boolean countOk(GameServer.Session s, GameServer.Item[] items, int slot, int count) throws IOException {
        if (!filled(items, slot)) {
            s.message("Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m n\u00e0y");
            return false;
        }
        if (count < 1 || count > items[slot].count) {
            s.message("S\u1ed1 l\u01b0\u1ee3ng ph\u1ea3i t\u1eeb 1 \u0111\u1ebfn " + items[slot].count);
            return false;
        }
        return true;
    }

    // -8 {3, slot, count}: sold for half the vending machine's price each: -9 {2, slot, count} and the new Dina
    static void sell(GameServer.Session s, GameServer.Hero h, int slot, int count) throws IOException {
        if (!countOk(s, h.bag, slot, count)) {
            return;
        }
        int earned = Math.max(1, priceOf(h.bag[slot]) / 2) * count;
        take(h.bag, slot, count);
        GameServer.Msg m = msg(-9, 2);
        m.out.writeByte(slot);
        m.out.writeByte(count);
        s.send(m);
        h.dina += earned;
        sendMoney(s, h);
    }

    static void sendMoney(GameServer.Session s, GameServer.Hero h) throws IOException {
        GameServer.Msg m = msg(-6, 3);
        m.out.writeInt(h.dina);
        s.send(m);
    }

    // -9 {2, slot, count}: sold to the open list of the vending machine
    static void sellToShop(GameServer.Session s, GameServer.Hero h, int slot, int count) throws IOException {
        if (!openShop.containsKey(s) || openShop.get(s) == giftList) {
            s.message("H\u00e3y \u0111\u1ebfn M\u00e1y b\u00e1n h\u00e0ng");
            return;
        }
        sell(s, h, slot, count);
    }

    // -9 {0, title, byte n, n x (byte kind, item as a list shows it, int price, byte currency)}
    static void sendShop(GameServer.Session s, int shop) throws IOException {
        if (shop < 0 || shop >= shops.length) {
            s.message("Kh\u00f4ng c\u00f3 danh s\u00e1ch n\u00e0y");
            return;
        }
        openShop.put(s, shop);
        SocialRequests.storageOpen.remove(s);
        GameServer.Msg m = msg(-9, 0);
        writeList(m.out, shopNames[shop], shops[shop], prices[shop]);
        s.send(m);
    }

    // the list of -9 {0}: the title, then each item as the list shows it, with its price (in Dina)
    static void writeList(DataOutputStream o, String title, GameServer.Item[] items, int[] prices) throws IOException {
        o.writeUTF(title);
        o.writeByte(items.length);
        for (int i = 0; i < items.length; i++) {
            GameServer.Item it = items[i];
            o.writeByte(it.kind);
            o.writeShort(it.id);
            if (it.kind == 0) {
                o.writeShort(it.value);
            }
            o.writeUTF(it.name);
            if (it.kind == 0 || it.kind == 1 || it.kind == 4) {
                o.writeByte(it.rank);
            }
            if (it.kind == 0) {
                o.writeByte(it.group);
            } else if (it.kind == 1) {
                o.writeByte(1);
            }
            o.writeUTF(it.desc);
            if (it.kind == 0) {
                o.writeShort(it.expiry);
            } else if (it.kind == 1) {
                o.writeByte(0);
                o.writeByte(it.group);
                o.writeShort(it.value);
            } else if (it.kind != 3) {
                o.writeShort(0);
            }
            if (it.kind == 4 && it.rank == 8) {
                o.writeShort(it.expiry);
            }
            o.writeInt(prices[i]);
            o.writeByte(0);
        }
    }

    // -9 {4, short id, byte kind, byte count}: bought from the open list into the bag: -9 {1, kind, index, (slot, [count])...}
    // In the gift list, the gift is taken at no price (at most as many as wait), and the list is sent again.
    static void buy(GameServer.Session s, GameServer.Hero h, short id, byte kind, int count) throws IOException {
        Integer shop = openShop.get(s);
        GameServer.Item[] items = shop == null ? new GameServer.Item[0] : shop == giftList ? gifts(h).toArray(new GameServer.Item[0]) : shops[shop];
        int index = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].id == id && items[i].kind == kind) {
                index = i;
            }
        }
        if (index < 0) {
            s.message("Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m n\u00e0y");
            return;
        }
        if (count < 1) {
            s.message("S\u1ed1 l\u01b0\u1ee3ng ph\u1ea3i l\u1edbn h\u01a1n 0");
            return;
        }
        count = shop == giftList ? Math.min(count, items[index].count) : count;
        int cost = shop == giftList ? 0 : prices[shop][index] * count;
        if (cost > h.dina) {
            s.message("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
            return;
        }
        GameServer.Msg m = msg(-9, 1);
        m.out.writeByte(kind);
        m.out.writeByte(index);
        if (!put(h.bag, items[index], count, m.out, kind != 0)) {
            s.message(bagFull);
            return;
        }
        s.send(m);
        if (shop == giftList) {
            if ((items[index].count -= count) == 0) {
                gifts(h).remove(index);
            }
            sendGifts(s, h);
            return;
        }
        h.dina -= cost;
        sendMoney(s, h);
    }

    // the gifts waiting for the character (its welcome gifts until it takes them)
    static java.util.List<GameServer.Item> gifts(GameServer.Hero h) {
        return giftsWaiting.computeIfAbsent(h, k -> {
            java.util.List<GameServer.Item> list = new java.util.ArrayList<>();
            for (GameServer.Item it : welcomeGifts) {
                list.add(copy(it, 1));
            }
            return list;
        });
    }

    // -9 {0}: the gifts waiting, as a list at no price
    static void sendGifts(GameServer.Session s, GameServer.Hero h) throws IOException {
        openShop.put(s, giftList);
        SocialRequests.storageOpen.remove(s);
        GameServer.Msg m = msg(-9, 0);
        writeList(m.out, giftTitle, gifts(h).toArray(new GameServer.Item[0]), new int[gifts(h).size()]);
        s.send(m);
    }

    // -9 {5}: every gift that fits into the bag, each answered by -9 {1, kind, index in the list, (slot, count)...}; those that do
    // not fit stay; then the list again
    static void takeGifts(GameServer.Session s, GameServer.Hero h) throws IOException {
        java.util.List<GameServer.Item> left = new java.util.ArrayList<>();
        for (int i = 0; i < gifts(h).size(); i++) {
            GameServer.Item it = gifts(h).get(i);
            GameServer.Msg m = msg(-9, 1);
            m.out.writeByte(it.kind);
            m.out.writeByte(i);
            if (put(h.bag, it, it.count, m.out, true)) {
                s.send(m);
            } else {
                left.add(it);
            }
        }
        giftsWaiting.put(h, left);
        sendGifts(s, h);
        if (!left.isEmpty()) {
            s.message(bagFull);
        }
    }

    // Puts count of it into items (on the same item first, then in empty slots, 127 a slot, equipment one a slot) and
    // writes each slot touched (with its new count if counts); false, and nothing changed, when it does not fit.
    static boolean put(GameServer.Item[] items, GameServer.Item it, int count, DataOutputStream o, boolean counts) throws IOException {
        int room = 0;
        for (GameServer.Item x : items) {
            room += x == null ? (it.kind == 0 ? 1 : 127) : (it.kind != 0 && x.id == it.id && x.kind == it.kind ? 127 - x.count : 0);
        }
        if (room < count) {
            return false;
        }
        for (int pass = 0; pass < 2 && count > 0; pass++) {
            for (int i = 0; i < items.length && count > 0; i++) {
                GameServer.Item x = items[i];
                boolean same = pass == 0 && x != null && it.kind != 0 && x.id == it.id && x.kind == it.kind && x.count < 127;
                if (same || (pass == 1 && x == null)) {
                    int added = Math.min(count, it.kind == 0 ? 1 : 127 - (same ? x.count : 0));
                    if (same) {
                        x.count += added;
                    } else {
                        items[i] = x = copy(it, added);
                    }
                    count -= added;
                    o.writeByte(i);
                    if (counts) {
                        o.writeByte(x.count);
                    }
                }
            }
        }
        return true;
    }

    // -9 {0 storage to bag / 1 bag to storage, byte index, byte count}: -10 {3, byte direction, count, index, (slot, count)...}
    static void move(GameServer.Session s, GameServer.Hero h, boolean toStorage, int index, int count) throws IOException {
        GameServer.Item[] from = toStorage ? h.bag : h.storage, to = toStorage ? h.storage : h.bag;
        if (!countOk(s, from, index, count)) {
            return;
        }
        GameServer.Msg m = msg(-10, 3);
        m.out.writeByte(toStorage ? 1 : 0);
        m.out.writeByte(count);
        m.out.writeByte(index);
        if (!put(to, from[index], count, m.out, true)) {
            s.message(toStorage ? storageFull : bagFull);
            return;
        }
        take(from, index, count);
        s.send(m);
    }

    // -18 {0}: open the storage; {1}: one more slot; {2, index}: discard; {3, index}: renew
    static void storageAction(GameServer.Session s, GameServer.Hero h, byte sub, int index) throws IOException {
        if (sub == 0) {
            GameServer.Msg m = msg(-18, 0);
            m.out.writeByte(storageMax);
            m.out.writeByte(h.storage.length);
            for (int i = 0; i < h.storage.length; i++) {
                if (h.storage[i] != null) {
                    m.out.writeByte(i);
                    m.out.writeByte(h.storage[i].kind);
                    h.storage[i].write(m.out);
                }
            }
            s.send(m);
        } else if (sub == 1) {
            if (h.storage.length >= storageMax) {
                s.message("Kho \u0111\u00e3 m\u1edf h\u1ebft");
                return;
            }
            h.storage = java.util.Arrays.copyOf(h.storage, h.storage.length + 1);
            GameServer.Msg m = msg(-18, 1);
            m.out.writeByte(h.storage.length);
            s.send(m);
        } else if (!filled(h.storage, index)) {
            s.message("Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m n\u00e0y");
        } else if (sub == 2) {
            h.storage[index] = null;
            GameServer.Msg m = msg(-10, 1);
            m.out.writeByte(index);
            m.out.writeByte(1);
            s.send(m);
        } else {
            h.storage[index].expiry = renewDays;
            GameServer.Msg m = msg(-10, 6);
            m.out.writeByte(1);
            m.out.writeByte(index);
            m.out.writeShort(renewDays);
            s.send(m);
        }
    }

    // -7 {4, int playerId, byte slot}: one of the slot into that player's bag (sent to it whole, -8 0), answered by -7 {4, slot}
    static void give(GameServer.Session s, GameServer.Hero h, int playerId, int slot) throws IOException {
        GameServer.Account to = null;
        for (GameServer.Account a : GameServer.accounts.values()) {
            if (a.hero != null && a.hero.id == playerId && a.hero != h) {
                to = a;
            }
        }
        if (to == null) {
            s.message("Kh\u00f4ng t\u00ecm th\u1ea5y ng\u01b0\u1eddi ch\u01a1i n\u00e0y");
            return;
        }
        if (!countOk(s, h.bag, slot, 1)) {
            return;
        }
        GameServer.Item it = h.bag[slot];
        if (!put(to.hero.bag, it, 1, new DataOutputStream(new java.io.ByteArrayOutputStream()), false)) {
            s.message("T\u00fai \u0111\u1ed3 c\u1ee7a " + to.hero.name + " \u0111\u00e3 \u0111\u1ea7y");
            return;
        }
        take(h.bag, slot, 1);
        GameServer.Msg m = msg(-7, 4);
        m.out.writeByte(slot);
        s.send(m);
        if (to.session != null) {
            to.session.sendBag();
            to.session.message(h.name + " \u0111\u00e3 t\u1eb7ng b\u1ea1n " + it.name);
        }
    }

    // -22 {0}: the animal dealer's feed (opened as list 2): -22 {0, byte 0, byte n, n x (byte kind 4, int price, short id, UTF name,
    // byte rank, UTF text, byte stars, byte 1, short 0 (no image), int price, byte currency)}
    static void feedShop(GameServer.Session s) throws IOException {
        openShop.put(s, 2);
        GameServer.Msg m = msg(-22, 0);
        m.out.writeByte(0);
        m.out.writeByte(shops[2].length);
        for (int i = 0; i < shops[2].length; i++) {
            GameServer.Item it = shops[2][i];
            m.out.writeByte(it.kind);
            m.out.writeInt(prices[2][i]);
            m.out.writeShort(it.id);
            m.out.writeUTF(it.name);
            m.out.writeByte(it.rank);
            m.out.writeUTF(it.desc);
            m.out.writeByte(it.stars);
            m.out.writeByte(1);
            m.out.writeShort(0);
            m.out.writeInt(prices[2][i]);
            m.out.writeByte(0);
        }
        s.send(m);
    }

    // -7 {7}: the gifts not yet taken, -7 {7, [UTF name, int gold, int exp, UTF text]...}; -7 {7, byte index}: take the index-th
    // of them: -7 {9, index} and the new Gold (-6 4) and experience (-6 2)
    static void eventGift(GameServer.Session s, GameServer.Hero h, int index) throws IOException {
        java.util.Set<Integer> taken = giftsTaken.computeIfAbsent(h, k -> new java.util.HashSet<>());
        java.util.List<Integer> left = new java.util.ArrayList<>();
        for (int i = 0; i < eventGifts.length; i++) {
            if (!taken.contains(i)) {
                left.add(i);
            }
        }
        if (index < 0) {
            GameServer.Msg m = msg(-7, 7);
            for (int i : left) {
                m.out.writeUTF((String) eventGifts[i][0]);
                m.out.writeInt((Integer) eventGifts[i][1]);
                m.out.writeInt((Integer) eventGifts[i][2]);
                m.out.writeUTF((String) eventGifts[i][3]);
            }
            s.send(m);
            return;
        }
        if (index >= left.size()) {
            s.message("Kh\u00f4ng c\u00f3 qu\u00e0 n\u00e0y");
            return;
        }
        int gift = left.get(index);
        taken.add(gift);
        h.gold += (Integer) eventGifts[gift][1];
        FarmRequests.gain(s, h, (Integer) eventGifts[gift][2]);
        GameServer.Msg m = msg(-7, 9);
        m.out.writeByte(index);
        s.send(m);
        m = msg(-6, 4);
        m.out.writeInt(h.gold);
        s.send(m);
        m = msg(-6, 2);
        m.out.writeInt(h.exp);
        s.send(m);
    }
}
