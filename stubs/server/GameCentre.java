import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

// The stand-in server's answers to the game centre and its mini-games requests: game 1 "Tiến lên" (4 seats, 13 cards
// each), game 2 "Bắn trứng" (2 seats on the "bantrung" map, 40 x 14 tiles of 24). The server seats players, deals
// shuffled cards, relays plays, passes, moves and shots in turn, and ends a game when a hand is empty or a player's hit
// points run out; it does not check the card combinations.
class GameCentre {
    static final int tableCount = 5, turnTime = 30, nextGameSeconds = 10, hitPoints = 300;
    static final int mapWidth = 40 * 24, mapHeight = 14 * 24, groundY = 10 * 24;
    static final short[] startX = {240, 720};
    static final Table[][] tables = new Table[3][tableCount];
    static final Map<GameServer.Session, Integer> games = new HashMap<>();
    static final Map<GameServer.Session, Table> seated = new HashMap<>();
    static final Random random = new Random();
    static final Timer timer = new Timer(true);

    static class Table {
        int game;
        GameServer.Session[] seats;
        boolean playing;
        int turn, winner = -1;
        // cards: the hands, the seat whose play is on the table (-1 none), the seats that passed in this round
        List<List<Byte>> hands = new ArrayList<>();
        int lastPlayed = -1;
        boolean[] passed;
        // shooting: positions, hit points, wind, the shot awaiting its end of turn (19) and the turn's clock
        short[] x = startX.clone(), y = {groundY, groundY};
        int[] hp = new int[2];
        int wind;
        boolean shotFlying;
        TimerTask clock;

        Table(int game) {
            this.game = game;
            seats = new GameServer.Session[game == 1 ? 4 : 2];
            passed = new boolean[seats.length];
            for (int i = 0; i < seats.length; i++) {
                hands.add(new ArrayList<>());
            }
        }

