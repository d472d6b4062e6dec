// Part of the stand-in game server: the wild area "Rừng gió hú" (map mode 3, map3.txt) beyond the east end of the farm's path:
// a step on from there (row 8, column 34) enters it, one on from its path's west end (column 1) goes home. Each visit has one
// kind of wild animal (-36 0 {UTF name, byte type, byte level}); the battle with it (st38): -36 {6, byte move x 3} against
// three random moves, a move beating the next one (0 beats 1, 1 beats 2, 2 beats 0), answered -36 {6, byte scene (0 won, 1
// lost, 2 draw), byte move x 3}. A won animal joins the caught list, sent on the own farm: -37 {byte n, n x (UTF name, byte
// type, byte level, boolean tamed, [short time left])}; times in game minutes (15 s each), as the client counts them. -36 {2,
// byte index}: take list animal index along (-36 9 {index, short 0}), or (-1) put the one held back (-36 5 {-2}); so does -36
// 10, its time over.
// Fishing: the pond of the wild (map3.txt) has its fishing spots on its west shore. A step facing east (the water) on one, with a
// rod in the bag, puts the player at the spot (-7 {2, int id, short x, short y}) and takes it (-30 {0, int id, byte spot}); then
// -30 {byte action, int -1}: 1 casts (a bite, -30 {3}, a few seconds later), 2 reels in (after a bite a fish, a kind-6 item, in
// the bag: -30 {2, int id, short 0 (no image), UTF message}; then -30 {1, int id}: standing again), 4 leaves the spot (-30 {4, int id}
// to the others).

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

class WildRequests {
    // the wild animals: name, type (its colour), level
    static final String[] names = {"Th\u1ecf r\u1eebng", "C\u00e1o", "Nai"};
    static final int[] types = {0, 1, 4}, levels = {1, 2, 3};
    static final int tameMinutes = 20;
    static final java.util.Random random = new java.util.Random();
    // the fishing spots (column, row: the tile west of the pond's water) and the fish they give
    static final int[][] spots = {{13, 7}, {13, 8}, {13, 9}, {13, 10}};
    static final String[] fish = {"C\u00e1 ch\u00e9p", "C\u00e1 r\u00f4", "C\u00e1 tr\u00ea"};
    static final int rod = 27;
    static final Timer timer = new Timer(true);

    // a caught animal (of kind index): tamed once the clock reaches tamedAt
    static final class Caught {
        int kind;
        long tamedAt;
    }

    // per hero: the kind met on this visit to the wild, the caught animals, the one taken along; the fishing spot taken (-1 none),
    // the casts so far (a bite is for the last one) and whether a fish bites
    static final class Wild {
        int kind;
        List<Caught> caught = new ArrayList<>();
        Caught held;
        int spot = -1, casts;
        boolean bitten;
    }

    static final Map<Integer, Wild> wild = new HashMap<>();

