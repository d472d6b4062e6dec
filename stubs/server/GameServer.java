// A stand-in for the game's server, which can't be had: it speaks the client's framing and answers from a small in-memory state.
// Built with the other files of stubs/server (one file per group of requests): see start.sh; port 8688 by default.
// Framing, both ways: byte type, int length, then length bytes of payload (Java DataOutput: big-endian, modified UTF-8).
// The requests are listed in src/main/java/unnamed/NetworkClient.java, one comment line each.

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
    static final Object lock = new Object();
    static final Map<String, Account> accounts = new HashMap<>();
    static final List<Session> sessions = new ArrayList<>();
    static int nextId = 1;

    // Appearance (head, body, leg) a new character gets, by gender (0 female, 1 male); sent with a -1 for a new account.
    static final short[][] appearance = {{0, 0, 0}, {0, 0, 0}};
    static final int farmX = 288, farmY = 288, startPlots = 12;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8688;
        try (ServerSocket server = new ServerSocket(port)) {
            System.out.println("GameServer listening on port " + port);
            while (true) {
                Session session = new Session(server.accept());
                new Thread(session).start();
            }
        }
    }

    static class Account {
        String user, pass;
        int id;
        Hero hero;
        Session session;
    }

    // The character: profile (-1), record seen by others (-7 case 0 / -11) and own farm (-2).
    static class Hero {
        int id;
        String name;
        byte gender, day, season, location;
        // as the client reads them: level, health and its maximum, experience and its maximum, Dina and Gold
        short level = 1, health = 100, healthMax = 100;
        int exp, expMax = 100, dina = 1000, gold;
        byte slotCount = 24, itemCount = 12;
        byte head, body, leg, hat = -1, acc = -1, state = 8;
        byte[] tools = {-1, -1, -1, -1};
        short x = farmX, y = farmY;
        byte direction = 2;
        Farm farm = new Farm();
        // the bag: one Item or null a slot, itemCount slots (sent as -8 case 0 by Session.sendBag)
        Item[] bag = new Item[itemCount];
        // what it wears (the four equipment slots of -1) and its storage "Kho" (ItemRequests)
        Item[] equipped = new Item[4], storage = new Item[12];
    }

    // A bag item of the client's kinds (0 equipment, 1 seed, 2 and 6 with an image, 3 plain, 4 tool/material),
    // written as -8 case 0 reads it after the slot and the kind; rank is the kind's third field (4: the tool's rank).
    static class Item {
        byte kind, rank, group, stars, count = 1;
        short id, value, expiry = -1;
        String name = "", desc = "";

        Item(int kind, int id, String name, int rank, int count) {
            this.kind = (byte) kind;
            this.id = (short) id;
            this.name = name;
            this.rank = (byte) rank;
            this.count = (byte) count;
        }

        void write(DataOutputStream o) throws IOException {
            o.writeShort(id);
            if (kind == 0) {
                o.writeShort(value);
            }
            o.writeUTF(name);
            if (kind == 0 || kind == 1 || kind == 4) {
                o.writeByte(rank);
            }
            if (kind == 0) {
                o.writeByte(group);
            } else if (kind == 1) {
                o.writeByte(1);
            }
            o.writeUTF(desc);
            if (kind == 0) {
                o.writeShort(expiry);
            } else if (kind == 1) {
                o.writeByte(0);
                o.writeByte(group);
                o.writeShort(value);
            }
            o.writeByte(stars);
            if (kind != 0) {
                o.writeByte(count);
            }
            o.writeBoolean(true);
            if (kind == 2 || kind == 4 || kind == 6) {
                o.writeShort(0);
            }
            if (kind == 4 && rank == 8) {
                o.writeShort(expiry);
            }
        }
    }

    static class Plot {
        byte mode, crop = -1, kind, flag;
        boolean locked, ready;
        short value, level;
        String label = "";
    }

    static class Farm {
        List<Plot> plots = new ArrayList<>();

        Farm() {
            for (int i = 0; i < startPlots; i++) {
                plots.add(new Plot());
            }
        }
    }

    static class Msg {
        final int type;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);

        Msg(int type) {
            this.type = type;
        }
    }

    static class Session implements Runnable {
        final Socket socket;
        DataOutputStream out;
        Account account;
        Account pendingLogin;
        String map;

        Session(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try {
                out = new DataOutputStream(socket.getOutputStream());
                DataInputStream in = new DataInputStream(socket.getInputStream());
                synchronized (lock) {
                    sessions.add(this);
                }
                while (true) {
                    byte type = in.readByte();
                    byte[] payload = new byte[in.readInt()];
                    in.readFully(payload);
                    synchronized (lock) {
                        handle(type, new DataInputStream(new ByteArrayInputStream(payload)));
                    }
                }
            } catch (IOException e) {
            } finally {
                synchronized (lock) {
                    leaveMap();
                    GameCentre.disconnected(this);
                    if (account != null && account.session == this) {
                        account.session = null;
                    }
                    sessions.remove(this);
                }
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }

        void send(Msg m) {
            try {
                synchronized (out) {
                    byte[] payload = m.bytes.toByteArray();
                    out.writeByte(m.type);
                    out.writeInt(payload.length);
                    out.write(payload);
                    out.flush();
                }
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException ex) {
                }
            }
        }

        void message(String text) throws IOException {
            Msg m = new Msg(-3);
            m.out.writeUTF(text);
            send(m);
        }

        // One case per request type; new requests are new cases.
        void handle(byte type, DataInputStream in) throws IOException {
            switch (type) {
                case -1:
                    login(in.readUTF(), in.readUTF());
                    break;
                case -39:
                    in.readByte();
                    if (in.readBoolean() && pendingLogin != null) {
                        login(pendingLogin.user, pendingLogin.pass);
                    }
                    pendingLogin = null;
                    break;
                case -3:
                    account(in.readByte(), in.readUTF(), in.readUTF(), in.readUTF());
                    break;
                case -5:
                    createCharacter(in.readByte(), in.readByte(), in.readByte());
                    break;
                case -2:
                    if (hero() != null) {
                        enterFarm(FarmRequests.farmOwner(this, in));
                    }
                    break;
                case -7:
                    playerCommand(in);
                    break;
                default:
                    // ProductionRequests first: it takes -8 {0, slot} for the eggs and fish it hatches and releases, and leaves the rest unread
                    if (!ProductionRequests.handle(this, type, in) && !FarmRequests.handle(this, type, in) && !ItemRequests.handle(this, type, in)
                            && !SocialRequests.handle(this, type, in) && !TutorialRequests.handle(this, type, in) && !GameCentre.handle(this, type, in)
                            && !WildRequests.handle(this, type, in)) {
                        System.out.println("unhandled request " + type + " (" + in.available() + " bytes)");
                    }
            }
        }

        Hero hero() {
            return account == null ? null : account.hero;
        }

        void login(String user, String pass) throws IOException {
            Account a = accounts.get(user);
            if (a == null || !a.pass.equals(pass)) {
                message("Sai t\u00e0i kho\u1ea3n ho\u1eb7c m\u1eadt kh\u1ea9u");
                return;
            }
            if (a.session != null && a.session != this && pendingLogin != a) {
                // -39 {byte flag, UTF question}: the account is playing elsewhere; a yes (-39 {flag, true}) logs in here
                pendingLogin = a;
                Msg m = new Msg(-39);
                m.out.writeByte(1);
                m.out.writeUTF("T\u00e0i kho\u1ea3n \u0111ang \u0111\u01b0\u1ee3c s\u1eed d\u1ee5ng n\u01a1i kh\u00e1c. B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u0103ng nh\u1eadp l\u1ea1i?");
                send(m);
                return;
            }
            pendingLogin = null;
            if (a.session != null && a.session != this) {
                a.session.leaveMap();
                try {
                    a.session.socket.close();
                } catch (IOException e) {
                }
            }
            leaveMap();
            account = a;
            a.session = this;
            sendProfile();
            if (a.hero != null) {
                enterFarm(a.hero);
                SocialRequests.enter(this);
            }
        }

        // action 0 register (user, pass, refCode), 1 change password (user, old, new), 2 forgot password (user)
        void account(byte action, String user, String pass, String newPass) throws IOException {
            Account a = accounts.get(user);
            switch (action) {
                case 0:
                    if (user.length() == 0 || pass.length() == 0) {
                        message("Xin \u0111i\u1ec1n \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin!");
                    } else if (a != null) {
                        message("T\u00e0i kho\u1ea3n " + user + " \u0111\u00e3 t\u1ed3n t\u1ea1i");
                    } else {
                        a = new Account();
                        a.user = user;
                        a.pass = pass;
                        a.id = nextId++;
                        accounts.put(user, a);
                        message("\u0110\u0103ng k\u00fd th\u00e0nh c\u00f4ng t\u00e0i kho\u1ea3n " + user);
                    }
                    break;
                case 1:
                    if (a == null || !a.pass.equals(pass)) {
                        message("Sai t\u00e0i kho\u1ea3n ho\u1eb7c m\u1eadt kh\u1ea9u");
                    } else if (newPass.length() == 0) {
                        message("Xin \u0111i\u1ec1n \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin!");
                    } else {
                        a.pass = newPass;
                        message("\u0110\u1ed5i m\u1eadt kh\u1ea9u th\u00e0nh c\u00f4ng");
                    }
                    break;
                case 2:
                    if (a == null) {
                        message("T\u00e0i kho\u1ea3n " + user + " kh\u00f4ng t\u1ed3n t\u1ea1i");
                    } else {
                        message("M\u1eadt kh\u1ea9u c\u1ee7a t\u00e0i kho\u1ea3n " + user + " l\u00e0: " + a.pass);
                    }
                    break;
            }
        }

        void createCharacter(byte gender, byte day, byte season) throws IOException {
            if (account == null) {
                message("B\u1ea1n ch\u01b0a \u0111\u0103ng nh\u1eadp");
                return;
            }
            if (account.hero != null) {
                message("B\u1ea1n \u0111\u00e3 c\u00f3 nh\u00e2n v\u1eadt");
                return;
            }
            Hero h = new Hero();
            h.id = account.id;
            h.name = account.user;
            h.gender = gender == 1 ? (byte) 1 : 0;
            h.day = day;
            h.season = season;
            h.head = (byte) appearance[h.gender][0];
            h.body = (byte) appearance[h.gender][1];
            h.leg = (byte) appearance[h.gender][2];
            FarmRequests.startingKit(h);
            account.hero = h;
            sendProfile();
            enterFarm(h);
            TutorialRequests.begin(this);
        }

        // -1: own profile; location -1 (no character yet) adds the appearance table
        void sendProfile() throws IOException {
            Hero h = account.hero;
            Msg m = new Msg(-1);
            DataOutputStream o = m.out;
            o.writeInt(account.id);
            o.writeUTF(h == null ? account.user : h.name);
            SocialRequests.writeGuild(o, h);
            if (h == null) {
                o.writeByte(-1);
                o.writeShort(0);
                o.writeByte(1);
                o.writeShort(0);
                o.writeShort(0);
                for (int i = 0; i < 4; i++) {
                    o.writeInt(0);
                }
                o.writeByte(24);
                o.writeByte(12);
                for (int i = 0; i < 4; i++) {
                    o.writeShort(-1);
                }
                o.writeByte(0);
                o.writeByte(0);
                o.writeByte(0);
                o.writeByte(-1);
                for (int i = 0; i < 4; i++) {
                    o.writeByte(-1);
                }
                o.writeBoolean(false);
                for (short[] styles : appearance) {
                    for (short s : styles) {
                        o.writeShort(s);
                    }
                }
            } else {
                o.writeByte(h.location);
                o.writeShort(h.level);
                o.writeByte(h.gender);
                o.writeShort(h.health);
                o.writeShort(h.healthMax);
                o.writeInt(h.exp);
                o.writeInt(h.expMax);
                o.writeInt(h.dina);
                o.writeInt(h.gold);
                o.writeByte(h.slotCount);
                o.writeByte(h.itemCount);
                for (Item it : h.equipped) {
                    if (it == null) {
                        o.writeShort(-1);
                    } else {
                        it.write(o);
                    }
                }
                o.writeByte(h.head);
                o.writeByte(h.body);
                o.writeByte(h.leg);
                o.writeByte(h.hat);
                for (byte tool : h.tools) {
                    o.writeByte(tool);
                }
                o.writeBoolean(false);
            }
            send(m);
            if (h != null) {
                sendBag();
            }
        }

        // -8 {0, [byte slot, byte kind, item]...}: the whole bag
        void sendBag() throws IOException {
            Msg m = new Msg(-8);
            m.out.writeByte(0);
            Item[] bag = hero().bag;
            for (int i = 0; i < bag.length; i++) {
                if (bag[i] != null) {
                    m.out.writeByte(i);
                    m.out.writeByte(bag[i].kind);
                    bag[i].write(m.out);
                }
            }
            send(m);
        }

        void enterFarm(Hero owner) throws IOException {
            Hero h = hero();
            h.x = farmX;
            h.y = farmY;
            enterMap("farm:" + owner.id, owner.id, 0, owner.name, 0);
            sendFarm(owner);
            FarmRequests.farmEntered(this, owner);
            WildRequests.farmEntered(this, owner);
        }

        // -11: own position, the others on the map, then the map itself (no zones)
        void enterMap(String key, int ownerId, int mode, String name, int area) throws IOException {
            leaveMap();
            Hero h = hero();
            Msg m = new Msg(-11);
            m.out.writeShort(h.x);
            m.out.writeShort(h.y);
            List<Session> others = onMap(key);
            m.out.writeByte(others.size());
            for (Session s : others) {
                writeCharacter(m.out, s.hero());
            }
            m.out.writeInt(ownerId);
            m.out.writeByte(mode);
            m.out.writeUTF(name);
            m.out.writeByte(area);
            m.out.writeByte(0);
            send(m);
            map = key;
            Msg join = new Msg(-7);
            join.out.writeByte(0);
            writeCharacter(join.out, h);
            broadcast(join);
        }

        // -2: the farm's plots (no crop types, actors or decorations yet)
        void sendFarm(Hero owner) throws IOException {
            Msg m = new Msg(-2);
            DataOutputStream o = m.out;
            o.writeInt(owner.id);
            o.writeUTF(owner.name);
            FarmRequests.writeCropTypes(o, owner.farm);
            o.writeByte(owner.farm.plots.size());
            for (Plot p : owner.farm.plots) {
                o.writeByte(p.mode);
                if (p.mode == 1) {
                    o.writeBoolean(p.locked);
                    if (!p.locked) {
                        o.writeShort(p.value);
                    }
                    o.writeByte(p.crop);
                    if (p.crop >= 0) {
                        o.writeUTF(p.label);
                        o.writeByte(p.kind);
                        o.writeByte(p.flag);
                        o.writeBoolean(p.ready);
                        o.writeShort(p.level);
                    }
                }
            }
            o.writeBoolean(false);
            o.writeBoolean(false);
            o.writeBoolean(false);
            FarmRequests.writeAnimals(o, owner);
            // the task board (Decoration.enabled): open on the own farm
            o.writeBoolean(owner == hero());
            ProductionRequests.writeFarmItem(o, owner);
            send(m);
        }

        void writeCharacter(DataOutputStream o, Hero h) throws IOException {
            o.writeInt(h.id);
            o.writeUTF(h.name);
            o.writeUTF("");
            o.writeShort(h.level);
            o.writeByte(h.gender);
            o.writeShort(h.x);
            o.writeShort(h.y);
            o.writeByte(h.head);
            o.writeByte(h.body);
            o.writeByte(h.hat);
            o.writeByte(h.acc);
            o.writeByte(0);
            o.writeByte(h.state);
            o.writeByte(0);
            o.writeByte(0);
            o.writeBoolean(false);
        }

        // -7 {byte 2, short x, short y, [byte direction]}: move, relayed as -7 {2, int id, short x, short y}
        void playerCommand(DataInputStream in) throws IOException {
            byte sub = in.readByte();
            Hero h = hero();
            if (sub == 2 && h != null && map != null) {
                h.x = in.readShort();
                h.y = in.readShort();
                if (in.available() > 0) {
                    h.direction = in.readByte();
                }
                Msg m = new Msg(-7);
                m.out.writeByte(2);
                m.out.writeInt(h.id);
                m.out.writeShort(h.x);
                m.out.writeShort(h.y);
                broadcast(m);
                TutorialRequests.moved(this);
                WildRequests.moved(this);
            } else if (!ItemRequests.handle(this, (byte) -7, in) && !SocialRequests.handle(this, (byte) -7, in)) {
                System.out.println("unhandled request -7 case " + sub);
            }
        }

        void leaveMap() {
            if (map == null) {
                return;
            }
            String key = map;
            map = null;
            try {
                Msg m = new Msg(-7);
                m.out.writeByte(1);
                m.out.writeInt(hero().id);
                for (Session s : onMap(key)) {
                    s.send(m);
                }
            } catch (IOException e) {
            }
        }

        // the others on the same map
        void broadcast(Msg m) {
            for (Session s : onMap(map)) {
                s.send(m);
            }
        }

        List<Session> onMap(String key) {
            List<Session> list = new ArrayList<>();
            for (Session s : sessions) {
                if (s != this && key != null && key.equals(s.map) && s.hero() != null) {
                    list.add(s);
                }
            }
            return list;
        }
    }
}