        int seatOf(GameServer.Session s) {
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] == s) {
                    return i;
                }
            }
            return -1;
        }

        int count() {
            int n = 0;
            for (GameServer.Session s : seats) {
                n += s != null ? 1 : 0;
            }
            return n;
        }

        void sendAll(GameServer.Msg m, GameServer.Session except) {
            for (GameServer.Session s : seats) {
                if (s != null && s != except) {
                    s.send(m);
                }
            }
        }
    }

    static {
        for (int g = 1; g <= 2; g++) {
            for (int i = 0; i < tableCount; i++) {
                tables[g][i] = new Table(g);
            }
        }
    }

    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        Table t = seated.get(s);
        int seat = t == null ? -1 : t.seatOf(s);
        in.reset(); // the other groups may have read from the request already
        switch (type) {
            case 21:
                enter(s, in.readByte(), in.readInt(), in.readUTF(), in.readUTF());
                return true;
            case 5:
                join(s, in.readByte());
                return true;
            case 6:
                // 6 {}: off the table and out of the game centre: 21 {0}, then the own farm again (-11, -2)
                if (games.containsKey(s)) {
                    leave(s);
                    games.remove(s);
                    GameServer.Msg m = new GameServer.Msg(21);
                    m.out.writeByte(0);
                    s.send(m);
                    if (s.hero() != null) {
                        s.enterFarm(s.hero());
                    }
                }
                return true;
            case 11:
                // 11 {UTF text}: relayed to the others at the table as 11 {int id, UTF text}
                if (t != null) {
                    GameServer.Msg m = new GameServer.Msg(11);
                    m.out.writeInt(s.account.id);
                    m.out.writeUTF(in.readUTF());
                    t.sendAll(m, s);
                }
                return true;
            case 18:
                // 18 {}: instant win ("Tới trắng"), relayed to all as 18 {int id}; the game ends
                if (t != null && t.game == 1 && t.playing) {
                    GameServer.Msg m = new GameServer.Msg(18);
                    m.out.writeInt(s.account.id);
                    t.sendAll(m, null);
                    endGame(t, seat);
                }
                return true;
            case 20:
            case 26:
                // 26 {} pass, 20 {} turn time over: both pass the turn
                if (t != null && t.game == 1 && t.playing && t.turn == seat) {
                    pass(t, seat);
                }
                return true;
            case 25:
                byte[] cards = new byte[in.available()];
                in.readFully(cards);
                if (t != null && t.game == 1 && t.playing && t.turn == seat) {
                    play(t, seat, cards);
                }
                return true;
            case 23:
                // 23 {short x}: the shooter's new x, relayed to the other
                short x = in.readShort();
                if (t != null && t.game == 2 && t.playing && t.turn == seat && !t.shotFlying) {
                    t.x[seat] = x;
                    GameServer.Msg m = new GameServer.Msg(23);
                    m.out.writeShort(x);
                    t.sendAll(m, s);
                }
                return true;
            case 15:
                // 15 {byte power, short angle}: the shot, relayed to the other as 15 {power, angle, short damage}
                byte power = in.readByte();
                short angle = in.readShort();
                if (t != null && t.game == 2 && t.playing && t.turn == seat && !t.shotFlying) {
                    int damage = damage(t, seat, power, angle);
                    t.hp[1 - seat] -= damage;
                    t.shotFlying = true;
                    GameServer.Msg m = new GameServer.Msg(15);
                    m.out.writeByte(power);
                    m.out.writeShort(angle);
                    m.out.writeShort(damage);
                    t.sendAll(m, s);
                }
                return true;
            case 19:
                // 19 {}: the shot has landed on the watcher's screen: 16 if its hit points ran out, else its turn,
                // 19 {int id, byte wind} to both
                if (t != null && t.game == 2 && t.playing && t.shotFlying && t.turn != seat) {
                    handOn(t, seat);
                }
                return true;
        }
        return false;
    }

    // 21 {byte type, int serverId, UTF user, UTF pass}: type 2 cards, 3 shooting; answered by 21 {byte game} and 3 (the tables)
    static void enter(GameServer.Session s, byte type, int serverId, String user, String pass) throws IOException {
        if (s.account == null || !s.account.user.equals(user) || !s.account.pass.equals(pass)) {
            s.message("Sai t\u00e0i kho\u1ea3n ho\u1eb7c m\u1eadt kh\u1ea9u");
            return;
        }
        if (type != 2 && type != 3) {
            return;
        }
        leave(s);
        int game = type - 1;
        games.put(s, game);
        GameServer.Msg m = new GameServer.Msg(21);
        m.out.writeByte(game);
        s.send(m);
        GameServer.Msg list = new GameServer.Msg(3);
        for (int i = 0; i < tableCount; i++) {
            Table t = tables[game][i];
            list.out.writeUTF("B\u00e0n " + (i + 1) + " (" + t.count() + "/" + t.seats.length + ")" + (t.playing ? " \u0111ang ch\u01a1i" : ""));
        }
        s.send(list);
    }

    // 5 {byte index}: sit at the first free seat; answered by 5 (the room), the others get 13; two players start a game
    static void join(GameServer.Session s, int index) throws IOException {
        Integer game = games.get(s);
        if (game == null || index < 0 || index >= tableCount) {
            return;
        }
        Table t = tables[game][index];
        if (seated.get(s) == t) {
            return;
        }
        if (t.playing) {
            s.message("B\u00e0n \u0111ang ch\u01a1i");
            return;
        }
        int seat = t.seatOf(null);
        if (seat == -1) {
            s.message("B\u00e0n \u0111\u00e3 \u0111\u1ee7 ng\u01b0\u1eddi");
            return;
        }
        leave(s);
        t.seats[seat] = s;
        seated.put(s, t);
        if (game == 2) {
            t.x[seat] = startX[seat];
        }
        GameServer.Msg room = new GameServer.Msg(5);
        if (game == 2) {
            room.out.writeByte(0);
        }
        room.out.writeInt(0);
        for (int i = 0; i < t.seats.length; i++) {
            if (t.seats[i] == null) {
                room.out.writeInt(-1);
            } else {
                writePlayer(room.out, t, i);
            }
        }
        s.send(room);
        GameServer.Msg m = new GameServer.Msg(13);
        m.out.writeByte(seat);
        writePlayer(m.out, t, seat);
        t.sendAll(m, s);
        if (t.count() >= 2) {
            start(t);
        }
    }

    // {int id, UTF name, UTF clan, int jewel, int coins, byte level, byte avatar, byte status, [shooting: short x, short y]}
    static void writePlayer(DataOutputStream o, Table t, int seat) throws IOException {
        GameServer.Session s = t.seats[seat];
        GameServer.Hero h = s.hero();
        o.writeInt(s.account.id);
        o.writeUTF(h != null ? h.name : s.account.user);
        o.writeUTF("");
        o.writeInt(h != null ? h.dina : 0);
        o.writeInt(h != null ? h.gold : 0);
        o.writeByte(h != null ? h.level : 1);
        o.writeByte(0);
        o.writeByte(0);
        if (t.game == 2) {
            o.writeShort(t.x[seat]);
            o.writeShort(t.y[seat]);
        }
    }

    // Off the table (leave, another table or game, lost connection): the others get 6 {int id}; a game on ends.
    static void leave(GameServer.Session s) throws IOException {
        Table t = seated.remove(s);
        if (t == null) {
            return;
        }
        int seat = t.seatOf(s);
        t.seats[seat] = null;
        GameServer.Msg m = new GameServer.Msg(6);
        m.out.writeInt(s.account.id);
        t.sendAll(m, null);
        if (t.playing && t.game == 1) {
            t.playing = false;
            for (int i = 0; i < t.seats.length; i++) {
                if (t.seats[i] != null) {
                    sendHand(t, i, s.account.user + " \u0111\u00e3 r\u1eddi b\u00e0n");
                }
            }
        } else if (t.playing) {
            t.playing = false;
            GameServer.Msg end = new GameServer.Msg(16);
            end.out.writeUTF(s.account.user + " \u0111\u00e3 r\u1eddi b\u00e0n. B\u1ea1n th\u1eafng!");
            t.sendAll(end, null);
        }
    }

    static void disconnected(GameServer.Session s) {
        try {
            leave(s);
        } catch (IOException e) {
        }
        games.remove(s);
    }

    static void start(Table t) throws IOException {
        t.playing = true;
        if (t.game == 1) {
            List<Byte> deck = new ArrayList<>();
            for (int c = 0; c < 52; c++) {
                deck.add((byte) c);
            }
            Collections.shuffle(deck, random);
            t.lastPlayed = -1;
            Arrays.fill(t.passed, false);
            t.turn = t.winner != -1 && t.seats[t.winner] != null ? t.winner : nextSeated(t, t.seats.length - 1);
            for (int i = 0; i < t.seats.length; i++) {
                List<Byte> hand = t.hands.get(i);
                hand.clear();
                if (t.seats[i] != null) {
                    hand.addAll(deck.subList(0, 13));
                    deck.subList(0, 13).clear();
                    Collections.sort(hand);
                }
            }
            for (int i = 0; i < t.seats.length; i++) {
                if (t.seats[i] != null) {
                    GameServer.Msg m = new GameServer.Msg(24);
                    m.out.writeInt(t.seats[t.turn].account.id);
                    m.out.writeByte(turnTime);
                    for (byte c : t.hands.get(i)) {
                        m.out.writeByte(c);
                    }
                    t.seats[i].send(m);
                }
            }
        } else {
            t.hp[0] = t.hp[1] = hitPoints;
            t.shotFlying = false;
            t.turn = t.winner != -1 && t.seats[t.winner] != null ? t.winner : 0;
            t.wind = random.nextInt(41) - 20;
            GameServer.Msg m = new GameServer.Msg(9);
            m.out.writeByte(turnTime);
            m.out.writeInt(t.seats[t.turn].account.id);
            m.out.writeByte(t.wind);
            t.sendAll(m, null);
            startClock(t);
        }
    }

    // The shooting turn's end: 16 if the watcher's hit points ran out, else its turn, 19 {int id, byte wind} to both
    static void handOn(Table t, int seat) throws IOException {
        t.shotFlying = false;
        if (t.hp[seat] <= 0) {
            endBattle(t, t.turn);
        } else {
            t.turn = seat;
            t.wind = random.nextInt(41) - 20;
            GameServer.Msg m = new GameServer.Msg(19);
            m.out.writeInt(t.seats[seat].account.id);
            m.out.writeByte(t.wind);
            t.sendAll(m, null);
            startClock(t);
        }
    }

    // The shooting turn's clock, counted as the clients count it (a second every 20 frames of 60 ms, AimScreen.update):
    // at -1, where the shooter's keys are cleared, the turn is handed on as after a landing, also while a shot is awaited
    static void startClock(Table t) {
        t.clock = new TimerTask() {
            public void run() {
                synchronized (GameServer.lock) {
                    try {
                        if (t.playing && t.clock == this) {
                            handOn(t, 1 - t.turn);
                        }
                    } catch (IOException e) {
                    }
                }
            }
        };
        timer.schedule(t.clock, (turnTime + 1) * 20 * 60L);
    }

    // 8 {byte seconds} to the table, then the next game if two players are still seated
    static void countdown(Table t) throws IOException {
        GameServer.Msg m = new GameServer.Msg(8);
        m.out.writeByte(nextGameSeconds);
        t.sendAll(m, null);
        timer.schedule(new TimerTask() {
            public void run() {
                synchronized (GameServer.lock) {
                    try {
                        if (!t.playing && t.count() >= 2) {
                            start(t);
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }, nextGameSeconds * 1000L);
    }

    static int nextSeated(Table t, int seat) {
        for (int i = 1; i <= t.seats.length; i++) {
            int next = (seat + i) % t.seats.length;
            if (t.seats[next] != null && !t.passed[next]) {
                return next;
            }
        }
        return -1;
    }

    // 25 {byte card...}: the cards must be in the player's hand; relayed to all as 25 {int id, int nextId, byte left, cards}
    static void play(Table t, int seat, byte[] cards) throws IOException {
        List<Byte> hand = new ArrayList<>(t.hands.get(seat));
        for (byte c : cards) {
            if (!hand.remove((Byte) c)) {
                t.seats[seat].message("B\u1ea1n kh\u00f4ng c\u00f3 l\u00e1 b\u00e0i n\u00e0y");
                return;
            }
        }
        if (cards.length == 0) {
            return;
        }
        t.hands.set(seat, hand);
        t.lastPlayed = seat;
        int next = nextSeated(t, seat);
        t.turn = next == -1 ? seat : next;
        GameServer.Msg m = new GameServer.Msg(25);
        m.out.writeInt(t.seats[seat].account.id);
        m.out.writeInt(t.seats[t.turn].account.id);
        m.out.writeByte(hand.size());
        m.out.write(cards);
        t.sendAll(m, null);
        if (hand.isEmpty()) {
            endGame(t, seat);
            for (int i = 0; i < t.seats.length; i++) {
                if (t.seats[i] != null && i != seat) {
                    sendHand(t, i, t.seats[i].account.user + " thua");
                }
            }
            sendHand(t, seat, t.seats[seat].account.user + " th\u1eafng");
        }
    }

    // 26 {} or 20 {} (time over): relayed as 26 {int id, int nextId, boolean newRound}; when the turn comes back to the
    // player whose cards are on the table, the table is cleared and that player leads
    static void pass(Table t, int seat) throws IOException {
        boolean newRound = false;
        if (t.lastPlayed != -1) {
            t.passed[seat] = true;
        }
        int next = nextSeated(t, seat);
        if (t.lastPlayed != -1 && (next == -1 || next == t.lastPlayed)) {
            newRound = true;
            next = t.lastPlayed;
            t.lastPlayed = -1;
            Arrays.fill(t.passed, false);
        }
        t.turn = next;
        GameServer.Msg m = new GameServer.Msg(26);
        m.out.writeInt(t.seats[seat].account.id);
        m.out.writeInt(t.seats[next].account.id);
        m.out.writeBoolean(newRound);
        t.sendAll(m, null);
    }

    // 27 {int id, UTF text, byte card...}: a player's cards left, shown at the end of a game
    static void sendHand(Table t, int seat, String text) throws IOException {
        GameServer.Msg m = new GameServer.Msg(27);
        m.out.writeInt(t.seats[seat].account.id);
        m.out.writeUTF(text);
        for (byte c : t.hands.get(seat)) {
            m.out.writeByte(c);
        }
        t.sendAll(m, null);
    }

    static void endGame(Table t, int winner) throws IOException {
        t.playing = false;
        t.winner = winner;
        countdown(t);
    }

    // 16 {UTF} to both: the shooter took the last hit points
    static void endBattle(Table t, int winner) throws IOException {
        t.playing = false;
        t.winner = winner;
        for (int i = 0; i < 2; i++) {
            if (t.seats[i] != null) {
                GameServer.Msg m = new GameServer.Msg(16);
                m.out.writeUTF(i == winner ? "B\u1ea1n th\u1eafng!" : "B\u1ea1n thua!");
                t.seats[i].send(m);
            }
        }
        countdown(t);
    }

    static int sin(int angle) {
        return (int) (Math.sin(Math.toRadians(angle)) * 1024);
    }

    static int cos(int angle) {
        return (int) (Math.cos(Math.toRadians(angle)) * 1024);
    }

    // The shell's flight as the clients draw it (AimScreen.fire and update): from the aim point 30 px out, gravity 1 a
    // frame (none when the launch's vertical speed is 0), wind on the horizontal speed; it hits when inside the 40 x 20
    // box above the target's feet, for 100 - |dx| * 30 / 11, and misses when it leaves the map.
    static int damage(Table t, int shooter, int power, int angle) {
        int target = 1 - shooter;
        int x = t.x[shooter] + 30 * cos(angle) / 1024;
        int y = t.y[shooter] + 30 * sin(angle) / 1024;
        int vy = power * sin(angle) / 1024 / 3 << 1;
        boolean gravity = vy != 0;
        int vx = power * cos(angle) / 1024 / 3 << 1;
        vx += t.wind * 50 / 20 * Math.abs(vx) / 100;
        for (int i = 0; i < 2000; i++) {
            x += vx;
            y += vy;
            if (x >= t.x[target] - 20 && x < t.x[target] + 20 && y >= t.y[target] - 20 && y < t.y[target]) {
                return 100 - Math.abs(x - t.x[target]) * 30 / 11;
            }
            if (gravity) {
                vy++;
            }
            if (y >= mapHeight || x >= mapWidth || x < 0) {
                return 0;
            }
        }
        return 0;
    }
}