    static Wild wild(GameServer.Hero h) {
        Wild w = wild.get(h.id);
        if (w == null) {
            w = new Wild();
            wild.put(h.id, w);
        }
        return w;
    }

    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        GameServer.Hero h = s.hero();
        if (type != -36 && type != -30 || h == null || in.available() == 0) {
            return false;
        }
        Wild w = wild(h);
        byte sub = in.readByte();
        if (type == -30) {
            fish(s, h, w, sub);
        } else if (sub == 6) {
            if (in.available() >= 3 && ("wild:" + h.id).equals(s.map)) {
                battle(s, w, in.readByte(), in.readByte(), in.readByte());
            }
        } else if (sub == 2 && in.available() > 0) {
            int index = in.readByte();
            if (index == -1) {
                putBack(s, w);
            } else if (index >= 0 && index < w.caught.size()) {
                if (w.held != null) {
                    w.caught.add(w.held);
                }
                w.held = w.caught.remove(index);
                GameServer.Msg m = new GameServer.Msg(-36);
                m.out.writeByte(9);
                m.out.writeByte(index);
                m.out.writeShort(0);
                s.send(m);
            }
        } else if (sub == 10) {
            putBack(s, w);
        } else {
            in.reset();
            return false;
        }
        return true;
    }

    static void battle(GameServer.Session s, Wild w, int... moves) throws IOException {
        GameServer.Msg m = new GameServer.Msg(-36);
        m.out.writeByte(6);
        int score = 0;
        byte[] theirs = new byte[3];
        for (int i = 0; i < 3; i++) {
            theirs[i] = (byte) random.nextInt(3);
            score += beats(moves[i], theirs[i]) ? 1 : beats(theirs[i], moves[i]) ? -1 : 0;
        }
        m.out.writeByte(score > 0 ? 0 : score < 0 ? 1 : 2);
        m.out.write(theirs);
        if (score > 0) {
            Caught c = new Caught();
            c.kind = w.kind;
            c.tamedAt = System.currentTimeMillis() + tameMinutes * 15000L;
            w.caught.add(c);
        }
        s.send(m);
    }

    static boolean beats(int a, int b) {
        return (b - a + 3) % 3 == 1;
    }

    static void putBack(GameServer.Session s, Wild w) throws IOException {
        if (w.held == null) {
            return;
        }
        w.caught.add(w.held);
        w.held = null;
        GameServer.Msg m = new GameServer.Msg(-36);
        m.out.writeByte(5);
        m.out.writeByte(-2);
        s.send(m);
    }

    // at each step (the position it starts from): the farm path's east end leads into the wild, the wild path's west end home
    static void moved(GameServer.Session s) throws IOException {
        GameServer.Hero h = s.hero();
        if (("farm:" + h.id).equals(s.map) && h.x / 24 >= 34 && h.y / 24 == 8) {
            Wild w = wild(h);
            putBack(s, w);
            h.x = 84;
            h.y = 192;
            s.enterMap("wild:" + h.id, h.id, 3, "R\u1eebng gi\u00f3 h\u00fa", 0);
            w.kind = random.nextInt(names.length);
            w.spot = -1;
            GameServer.Msg m = new GameServer.Msg(-36);
            m.out.writeByte(0);
            write(m, w.kind);
            s.send(m);
        } else if (("wild:" + h.id).equals(s.map) && h.x / 24 <= 1 && h.y / 24 == 8) {
            s.enterFarm(h);
        } else if (("wild:" + h.id).equals(s.map) && wild(h).spot == -1 && h.direction == -1) {
            // facing the water from a spot (the step stops against it, on the tile's east edge)
            for (int i = 0; i < spots.length; i++) {
                if ((h.x - 1) / 24 == spots[i][0] && h.y / 24 == spots[i][1]) {
                    takeSpot(s, h, i);
                }
            }
        }
    }

    static void takeSpot(GameServer.Session s, GameServer.Hero h, int spot) throws IOException {
        if (ProductionRequests.count(h, 4, rod) == 0) {
            s.message("B\u1ea1n kh\u00f4ng c\u00f3 c\u1ea7n c\u00e2u trong t\u00fai \u0111\u1ed3");
            return;
        }
        wild(h).spot = spot;
        h.x = (short) (spots[spot][0] * 24 + 12);
        h.y = (short) (spots[spot][1] * 24);
        GameServer.Msg m = new GameServer.Msg(-7);
        m.out.writeByte(2);
        m.out.writeInt(h.id);
        m.out.writeShort(h.x);
        m.out.writeShort(h.y);
        s.send(m);
        s.broadcast(m);
        m = new GameServer.Msg(-30);
        m.out.writeByte(0);
        m.out.writeInt(h.id);
        m.out.writeByte(spot);
        s.send(m);
        s.broadcast(m);
    }

    static void fish(GameServer.Session s, GameServer.Hero h, Wild w, int action) throws IOException {
        if (w.spot == -1 || !("wild:" + h.id).equals(s.map)) {
            return;
        }
        boolean bitten = w.bitten;
        int cast = ++w.casts;
        w.bitten = false;
        GameServer.Msg m = new GameServer.Msg(-30);
        if (action == 1) {
            timer.schedule(new TimerTask() {
                public void run() {
                    synchronized (GameServer.lock) {
                        try {
                            if (w.casts == cast && w.spot != -1) {
                                w.bitten = true;
                                GameServer.Msg bite = new GameServer.Msg(-30);
                                bite.out.writeByte(3);
                                s.send(bite);
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            }, 2000 + random.nextInt(3000));
        } else if (action == 2) {
            int kind = random.nextInt(fish.length);
            GameServer.Item caught = new GameServer.Item(6, kind + 1, fish[kind], 0, 1);
            if (bitten && !ProductionRequests.room(h, caught)) {
                s.message(ItemRequests.bagFull);
            } else if (bitten) {
                ProductionRequests.give(h, caught, 1);
                s.sendBag();
                m.out.writeByte(2);
                m.out.writeInt(h.id);
                m.out.writeShort(0);
                // the others see the catch, the catcher also reads the message
                s.broadcast(m);
                m.out.writeUTF("B\u1ea1n c\u00e2u \u0111\u01b0\u1ee3c " + caught.name);
                s.send(m);
                m = new GameServer.Msg(-30);
            }
            m.out.writeByte(1);
            m.out.writeInt(h.id);
            s.send(m);
            s.broadcast(m);
        } else if (action == 4) {
            w.spot = -1;
            m.out.writeByte(4);
            m.out.writeInt(h.id);
            s.broadcast(m);
        }
    }

    static void write(GameServer.Msg m, int kind) throws IOException {
        m.out.writeUTF(names[kind]);
        m.out.writeByte(types[kind]);
        m.out.writeByte(levels[kind]);
    }

    // on the own farm: the caught list, the one held back in it
    static void farmEntered(GameServer.Session s, GameServer.Hero owner) throws IOException {
        Wild w = wild(owner);
        if (owner != s.hero() || w.caught.isEmpty() && w.held == null) {
            return;
        }
        putBack(s, w);
        GameServer.Msg m = new GameServer.Msg(-37);
        m.out.writeByte(w.caught.size());
        long now = System.currentTimeMillis();
        for (Caught c : w.caught) {
            write(m, c.kind);
            m.out.writeBoolean(now >= c.tamedAt);
            if (now < c.tamedAt) {
                m.out.writeShort((int) ((c.tamedAt - now) / 15000) + 1);
            }
        }
        s.send(m);
    }
}
