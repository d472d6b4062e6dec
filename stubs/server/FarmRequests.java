import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The stand-in server's answers to the farm requests: plot actions (-4), crop types (-6 6), expanding the land (-6 3),
// obstacles (-43, -10 4/5), the energy notice (-11 0), leaving a sub-map (-11 1), areas (-21 0, -41), the calendar (-19), the pens
// (-28 0/1) and the animals (-28 {action, id, type}). State: GameServer.Hero (.farm, .bag, .health, .exp, .dina, .tools); here
// when each crop was planted, the obstacles, animals and pens of each farm and when energy last came back.
// Clock: a game minute is 15 s (as the client counts it), from day 1 of spring, 6:00 when the server starts.
class FarmRequests {
    // crop types (the seed's rank): name, the bag item (kind 3) a harvest gives, seconds a growth stage, exp of a harvest, 1 a fruit tree
    static final String[] crops = {"N\u1ea5m v\u00e0ng", "C\u00e0 r\u1ed1t", "B\u1eafp", "L\u00faa", "C\u00e0 chua"};
    static final int[] products = {5, 6, 2, 1, 3}, stageSeconds = {200, 300, 400, 300, 400}, cropExp = {3, 4, 5, 4, 5};
    static final byte[] trees = {0, 0, 0, 0, 0};
    static final int maxPlots = 108, plotPrice = 100, penPrice = 500, areas = 5, areaSize = 20;
    static final long minute = 15000, regen = 28 * minute, start = System.currentTimeMillis() - 6 * 60 * minute;
    static final String[] seasons = {"xu\u00e2n", "h\u1ea1", "thu", "\u0111\u00f4ng"};
    // per season: festivals (name, first day, last day)
    static final Object[][][] festivals = {
        {{"L\u1ec5 h\u1ed9i hoa", 10, 12}, {"H\u1ed9i thi tr\u1ed3ng rau", 20, 20}},
        {{"L\u1ec5 h\u1ed9i c\u00e2u c\u00e1", 8, 9}, {"Ph\u00e1o hoa m\u00f9a h\u00e8", 25, 25}},
        {{"L\u1ec5 h\u1ed9i thu ho\u1ea1ch", 14, 16}},
        {{"Ng\u00e0y h\u1ed9i tuy\u1ebft", 6, 6}, {"T\u1ebft", 29, 31}}};
    static final Map<GameServer.Plot, Long> planted = new HashMap<>();
    static final Map<Integer, List<int[]>> obstacles = new HashMap<>();
    static final Map<GameServer.Hero, int[]> pens = new HashMap<>();
    static final Map<GameServer.Hero, Long> rested = new HashMap<>();
    // per farm owner: the animals {id, type, picture, fed at, laid at (ms), 1 started (0 stopped)}; a chicken the village chief gave to start with
    static final Map<Integer, List<long[]>> animals = new HashMap<>();
    static final long hungerTime = 480000, layTime = 300000;

    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        GameServer.Hero h = s.hero();
        if (h == null || in.available() == 0 || (type != -4 && type != -6 && type != -43 && type != -11 && type != -41 && type != -19
                && type != -21 && type != -28)) {
            return false;
        }
        in.reset();
        if (type == -43) {
            clearObstacle(s, h, in.readInt());
            return true;
        }
        byte sub = in.readByte();
        switch (type) {
            case -4:
                plotAction(s, h, sub, in.readByte(), in.readByte());
                return true;
            case -6:
                if (sub == 6) {
                    cropInfo(s, in.readShort(), in.readByte());
                    return true;
                } else if (sub == 3) {
                    expandLand(s, h);
                    return true;
                }
                break;
            case -11:
                if (sub == 0) {
                    s.message("B\u1ea1n kh\u00f4ng \u0111\u1ee7 s\u1ee9c kh\u1ecfe (" + energy(h) + "/" + h.healthMax + "), h\u00e3y ngh\u1ec9 ng\u01a1i ho\u1eb7c \u0103n \u0111\u1ec3 h\u1ed3i s\u1ee9c. S\u1ee9c kh\u1ecfe h\u1ed3i 1 \u0111i\u1ec3m sau "
                            + (28 - penalty(h)) + " ph\u00fat");
                    return true;
                } else if (sub == 1) {
                    s.enterFarm(h);
                    return true;
                }
                break;
            case -41:
                enterArea(s, sub);
                return true;
            case -21:
                if (sub == 0) {
                    sendAreas(s);
                    return true;
                }
                break;
            case -19:
                calendar(s, sub);
                return true;
            case -28:
                if (sub == 0 || sub == 1) {
                    expandPen(s, h, sub);
                    return true;
                } else if (sub >= 8 && sub <= 15) {
                    animal(s, h, sub, in.readByte(), in.readByte());
                    return true;
                }
                break;
        }
        in.reset();
        return false;
    }

    // the starting kit of a new character (the village chief's gift, as the tutorial tells it): 6 mushroom seeds (one kind, so
    // that level 9 plants them without a list), 3 fertilisers, the small fishing rod, and the tools
    static void startingKit(GameServer.Hero h) {
        h.bag[0] = seeds(0, 6);
        h.bag[1] = new GameServer.Item(4, 20, "Ph\u00e2n b\u00f3n", 0, 3);
        h.bag[1].desc = "B\u00f3n cho c\u00e2y mau l\u1edbn";
        h.bag[2] = new GameServer.Item(4, 27, "C\u1ea7n c\u00e2u nh\u1ecf", 10, 1);
        h.bag[2].desc = "C\u00e2u c\u00e1 \u1edf R\u1eebng gi\u00f3 h\u00fa";
        h.tools[0] = 0;
        h.tools[1] = 0;
    }

    // seeds of a crop type (the name after "Hạt giống " is the crop's, as the client cuts it)
    static GameServer.Item seeds(int type, int count) {
        GameServer.Item it = new GameServer.Item(1, type, "H\u1ea1t gi\u1ed1ng " + crops[type], type, count);
        it.value = (short) (stageSeconds[type] * ripe(type) / 60);
        it.desc = "Thu ho\u1ea1ch sau " + it.value + " ph\u00fat";
        return it;
    }

    // -2 {byte level}: home; {byte 0, int id}: the farm of that character (the own one if there is none)
    static GameServer.Hero farmOwner(GameServer.Session s, DataInputStream in) throws IOException {
        if (in.available() >= 5 && in.readByte() == 0) {
            GameServer.Hero owner = heroById(in.readInt());
            if (owner != null) {
                return owner;
            }
            s.message("Kh\u00f4ng t\u00ecm th\u1ea5y n\u00f4ng tr\u1ea1i n\u00e0y");
        }
        return s.hero();
    }

    static GameServer.Hero heroById(int id) {
        for (GameServer.Account a : GameServer.accounts.values()) {
            if (a.hero != null && a.hero.id == id) {
                return a.hero;
            }
        }
        return null;
    }

    // the owner of the farm the session is on, or null off a farm
    static GameServer.Hero farmOf(GameServer.Session s) {
        if (s.map == null || !s.map.startsWith("farm:")) {
            return null;
        }
        int end = s.map.indexOf('#');
        return heroById(Integer.parseInt(s.map.substring(5, end < 0 ? s.map.length() : end)));
    }

    static int areaOf(GameServer.Session s) {
        int i = s.map == null ? -1 : s.map.indexOf('#');
        return i < 0 ? 0 : Integer.parseInt(s.map.substring(i + 1));
    }

    // in -2 after the plot count's place: the types of the crops on the farm {byte type, short stage time, short total, short 0, byte tree};
    // brings each plot's stage and time left up to date first
    static void writeCropTypes(DataOutputStream o, GameServer.Farm farm) throws IOException {
        List<Integer> types = new ArrayList<>();
        for (GameServer.Plot p : farm.plots) {
            grow(p);
            if (p.crop >= 0 && !types.contains((int) p.crop)) {
                types.add((int) p.crop);
            }
        }
        o.writeByte(types.size());
        for (int t : types) {
            o.writeByte(t);
            writeTimes(o, t);
        }
    }

    static void writeTimes(DataOutputStream o, int type) throws IOException {
        o.writeShort(stageSeconds[type]);
        o.writeShort(stageSeconds[type] * ripe(type));
        o.writeShort(0);
        o.writeByte(trees[type]);
    }

    // after -11 and -2 of a farm: its obstacles -10 {4, int id, short type, UTF name, byte column, byte row, byte tool, short 0 (no
    // image)}, the clock (-6 1) and the own health (-6 0)
    static void farmEntered(GameServer.Session s, GameServer.Hero owner) throws IOException {
        for (int[] o : obstacles(owner)) {
            GameServer.Msg m = new GameServer.Msg(-10);
            m.out.writeByte(4);
            m.out.writeInt(o[0]);
            m.out.writeShort(o[1]);
            m.out.writeUTF(o[4] == 0 ? "G\u1ed1c c\u00e2y" : "T\u1ea3ng \u0111\u00e1");
            m.out.writeByte(o[2]);
            m.out.writeByte(o[3]);
            m.out.writeByte(o[4]);
            m.out.writeShort(0);
            s.send(m);
        }
        for (long[] a : animals(owner)) {
            long now = System.currentTimeMillis();
            if (now - a[3] >= hungerTime) {
                s.send(animalMsg(7, a, 0));
            } else if (now - a[4] >= layTime) {
                GameServer.Msg m = animalMsg(5, a, 0);
                m.out.writeShort(eggId);
                s.send(m);
            }
        }
        sendClock(s);
        sendEnergy(s, s.hero());
    }

    static final int eggId = 111;

    static List<long[]> animals(GameServer.Hero owner) {
        List<long[]> list = animals.get(owner.id);
        if (list == null) {
            list = new ArrayList<>();
            list.add(new long[]{0, 0, 0, 0, System.currentTimeMillis(), 0});
            animals.put(owner.id, list);
        }
        return list;
    }

    // in -2 after the three flags: byte n, n x {byte id, byte type, byte picture, byte pen place, boolean flagged, byte state
    // (1 grown, 3 its product ready), byte phase (0 stopped, 1 started), short seconds to live, short seconds to hunger (phase 0)
    // or to its product (phase 1)}
    static void writeAnimals(DataOutputStream o, GameServer.Hero owner) throws IOException {
        List<long[]> list = animals(owner);
        o.writeByte(list.size());
        long now = System.currentTimeMillis();
        for (long[] a : list) {
            o.writeByte((int) a[0]);
            o.writeByte((int) a[1]);
            o.writeByte((int) a[2]);
            o.writeByte(0);
            o.writeBoolean(false);
            o.writeByte(now - a[4] >= layTime && now - a[3] < hungerTime ? 3 : 1);
            o.writeByte((int) a[5]);
            o.writeShort(30000);
            o.writeShort((int) Math.max(0, a[5] == 0 ? (hungerTime - now + a[3]) / 1000 : (layTime - now + a[4]) / 1000));
        }
    }

    static GameServer.Msg animalMsg(int sub, long[] a, int seconds) throws IOException {
        GameServer.Msg m = new GameServer.Msg(-28);
        m.out.writeByte(sub);
        m.out.writeByte((int) a[0]);
        m.out.writeByte((int) a[1]);
        m.out.writeShort(seconds);
        return m;
    }

    // -28 {action, byte id, byte type} on an animal of the farm the session is on, 1 health each (-6 0, which ends the loading):
    // 9 feed it -28 {11, id, type, short seconds to hunger, byte +love, byte +health}; 8 take its egg -28 {12, id, type,
    // short seconds to the next, byte, byte} and the bag (-8 0); 13 and 15 tend it -28 {13, id, type, byte, byte};
    // 12 its state as a message; 14 sell it -28 {9, id, type, short 0, boolean false}; 10 start and 11 stop it: the client makes an
    // animal's phase only from a record, so it is taken off (-28 9 as sold) and given again -28 {16, id, type, picture, byte 0,
    // boolean false, byte 1, byte phase, short seconds to live, short seconds to its product}, then -28 5 if its egg is ready and
    // -28 7 if it is hungry (to all on the farm)
    static void animal(GameServer.Session s, GameServer.Hero h, int action, int id, int type) throws IOException {
        GameServer.Hero owner = farmOf(s);
        long[] a = null;
        for (long[] each : owner == null ? new ArrayList<long[]>() : animals(owner)) {
            if (each[0] == id && each[1] == type) {
                a = each;
            }
        }
        if (a == null) {
            s.message("Kh\u00f4ng c\u00f3 con v\u1eadt n\u00e0y");
            return;
        }
        long now = System.currentTimeMillis();
        boolean hungry = now - a[3] >= hungerTime;
        if (action == 12) {
            s.message("G\u00e0: " + (hungry ? "\u0111ang \u0111\u00f3i" : "\u0111\u00f3i sau " + (hungerTime - now + a[3]) / 60000 + " ph\u00fat")
                    + ", " + (now - a[4] >= layTime ? "c\u00f3 tr\u1ee9ng" : "\u0111\u1ebb tr\u1ee9ng sau " + (layTime - now + a[4]) / 60000 + " ph\u00fat"));
            return;
        }
        if (owner != h && action != 8 && action != 9 && action != 10 && action != 11) {
            s.message("B\u1ea1n ch\u1ec9 c\u00f3 th\u1ec3 cho \u0103n v\u00e0 nh\u1eb7t tr\u1ee9ng \u1edf n\u00f4ng tr\u1ea1i c\u1ee7a ng\u01b0\u1eddi kh\u00e1c");
            return;
        }
        if (action == 9 && !hungry || action == 8 && (hungry || now - a[4] < layTime)) {
            s.message(action == 9 ? "Con v\u1eadt ch\u01b0a \u0111\u00f3i" : "Ch\u01b0a c\u00f3 tr\u1ee9ng");
            return;
        }
        if (action == 10 && a[5] != 0 || action == 11 && a[5] == 0) {
            s.message(action == 10 ? "Con v\u1eadt \u0111\u00e3 \u0111\u01b0\u1ee3c th\u1ea3" : "Con v\u1eadt \u0111ang ngh\u1ec9");
            return;
        }
        int slot = action == 8 ? bagSlot(h, 4, eggId) : 0;
        if (slot < 0) {
            s.message("T\u00fai \u0111\u1ed3 \u0111\u00e3 \u0111\u1ea7y");
            return;
        }
        if (!spend(s, h, 1)) {
            return;
        }
        GameServer.Msg m;
        if (action == 9) {
            a[3] = now;
            m = animalMsg(11, a, (int) (hungerTime / 1000));
            m.out.writeByte(1);
            m.out.writeByte(1);
        } else if (action == 8) {
            if (h.bag[slot] == null) {
                h.bag[slot] = new GameServer.Item(4, eggId, "Tr\u1ee9ng g\u00e0", 1, 0);
                h.bag[slot].desc = "\u1ea4p \u0111\u1ec3 n\u1edf g\u00e0 con";
            }
            h.bag[slot].count++;
            a[4] = now;
            s.sendBag();
            m = animalMsg(12, a, (int) (layTime / 1000));
            m.out.writeByte(1);
            m.out.writeByte(0);
        } else if (action == 10 || action == 11) {
            a[5] = action == 10 ? 1 : 0;
            m = animalMsg(9, a, 0);
            m.out.writeBoolean(false);
            toAll(s, m);
            m = new GameServer.Msg(-28);
            m.out.writeByte(16);
            m.out.writeByte((int) a[0]);
            m.out.writeByte((int) a[1]);
            m.out.writeByte((int) a[2]);
            m.out.writeByte(0);
            m.out.writeBoolean(false);
            m.out.writeByte(1);
            m.out.writeByte((int) a[5]);
            m.out.writeShort(30000);
            m.out.writeShort((int) Math.max(0, (layTime - now + a[4]) / 1000));
            toAll(s, m);
            if (hungry || now - a[4] >= layTime) {
                m = animalMsg(hungry ? 7 : 5, a, 0);
                if (!hungry) {
                    m.out.writeShort(eggId);
                }
                toAll(s, m);
            }
            return;
        } else if (action == 14) {
            animals(owner).remove(a);
            h.dina += 50;
            sendDina(s, h);
            m = animalMsg(9, a, 0);
            m.out.writeBoolean(false);
        } else {
            m = new GameServer.Msg(-28);
            m.out.writeByte(13);
            m.out.writeByte(id);
            m.out.writeByte(type);
            m.out.writeByte(1);
            m.out.writeByte(0);
        }
        // the others' screens float the numbers over the animal they look at: only the selling goes to them
        if (action == 14) {
            s.broadcast(m);
        }
        s.send(m);
    }

    // {id, type, column, row, tool (0 the axe, 1 the hammer)}
    static List<int[]> obstacles(GameServer.Hero owner) {
        List<int[]> list = obstacles.get(owner.id);
        if (list == null) {
            list = new ArrayList<>();
            list.add(new int[]{1, 0, 14, 12, 0});
            list.add(new int[]{2, 1, 15, 15, 1});
            obstacles.put(owner.id, list);
        }
        return list;
    }

    // -6 {1, byte day, byte season, byte weekday (1 Sunday), byte hour, byte minute, byte weather (1 rain), byte second}
    static void sendClock(GameServer.Session s) throws IOException {
        long t = System.currentTimeMillis() - start;
        long minutes = t / minute;
        long days = minutes / (24 * 60);
        GameServer.Msg m = new GameServer.Msg(-6);
        m.out.writeByte(1);
        m.out.writeByte((int) (days % 31) + 1);
        m.out.writeByte((int) (days / 31 % 4));
        m.out.writeByte((int) (days % 7) + 1);
        m.out.writeByte((int) (minutes / 60 % 24));
        m.out.writeByte((int) (minutes % 60));
        m.out.writeByte(days % 5 == 4 ? 1 : 0);
        m.out.writeByte((int) (t % minute * 60 / minute));
        s.send(m);
    }

    // the health after what has come back since it was last spent: 1 every 28 game minutes
    static int energy(GameServer.Hero h) {
        long now = System.currentTimeMillis();
        Long since = rested.get(h);
        if (since == null || h.health >= h.healthMax) {
            rested.put(h, now);
            return h.health;
        }
        int back = (int) ((now - since) / regen);
        if (back > 0) {
            h.health = (short) Math.min(h.healthMax, h.health + back);
            rested.put(h, since + back * regen);
        }
        return h.health;
    }

    static int penalty(GameServer.Hero h) {
        Long since = rested.get(h);
        return since == null ? 0 : (int) ((System.currentTimeMillis() - since) / minute);
    }

    // -6 {0, short health, byte minutes towards the next point}
    static void sendEnergy(GameServer.Session s, GameServer.Hero h) throws IOException {
        GameServer.Msg m = new GameServer.Msg(-6);
        m.out.writeByte(0);
        m.out.writeShort(energy(h));
        m.out.writeByte(penalty(h));
        s.send(m);
    }

    static boolean spend(GameServer.Session s, GameServer.Hero h, int cost) throws IOException {
        if (energy(h) < cost) {
            s.message("B\u1ea1n kh\u00f4ng \u0111\u1ee7 s\u1ee9c kh\u1ecfe \u0111\u1ec3 l\u00e0m vi\u1ec7c n\u00e0y");
            return false;
        }
        if (cost > 0) {
            h.health -= cost;
            sendEnergy(s, h);
        }
        return true;
    }

    // exp gained: at its maximum, the next level -6 {18, short level, short health, short its maximum, int exp maximum}
    static void gain(GameServer.Session s, GameServer.Hero h, int exp) throws IOException {
        h.exp += exp;
        if (h.exp < h.expMax) {
            return;
        }
        h.level++;
        h.exp = 0;
        h.expMax += 100;
        h.health = h.healthMax;
        GameServer.Msg m = new GameServer.Msg(-6);
        m.out.writeByte(18);
        m.out.writeShort(h.level);
        m.out.writeShort(h.health);
        m.out.writeShort(h.healthMax);
        m.out.writeInt(h.expMax);
        s.send(m);
    }

    static void sendDina(GameServer.Session s, GameServer.Hero h) throws IOException {
        GameServer.Msg m = new GameServer.Msg(-6);
        m.out.writeByte(3);
        m.out.writeInt(h.dina);
        s.send(m);
    }

    static int ripe(int type) {
        return trees[type] == 1 ? 4 : 3;
    }

    // the stage (kind) and seconds left in it (level) of the crop, from when it was planted
    static void grow(GameServer.Plot p) {
        Long at = planted.get(p);
        if (p.crop < 0 || at == null) {
            return;
        }
        long grown = (System.currentTimeMillis() - at) / 1000;
        int time = stageSeconds[p.crop];
        p.kind = (byte) Math.min(ripe(p.crop), grown / time);
        p.level = (short) (p.kind >= ripe(p.crop) ? 0 : time - grown % time);
    }

    static void toAll(GameServer.Session s, GameServer.Msg m) {
        s.send(m);
        s.broadcast(m);
    }

    static GameServer.Msg plotMsg(int sub, GameServer.Hero h, int plot) throws IOException {
        GameServer.Msg m = new GameServer.Msg(-4);
        m.out.writeByte(sub);
        m.out.writeInt(h.id);
        m.out.writeByte(plot);
        return m;
    }

    // -4 {byte action, byte plot, byte bag slot}: 0 plow / clear, 1 water, 2 plant, 3 fertilise (slot -1: ripen for Dina),
    // 4 harvest, 5 and 6 remove the crop (a tree); the owner does all, a visitor waters and fertilises
    static void plotAction(GameServer.Session s, GameServer.Hero h, byte action, byte plot, byte slot) throws IOException {
        GameServer.Hero owner = farmOf(s);
        if (owner == null || plot < 0 || plot >= owner.farm.plots.size()) {
            s.message("Kh\u00f4ng c\u00f3 \u00f4 \u0111\u1ea5t n\u00e0y");
            return;
        }
        GameServer.Plot p = owner.farm.plots.get(plot);
        grow(p);
        if (owner != h && action != 1 && action != 3) {
            s.message("B\u1ea1n ch\u1ec9 c\u00f3 th\u1ec3 t\u01b0\u1edbi n\u01b0\u1edbc v\u00e0 b\u00f3n ph\u00e2n \u1edf n\u00f4ng tr\u1ea1i c\u1ee7a ng\u01b0\u1eddi kh\u00e1c");
            return;
        }
        switch (action) {
            case 0:
                if (!spend(s, h, 1)) {
                    return;
                }
                p.mode = 1;
                p.locked = true;
                p.crop = -1;
                planted.remove(p);
                toAll(s, plotMsg(0, h, plot));
                return;
            case 1:
                if (p.mode != 1 || !p.locked) {
                    s.message("\u00d4 \u0111\u1ea5t n\u00e0y kh\u00f4ng c\u1ea7n t\u01b0\u1edbi");
                    return;
                }
                if (!spend(s, h, 1)) {
                    return;
                }
                p.locked = false;
                p.value = 0;
                toAll(s, plotMsg(1, h, plot));
                return;
            case 2:
                plant(s, h, p, plot, slot);
                return;
            case 3:
                fertilise(s, h, p, plot, slot);
                return;
            case 4:
                harvest(s, h, p, plot);
                return;
            case 5:
            case 6:
                if (p.crop < 0) {
                    s.message("\u00d4 \u0111\u1ea5t n\u00e0y ch\u01b0a tr\u1ed3ng c\u00e2y");
                    return;
                }
                if (!spend(s, h, 1)) {
                    return;
                }
                p.crop = -1;
                planted.remove(p);
                toAll(s, plotMsg(5, h, plot));
                return;
            default:
                s.message("Kh\u00f4ng l\u00e0m \u0111\u01b0\u1ee3c vi\u1ec7c n\u00e0y");
        }
    }

    // the seed of the bag slot: -4 {2, int id, byte plot, short type, UTF name, byte 0} to the others (the planter shows it already)
    static void plant(GameServer.Session s, GameServer.Hero h, GameServer.Plot p, byte plot, byte slot) throws IOException {
        GameServer.Item seed = slot >= 0 && slot < h.bag.length ? h.bag[slot] : null;
        if (seed == null || seed.kind != 1 || seed.rank < 0 || seed.rank >= crops.length) {
            s.message("Kh\u00f4ng c\u00f3 h\u1ea1t gi\u1ed1ng n\u00e0y trong t\u00fai");
            return;
        }
        if (p.mode != 1 || p.locked || p.crop >= 0) {
            s.message("H\u00e3y gieo h\u1ea1t tr\u00ean \u00f4 \u0111\u1ea5t tr\u1ed1ng \u0111\u00e3 t\u01b0\u1edbi n\u01b0\u1edbc");
            return;
        }
        if (!spend(s, h, seed.stars)) {
            return;
        }
        if (--seed.count <= 0) {
            h.bag[slot] = null;
        }
        p.crop = seed.rank;
        p.label = crops[p.crop];
        p.flag = 0;
        p.ready = false;
        planted.put(p, System.currentTimeMillis());
        grow(p);
        GameServer.Msg m = plotMsg(2, h, plot);
        m.out.writeShort(p.crop);
        m.out.writeUTF(p.label);
        m.out.writeByte(0);
        s.broadcast(m);
    }

    // a fertiliser from the bag slot ends the crop's stage; slot -1 ripens it for 1 Dina a minute left.
    // -4 {3, byte stage, byte fertilised, short time left, int exp (each one's own), int id, byte plot}
    static void fertilise(GameServer.Session s, GameServer.Hero h, GameServer.Plot p, byte plot, byte slot) throws IOException {
        if (p.crop < 0 || p.kind >= ripe(p.crop)) {
            s.message("C\u00e2y n\u00e0y kh\u00f4ng c\u1ea7n b\u00f3n ph\u00e2n");
            return;
        }
        long at = planted.get(p);
        if (slot == -1) {
            int cost = Math.max(1, (stageSeconds[p.crop] * (ripe(p.crop) - p.kind - 1) + p.level + 59) / 60);
            if (h.dina < cost) {
                s.message("B\u1ea1n c\u1ea7n " + cost + " Dina \u0111\u1ec3 thu ho\u1ea1ch nhanh");
                return;
            }
            if (!spend(s, h, 1)) {
                return;
            }
            h.dina -= cost;
            sendDina(s, h);
            planted.put(p, at - (stageSeconds[p.crop] * (ripe(p.crop) - p.kind - 1) + p.level) * 1000L);
        } else {
            GameServer.Item it = slot < h.bag.length ? h.bag[slot] : null;
            if (it == null || it.kind != 4 || it.rank != 0) {
                s.message("Kh\u00f4ng c\u00f3 ph\u00e2n b\u00f3n n\u00e0y trong t\u00fai");
                return;
            }
            if (p.flag != 0) {
                s.message("C\u00e2y n\u00e0y \u0111\u00e3 \u0111\u01b0\u1ee3c b\u00f3n ph\u00e2n");
                return;
            }
            if (!spend(s, h, 1)) {
                return;
            }
            if (--it.count <= 0) {
                h.bag[slot] = null;
            }
            p.flag = 1;
            planted.put(p, at - p.level * 1000L);
        }
        grow(p);
        h.exp += 1;
        for (GameServer.Session each : onFarm(s)) {
            GameServer.Msg m = new GameServer.Msg(-4);
            m.out.writeByte(3);
            m.out.writeByte(p.kind);
            m.out.writeByte(p.flag);
            m.out.writeShort(p.level);
            m.out.writeInt(each.hero().exp);
            m.out.writeInt(h.id);
            m.out.writeByte(plot);
            each.send(m);
        }
        gain(s, h, 0);
    }

    static List<GameServer.Session> onFarm(GameServer.Session s) {
        List<GameServer.Session> all = s.onMap(s.map);
        all.add(s);
        return all;
    }

    // the ripe crop into the bag: the harvester -8 {4, byte slot, item, int exp, short time, byte stage} (a tree grows again
    // from its last stage), the others -4 {4, int id, byte plot, short time, byte stage}
    static void harvest(GameServer.Session s, GameServer.Hero h, GameServer.Plot p, byte plot) throws IOException {
        if (p.crop < 0 || p.kind < ripe(p.crop)) {
            s.message("C\u00e2y ch\u01b0a thu ho\u1ea1ch \u0111\u01b0\u1ee3c");
            return;
        }
        int type = p.crop;
        int slot = bagSlot(h, 3, products[type]);
        if (slot < 0) {
            s.message("T\u00fai \u0111\u1ed3 \u0111\u00e3 \u0111\u1ea7y");
            return;
        }
        if (h.bag[slot] == null) {
            h.bag[slot] = new GameServer.Item(3, products[type], crops[type], 0, 0);
            h.bag[slot].value = 5;
            h.bag[slot].desc = "N\u00f4ng s\u1ea3n, \u0103n \u0111\u1ec3 h\u1ed3i 5 s\u1ee9c kh\u1ecfe";
        }
        h.bag[slot].count++;
        short time = 0;
        byte stage = 0;
        if (trees[type] == 1) {
            planted.put(p, System.currentTimeMillis() - (ripe(type) - 1) * stageSeconds[type] * 1000L);
            grow(p);
            time = p.level;
            stage = p.kind;
        } else {
            p.crop = -1;
            p.flag = 0;
            planted.remove(p);
        }
        h.exp += cropExp[type];
        GameServer.Msg m = new GameServer.Msg(-8);
        m.out.writeByte(4);
        m.out.writeByte(slot);
        h.bag[slot].write(m.out);
        m.out.writeInt(h.exp);
        m.out.writeShort(time);
        m.out.writeByte(stage);
        s.send(m);
        m = plotMsg(4, h, plot);
        m.out.writeShort(time);
        m.out.writeByte(stage);
        s.broadcast(m);
        gain(s, h, 0);
    }

    // the bag slot with a stack of this item, or the first free one, or -1
    static int bagSlot(GameServer.Hero h, int kind, int id) {
        int free = -1;
        for (int i = h.bag.length - 1; i >= 0; i--) {
            if (h.bag[i] != null && h.bag[i].kind == kind && h.bag[i].id == id && h.bag[i].count < 127) {
                return i;
            } else if (h.bag[i] == null) {
                free = i;
            }
        }
        return free;
    }

    // -6 {6, short type, byte plot}: -6 {6, byte plot, byte type, short stage time, short total, short 0, byte tree}
    static void cropInfo(GameServer.Session s, short type, byte plot) throws IOException {
        if (type < 0 || type >= crops.length) {
            s.message("Kh\u00f4ng c\u00f3 lo\u1ea1i c\u00e2y n\u00e0y");
            return;
        }
        GameServer.Msg m = new GameServer.Msg(-6);
        m.out.writeByte(6);
        m.out.writeByte(plot);
        m.out.writeByte(type);
        writeTimes(m.out, type);
        s.send(m);
    }

    // -6 {3}: one more plot on the own farm for plotPrice Dina a plot bought so far: -6 {3, int Dina}, to all -6 {7, byte plots}
    static void expandLand(GameServer.Session s, GameServer.Hero h) throws IOException {
        List<GameServer.Plot> plots = h.farm.plots;
        int price = plotPrice * (plots.size() - GameServer.startPlots + 1);
        if (farmOf(s) != h) {
            s.message("Ch\u1ec9 m\u1edf r\u1ed9ng \u0111\u01b0\u1ee3c \u0111\u1ea5t c\u1ee7a m\u00ecnh");
        } else if (plots.size() >= maxPlots) {
            s.message("N\u00f4ng tr\u1ea1i \u0111\u00e3 h\u1ebft ch\u1ed7 m\u1edf r\u1ed9ng");
        } else if (h.dina < price) {
            s.message("B\u1ea1n c\u1ea7n " + price + " Dina \u0111\u1ec3 m\u1edf r\u1ed9ng \u0111\u1ea5t");
        } else {
            h.dina -= price;
            plots.add(new GameServer.Plot());
            sendDina(s, h);
            GameServer.Msg m = new GameServer.Msg(-6);
            m.out.writeByte(7);
            m.out.writeByte(plots.size());
            toAll(s, m);
        }
    }

    // -43 {int id}: the obstacle off the own farm with the tool it takes: to all -10 {5, int id}, 1 health, 1 exp (-6 2)
    static void clearObstacle(GameServer.Session s, GameServer.Hero h, int id) throws IOException {
        int[] o = null;
        if (farmOf(s) == h) {
            for (int[] each : obstacles(h)) {
                if (each[0] == id) {
                    o = each;
                }
            }
        }
        if (o == null) {
            s.message("Kh\u00f4ng c\u00f3 v\u1eadt c\u1ea3n n\u00e0y");
            return;
        }
        if (h.tools[o[4]] == -1) {
            s.message(o[4] == 0 ? "B\u1ea1n ch\u01b0a c\u00f3 R\u00ecu" : "B\u1ea1n ch\u01b0a c\u00f3 B\u00faa");
            return;
        }
        if (!spend(s, h, 1)) {
            return;
        }
        obstacles(h).remove(o);
        GameServer.Msg m = new GameServer.Msg(-10);
        m.out.writeByte(5);
        m.out.writeInt(id);
        toAll(s, m);
        h.exp += 1;
        m = new GameServer.Msg(-6);
        m.out.writeByte(2);
        m.out.writeInt(h.exp);
        s.send(m);
        gain(s, h, 0);
    }

    // -21 {0}: the areas of this map and how full each is, -21 {0, byte (0 free, 1 busy, 2 full)...}
    static void sendAreas(GameServer.Session s) throws IOException {
        String base = s.map == null ? "" : s.map.indexOf('#') < 0 ? s.map : s.map.substring(0, s.map.indexOf('#'));
        GameServer.Msg m = new GameServer.Msg(-21);
        m.out.writeByte(0);
        for (int a = 0; a < areas; a++) {
            int n = s.onMap(a == 0 ? base : base + "#" + a).size() + (areaOf(s) == a ? 1 : 0);
            m.out.writeByte(n >= areaSize ? 2 : n >= areaSize / 2 ? 1 : 0);
        }
        s.send(m);
    }

    // -41 {byte area}: the same farm in another area (-11 with the area, -2)
    static void enterArea(GameServer.Session s, int area) throws IOException {
        GameServer.Hero owner = farmOf(s);
        if (owner == null || area < 0 || area >= areas) {
            s.message("Kh\u00f4ng c\u00f3 khu v\u1ef1c n\u00e0y");
            return;
        }
        String key = "farm:" + owner.id + (area > 0 ? "#" + area : "");
        if (s.onMap(key).size() >= areaSize) {
            s.message("Khu v\u1ef1c n\u00e0y \u0111\u00e3 \u0111\u1ea7y, vui l\u00f2ng ch\u1ecdn khu v\u1ef1c kh\u00e1c");
            return;
        }
        GameServer.Hero h = s.hero();
        h.x = GameServer.farmX;
        h.y = GameServer.farmY;
        s.enterMap(key, owner.id, 0, owner.name, area);
        s.sendFarm(owner);
        farmEntered(s, owner);
    }

    // -19 {0}: the calendar of this season -19 {0, byte season, [UTF name, byte first day, byte last day]...};
    // -19 {byte day}: that day's page -19 {1, UTF text}
    static void calendar(GameServer.Session s, int day) throws IOException {
        int season = (int) ((System.currentTimeMillis() - start) / minute / (24 * 60) / 31 % 4);
        GameServer.Msg m = new GameServer.Msg(-19);
        if (day == 0) {
            m.out.writeByte(0);
            m.out.writeByte(season);
            for (Object[] f : festivals[season]) {
                m.out.writeUTF((String) f[0]);
                m.out.writeByte((Integer) f[1]);
                m.out.writeByte((Integer) f[2]);
            }
        } else {
            String text = "Ng\u00e0y " + day + " m\u00f9a " + seasons[season] + ": kh\u00f4ng c\u00f3 l\u1ec5 h\u1ed9i";
            for (Object[] f : festivals[season]) {
                if (day >= (Integer) f[1] && day <= (Integer) f[2]) {
                    text = f[0] + "\nT\u1eeb ng\u00e0y " + f[1] + " \u0111\u1ebfn ng\u00e0y " + f[2] + " m\u00f9a " + seasons[season] + ", c\u1ea3 l\u00e0ng c\u00f9ng vui ch\u01a1i.";
                }
            }
            m.out.writeByte(1);
            m.out.writeUTF(text);
        }
        s.send(m);
    }

    // -28 {0|1}: pen 1 or 2 one size larger for penPrice Dina (three sizes): -28 {sub, boolean still expandable}
    static void expandPen(GameServer.Session s, GameServer.Hero h, int pen) throws IOException {
        int[] sizes = pens.get(h);
        if (sizes == null) {
            sizes = new int[2];
            pens.put(h, sizes);
        }
        if (sizes[pen] >= 2) {
            s.message("Chu\u1ed3ng \u0111\u00e3 \u0111\u01b0\u1ee3c m\u1edf r\u1ed9ng t\u1ed1i \u0111a");
            return;
        }
        if (h.dina < penPrice) {
            s.message("B\u1ea1n c\u1ea7n " + penPrice + " Dina \u0111\u1ec3 m\u1edf r\u1ed9ng chu\u1ed3ng");
            return;
        }
        h.dina -= penPrice;
        sizes[pen]++;
        sendDina(s, h);
        GameServer.Msg m = new GameServer.Msg(-28);
        m.out.writeByte(pen);
        m.out.writeBoolean(sizes[pen] < 2);
        s.send(m);
    }
}
