// Part of the stand-in game server: the wild area "Rừng gió hú" (map mode 3, map3.txt) beyond the east end of the farm's path:
// a step on from there (row 8, column 34) enters it, one on from its path's west end (column 1) goes home. Each visit has one
// kind of wild animal (-36 0 {UTF name, byte type, byte level}); the battle with it (st38): -36 {6, byte move x 3} against
// three random moves, a move beating the next one (0 beats 1, 1 beats 2, 2 beats 0), answered -36 {6, byte scene (0 won, 1
// lost, 2 draw), byte move x 3}. A won animal joins the caught list, sent on the own farm: -37 {byte n, n x (UTF name, byte
// type, byte level, boolean tamed, [short time left])}; times in game minutes (15 s each), as the client counts them. -36 {2,
// byte index}: take list animal index along (-36 9 {index, short 0}), or (-1) put the one held back (-36 5 {-2}); so does -36
// 10, its time over.

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WildRequests {
    // the wild animals: name, type (its colour), level
    static final String[] names = {"Th\u1ecf r\u1eebng", "C\u00e1o", "Nai"};
    static final int[] types = {0, 1, 4}, levels = {1, 2, 3};
    static final int tameMinutes = 20;
    static final java.util.Random random = new java.util.Random();

    // a caught animal (of kind index): tamed once the clock reaches tamedAt
    static final class Caught {
        int kind;
        long tamedAt;
    }

    // per hero: the kind met on this visit to the wild, the caught animals, the one taken along
    static final class Wild {
        int kind;
        List<Caught> caught = new ArrayList<>();
        Caught held;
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
        if (type != -36 || h == null || in.available() == 0) {
            return false;
        }
        Wild w = wild(h);
        byte sub = in.readByte();
        if (sub == 6) {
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
            GameServer.Msg m = new GameServer.Msg(-36);
            m.out.writeByte(0);
            write(m, w.kind);
            s.send(m);
        } else if (("wild:" + h.id).equals(s.map) && h.x / 24 <= 1 && h.y / 24 == 8) {
            s.enterFarm(h);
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
