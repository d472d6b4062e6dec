import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// The stand-in server's answers to the social (chat, friends, ranking, mail, quests, family) requests.
// Friends, mailboxes, quests and families are kept in memory by character id.
//  -13 {byte channel, int id, UTF text}: chat; 0 area (relayed as -13 {0, int id, UTF}), 1 world for a fee (-13 {1, UTF name, UTF}
//      to all), 2 FAM (-13 {2, UTF name, UTF} to the members), 3 private to player id (-13 {3, int thread, UTF name, UTF} to both)
//  -15 {byte sub, int id}: 0 / 1 refuse / accept the FAM join request of player id, 2 ask player id to be a friend, 3 remove friend id;
//      the friend list is sent as -15 {2, [byte 0, int id, UTF name, short level]...}, -15 {0, ...} adds, -15 {1, int id} removes
//  -16 {byte sub, int id}: 1 accept / 0 delete the mailbox's message id; the mailbox is -16 {2, byte n, n x UTF, [int id, UTF]...},
//      a new message -16 {3, byte 0, UTF} (notice) or -16 {3, byte 1, int id, UTF} (a player's request)
//  -20 {byte tab}: ranking tab (0 level, 1 Dina, 2 Gold, 3 experience, 4 friends); -20 {tab, [int id, UTF name, byte online, int score]...}
//  -23 {byte sub, [int id]}: 0 the quests, 1 hand in, 2 report a quest done; -23 {sub, [short id, UTF title, UTF text, byte reward, boolean done]...}
//  -38 {byte index}: -1 the help topics (-38 {false, UTF...}), else a page (-38 {true, UTF text})
//  -40 {byte sub, ...}: FAM; 0 {} the form / {UTF name, UTF slogan, byte badge} create; 1 {} the list / {int id, byte chat, byte rank}
//      a member's rights; 2 {int famId} own FAM's members, or ask to join another; 3 {int id} expel; 5 {} notice page / {UTF} post it;
//      6 {} leave the FAM
//  -42 {byte sub}: the FAM storage; 1 open it, 0 one more slot, 5 {int id} discard (see familyStorage); -9 {2|3} move items (storageMove)
//  -17 {byte tab}: the FAM's diaries as lines (see diary)
//  -7 {8, int id}: a player's profile (-7 {8, short level, 4 x equipment slot})
class SocialRequests {
    static final String[][] guide = {
        {"Tr\u1ed3ng c\u00e2y", "Cu\u1ed1c \u0111\u1ea5t, gieo h\u1ea1t, t\u01b0\u1edbi n\u01b0\u1edbc r\u1ed3i ch\u1edd c\u00e2y l\u1edbn \u0111\u1ec3 thu ho\u1ea1ch."},
        {"B\u1ea1n b\u00e8", "Ch\u1ecdn ng\u01b0\u1eddi ch\u01a1i trong B\u1ea3ng top v\u00e0 k\u1ebft b\u1ea1n. L\u1eddi m\u1eddi \u0111\u1ebfn H\u1ed9p th\u01b0 c\u1ee7a h\u1ecd."},
        {"FAM", "T\u1ea1o FAM ho\u1eb7c xin gia nh\u1eadp m\u1ed9t FAM \u0111\u1ec3 chat v\u00e0 xem th\u00f4ng b\u00e1o chung."},
    };
    // quest id, title, text, reward (Gold)
    static final Object[][] quests = {
        {1, "K\u1ebft b\u1ea1n", "K\u1ebft b\u1ea1n v\u1edbi m\u1ed9t ng\u01b0\u1eddi ch\u01a1i", 5},
        {2, "Tr\u00f2 chuy\u1ec7n", "Chat v\u1edbi m\u1ecdi ng\u01b0\u1eddi", 3},
        {3, "L\u1eadp FAM", "T\u1ea1o ho\u1eb7c gia nh\u1eadp m\u1ed9t FAM", 10},
    };

    static class Mail {
        int id, from;
        boolean friendRequest;
        String text;
    }

    static class Family {
        int id, points;
        String name, slogan, notice = "";
        byte badge;
        final Map<Integer, byte[]> members = new LinkedHashMap<>(); // id -> {rank, chat}
        final List<Integer> requests = new ArrayList<>();
        GameServer.Item[] storage = new GameServer.Item[4];
        // what happened to the FAM, and what its members put in its storage and took from it
        final List<String> diary = new ArrayList<>(), memberDiary = new ArrayList<>();
    }

    static final int storageMax = 8;
    // the sessions whose FAM storage is open: the bag's -9 {2} puts into it there, not into the vending machine's list
    static final Set<GameServer.Session> storageOpen = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    static final Map<Integer, Set<Integer>> friends = new HashMap<>();
    static final Map<Integer, List<String>> notices = new HashMap<>();
    static final Map<Integer, List<Mail>> mail = new HashMap<>();
    static final Map<Integer, Set<Integer>> handedIn = new HashMap<>();
    static final Set<Integer> chatted = new HashSet<>();
    static final Map<Integer, Family> families = new LinkedHashMap<>();
    static int nextMail = 1, nextFamily = 1;

    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        GameServer.Hero h = s.hero();
        if (h != null && type == -7) {
            in.reset();
            return profile(s, in.readByte(), in);
        }
        if (h == null || (type != -13 && type != -15 && type != -16 && type != -17 && type != -20 && type != -23 && type != -38 && type != -40
                && type != -42)) {
            return false;
        }
        in.reset();
        byte sub = in.readByte();
        switch (type) {
            case -13:
                chat(s, h, sub, in.readInt(), in.readUTF());
                break;
            case -15:
                entry(s, h, sub, in.readInt());
                break;
            case -16:
                answerMail(s, h, sub, in.readInt());
                break;
            case -20:
                ranking(s, sub);
                break;
            case -17:
                diary(s, h, sub);
                break;
            case -42:
                familyStorage(s, h, sub, in);
                break;
            case -23:
                quest(s, h, sub, in.available() >= 4 ? in.readInt() : -1);
                break;
            case -38:
                GameServer.Msg m = new GameServer.Msg(-38);
                m.out.writeBoolean(sub >= 0 && sub < guide.length);
                if (sub >= 0 && sub < guide.length) {
                    m.out.writeUTF(guide[sub][0] + "\n" + guide[sub][1]);
                } else {
                    for (String[] page : guide) {
                        m.out.writeUTF(page[0]);
                    }
                }
                s.send(m);
                break;
            default:
                family(s, h, sub, in);
        }
        return true;
    }

    // after the farm of a login: the friend list and the mailbox
    static void enter(GameServer.Session s) throws IOException {
        GameServer.Hero h = s.hero();
        GameServer.Msg m = new GameServer.Msg(-15);
        m.out.writeByte(2);
        for (int id : friendsOf(h.id)) {
            writeFriend(m.out, hero(id));
        }
        s.send(m);
        m = new GameServer.Msg(-16);
        m.out.writeByte(2);
        List<String> list = noticesOf(h.id);
        m.out.writeByte(list.size());
        for (String text : list) {
            m.out.writeUTF(text);
        }
        list.clear();
        for (Mail each : mailOf(h.id)) {
            m.out.writeInt(each.id);
            m.out.writeUTF(each.text);
        }
        s.send(m);
    }

    // the FAM part of the -1 profile: UTF name [byte rank, byte level]
    static void writeGuild(DataOutputStream o, GameServer.Hero h) throws IOException {
        Family f = h == null ? null : familyOf(h.id);
        o.writeUTF(f == null ? "" : f.name);
        if (f != null) {
            o.writeByte(f.members.get(h.id)[0]);
            o.writeByte(1);
        }
    }

    // -7 {8, int id}: the player's level and the four equipment slots (as -1 writes them)
    static boolean profile(GameServer.Session s, byte sub, DataInputStream in) throws IOException {
        GameServer.Hero other = sub == 8 ? hero(in.readInt()) : null;
        if (other == null) {
            return false;
        }
        GameServer.Msg m = new GameServer.Msg(-7);
        m.out.writeByte(8);
        m.out.writeShort(other.level);
        for (GameServer.Item it : other.equipped) {
            if (it == null) {
                m.out.writeShort(-1);
            } else {
                it.write(m.out);
            }
        }
        s.send(m);
        return true;
    }

    static void chat(GameServer.Session s, GameServer.Hero h, byte channel, int id, String text) throws IOException {
        if (text.trim().length() == 0) {
            return;
        }
        GameServer.Msg m = new GameServer.Msg(-13);
        m.out.writeByte(channel);
        switch (channel) {
            case 0:
                m.out.writeInt(h.id);
                m.out.writeUTF(text);
                s.broadcast(m);
                break;
            case 1:
                if (h.dina < 10) {
                    s.message("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
                    return;
                }
                h.dina -= 10;
                GameServer.Msg fee = new GameServer.Msg(-6);
                fee.out.writeByte(3);
                fee.out.writeInt(h.dina);
                s.send(fee);
                m.out.writeUTF(h.name);
                m.out.writeUTF(text);
                for (GameServer.Session each : GameServer.sessions) {
                    if (each.hero() != null) {
                        each.send(m);
                    }
                }
                break;
            case 2:
                Family f = familyOf(h.id);
                if (f == null) {
                    s.message("B\u1ea1n ch\u01b0a c\u00f3 FAM");
                    return;
                }
                if (f.members.get(h.id)[1] == 0) {
                    s.message("B\u1ea1n kh\u00f4ng \u0111\u01b0\u1ee3c chat trong FAM");
                    return;
                }
                m.out.writeUTF(h.name);
                m.out.writeUTF(text);
                for (int member : f.members.keySet()) {
                    send(member, m);
                }
                break;
            case 3:
                GameServer.Session to = session(id);
                if (to == null) {
                    s.message((hero(id) == null ? "Ng\u01b0\u1eddi ch\u01a1i" : hero(id).name) + " kh\u00f4ng tr\u1ef1c tuy\u1ebfn");
                    return;
                }
                m.out.writeInt(h.id);
                m.out.writeUTF(h.name);
                m.out.writeUTF(text);
                to.send(m);
                GameServer.Msg own = new GameServer.Msg(-13);
                own.out.writeByte(3);
                own.out.writeInt(id);
                own.out.writeUTF(h.name);
                own.out.writeUTF(text);
                s.send(own);
                break;
            default:
                return;
        }
        chatted.add(h.id);
    }

    // -15: FAM join requests (0 refuse, 1 accept) and friends (2 ask, 3 remove)
    static void entry(GameServer.Session s, GameServer.Hero h, byte sub, int id) throws IOException {
        GameServer.Hero other = hero(id);
        if (other == null) {
            s.message("Ng\u01b0\u1eddi ch\u01a1i kh\u00f4ng t\u1ed3n t\u1ea1i");
            return;
        }
        switch (sub) {
            case 0:
            case 1:
                Family f = familyOf(h.id);
                if (f == null || f.members.get(h.id)[0] == 0 || !f.requests.remove((Integer) id)) {
                    return;
                }
                if (sub == 0 || familyOf(id) != null) {
                    notice(id, "FAM " + f.name + " \u0111\u00e3 t\u1eeb ch\u1ed1i y\u00eau c\u1ea7u gia nh\u1eadp c\u1ee7a b\u1ea1n");
                    return;
                }
                f.members.put(id, new byte[]{0, 1});
                f.diary.add(other.name + " v\u00e0o FAM");
                sendGuild(id, f);
                notice(id, "B\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c nh\u1eadn v\u00e0o FAM " + f.name);
                break;
            case 2:
                if (id == h.id) {
                    return;
                }
                if (friendsOf(h.id).contains(id)) {
                    s.message(other.name + " \u0111\u00e3 l\u00e0 b\u1ea1n c\u1ee7a b\u1ea1n");
                    return;
                }
                for (Mail old : mailOf(id)) {
                    if (old.friendRequest && old.from == h.id) {
                        s.message("B\u1ea1n \u0111\u00e3 g\u1eedi l\u1eddi m\u1eddi k\u1ebft b\u1ea1n t\u1edbi " + other.name);
                        return;
                    }
                }
                Mail request = new Mail();
                request.id = nextMail++;
                request.from = h.id;
                request.friendRequest = true;
                request.text = h.name + " mu\u1ed1n k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n";
                mailOf(id).add(request);
                GameServer.Msg m = new GameServer.Msg(-16);
                m.out.writeByte(3);
                m.out.writeByte(1);
                m.out.writeInt(request.id);
                m.out.writeUTF(request.text);
                send(id, m);
                s.message("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi k\u1ebft b\u1ea1n t\u1edbi " + other.name);
                break;
            case 3:
                if (friendsOf(h.id).remove(id)) {
                    friendsOf(id).remove(h.id);
                    GameServer.Msg gone = new GameServer.Msg(-15);
                    gone.out.writeByte(1);
                    gone.out.writeInt(h.id);
                    send(id, gone);
                }
                break;
        }
    }

    // -16: a player's message in the mailbox, 1 accepted or 0 deleted
    static void answerMail(GameServer.Session s, GameServer.Hero h, byte sub, int id) throws IOException {
        Mail found = null;
        for (Mail m : mailOf(h.id)) {
            if (m.id == id) {
                found = m;
            }
        }
        if (found == null) {
            return;
        }
        mailOf(h.id).remove(found);
        GameServer.Hero from = hero(found.from);
        if (sub != 1 || !found.friendRequest || from == null || friendsOf(h.id).contains(from.id)) {
            return;
        }
        friendsOf(h.id).add(from.id);
        friendsOf(from.id).add(h.id);
        GameServer.Msg m = new GameServer.Msg(-15);
        m.out.writeByte(0);
        writeFriend(m.out, from);
        s.send(m);
        m = new GameServer.Msg(-15);
        m.out.writeByte(0);
        writeFriend(m.out, h);
        send(from.id, m);
        notice(from.id, h.name + " \u0111\u00e3 \u0111\u1ed3ng \u00fd k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n");
    }

    static void ranking(GameServer.Session s, byte tab) throws IOException {
        List<GameServer.Hero> list = new ArrayList<>();
        for (GameServer.Account a : GameServer.accounts.values()) {
            if (a.hero != null) {
                list.add(a.hero);
            }
        }
        list.sort((a, b) -> score(b, tab) - score(a, tab));
        GameServer.Msg m = new GameServer.Msg(-20);
        m.out.writeByte(tab);
        for (int i = 0; i < list.size() && i < 10; i++) {
            GameServer.Hero h = list.get(i);
            m.out.writeInt(h.id);
            m.out.writeUTF(h.name);
            m.out.writeByte(session(h.id) != null ? 1 : 0);
            m.out.writeInt(score(h, tab));
        }
        s.send(m);
    }

    static int score(GameServer.Hero h, byte tab) {
        switch (tab) {
            case 1:
                return h.dina;
            case 2:
                return h.gold;
            case 3:
                return h.exp;
            case 4:
                return friendsOf(h.id).size();
            default:
                return h.level;
        }
    }

    // -23: 0 the list, 1 hand in a done quest (its Gold), 2 report an open quest as done
    static void quest(GameServer.Session s, GameServer.Hero h, byte sub, int id) throws IOException {
        Set<Integer> done = handedIn.computeIfAbsent(h.id, k -> new HashSet<>());
        GameServer.Msg m = new GameServer.Msg(-23);
        m.out.writeByte(sub);
        for (Object[] q : quests) {
            int qid = (Integer) q[0];
            if (done.contains(qid) || sub != 0 && qid != id) {
                continue;
            }
            if (sub != 0 && !questMet(h, qid)) {
                s.message("B\u1ea1n ch\u01b0a ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 " + q[1]);
                return;
            }
            if (sub == 1) {
                done.add(qid);
                h.gold += (Integer) q[3];
                GameServer.Msg gold = new GameServer.Msg(-6);
                gold.out.writeByte(4);
                gold.out.writeInt(h.gold);
                s.send(gold);
                break;
            }
            m.out.writeShort(qid);
            m.out.writeUTF((String) q[1]);
            m.out.writeUTF((String) q[2]);
            m.out.writeByte((Integer) q[3]);
            m.out.writeBoolean(questMet(h, qid));
        }
        s.send(m);
    }

    static boolean questMet(GameServer.Hero h, int quest) {
        return quest == 1 ? !friendsOf(h.id).isEmpty() : quest == 2 ? chatted.contains(h.id) : familyOf(h.id) != null;
    }

    static void family(GameServer.Session s, GameServer.Hero h, byte sub, DataInputStream in) throws IOException {
        Family f = familyOf(h.id);
        byte rank = f == null ? -1 : f.members.get(h.id)[0];
        GameServer.Msg m = new GameServer.Msg(-40);
        m.out.writeByte(sub);
        switch (sub) {
            case 0:
                if (f != null) {
                    s.message("B\u1ea1n \u0111\u00e3 c\u00f3 FAM " + f.name);
                    return;
                }
                if (in.available() == 0) {
                    s.send(m);
                    return;
                }
                String name = in.readUTF().trim(), slogan = in.readUTF();
                byte badge = in.available() > 0 ? in.readByte() : 0;
                for (Family other : families.values()) {
                    if (other.name.equalsIgnoreCase(name)) {
                        s.message("T\u00ean FAM " + name + " \u0111\u00e3 c\u00f3");
                        return;
                    }
                }
                f = new Family();
                f.id = nextFamily++;
                f.name = name;
                f.slogan = slogan;
                f.badge = badge;
                f.members.put(h.id, new byte[]{2, 1});
                f.diary.add(h.name + " l\u1eadp FAM " + name);
                families.put(f.id, f);
                sendGuild(h.id, f);
                return;
            case 1:
                if (in.available() > 0) {
                    int id = in.readInt();
                    byte chat = in.readByte(), newRank = in.readByte();
                    byte[] member = f == null ? null : f.members.get(id);
                    if (member == null || !(rank == 2 && member[0] != 2 || rank == 1 && member[0] == 0) || newRank > 1 || newRank < 0) {
                        s.message("B\u1ea1n kh\u00f4ng c\u00f3 quy\u1ec1n n\u00e0y");
                        return;
                    }
                    member[0] = newRank;
                    member[1] = chat;
                    m.bytes.reset();
                    m.out.writeByte(4);
                    m.out.writeInt(id);
                    m.out.writeBoolean(chat != 0);
                    m.out.writeByte(newRank);
                    s.send(m);
                    sendGuild(id, f);
                    return;
                }
                if (families.isEmpty()) {
                    s.message("Ch\u01b0a c\u00f3 FAM n\u00e0o");
                    return;
                }
                for (Family other : families.values()) {
                    m.out.writeInt(other.id);
                    m.out.writeUTF(other.name);
                    m.out.writeByte(other.members.size());
                }
                s.send(m);
                return;
            case 2:
                Family wanted = families.get(in.readInt());
                if (wanted == null) {
                    s.message("FAM kh\u00f4ng t\u1ed3n t\u1ea1i");
                } else if (wanted == f) {
                    m.out.writeByte(20);
                    m.out.writeInt(f.points);
                    for (Map.Entry<Integer, byte[]> e : f.members.entrySet()) {
                        m.out.writeUTF(hero(e.getKey()).name);
                        m.out.writeInt(e.getKey());
                        m.out.writeByte(e.getValue()[0]);
                        m.out.writeByte(session(e.getKey()) != null ? 1 : 0);
                        m.out.writeBoolean(false);
                        m.out.writeBoolean(e.getValue()[1] != 0);
                        m.out.writeInt(0);
                    }
                    s.send(m);
                } else if (f != null) {
                    s.message("B\u1ea1n \u0111\u00e3 c\u00f3 FAM " + f.name);
                } else if (wanted.requests.contains(h.id)) {
                    s.message("B\u1ea1n \u0111\u00e3 xin gia nh\u1eadp FAM " + wanted.name);
                } else {
                    wanted.requests.add(h.id);
                    for (Map.Entry<Integer, byte[]> e : wanted.members.entrySet()) {
                        if (e.getValue()[0] > 0) {
                            notice(e.getKey(), h.name + " xin gia nh\u1eadp FAM");
                        }
                    }
                    s.message("\u0110\u00e3 g\u1eedi y\u00eau c\u1ea7u gia nh\u1eadp FAM " + wanted.name);
                }
                return;
            case 3:
                int id = in.readInt();
                byte[] member = f == null ? null : f.members.get(id);
                if (member == null || !(rank == 2 && member[0] != 2 || rank == 1 && member[0] == 0)) {
                    s.message("B\u1ea1n kh\u00f4ng c\u00f3 quy\u1ec1n n\u00e0y");
                    return;
                }
                f.members.remove(id);
                f.diary.add(hero(id).name + " b\u1ecb tr\u1ee5c xu\u1ea5t");
                m.out.writeInt(id);
                s.send(m);
                sendGuild(id, null);
                notice(id, "B\u1ea1n \u0111\u00e3 b\u1ecb tr\u1ee5c xu\u1ea5t kh\u1ecfi FAM " + f.name);
                return;
            case 5:
                if (f == null) {
                    s.message("B\u1ea1n ch\u01b0a c\u00f3 FAM");
                    return;
                }
                if (in.available() > 0) {
                    String text = in.readUTF();
                    if (rank != 2) {
                        s.message("B\u1ea1n kh\u00f4ng c\u00f3 quy\u1ec1n n\u00e0y");
                        return;
                    }
                    f.notice = text;
                    m.bytes.reset();
                    m.out.writeByte(7);
                    m.out.writeUTF(text);
                    s.send(m);
                    return;
                }
                m.out.writeUTF(f.notice);
                if (rank > 0) {
                    for (int requester : f.requests) {
                        m.out.writeInt(requester);
                        m.out.writeUTF(hero(requester).name + " xin gia nh\u1eadp FAM");
                    }
                }
                s.send(m);
                return;
            case 6:
                if (f == null) {
                    s.message("B\u1ea1n ch\u01b0a c\u00f3 FAM");
                    return;
                }
                if (rank == 2 && f.members.size() > 1) {
                    s.message("Ch\u1ee7 FAM kh\u00f4ng th\u1ec3 r\u1eddi FAM khi c\u00f2n th\u00e0nh vi\u00ean");
                    return;
                }
                f.members.remove(h.id);
                f.diary.add(h.name + " r\u1eddi FAM");
                if (f.members.isEmpty()) {
                    families.remove(f.id);
                }
                sendGuild(h.id, null);
                s.message("B\u1ea1n \u0111\u00e3 r\u1eddi FAM " + f.name);
                return;
            default:
                s.message("Y\u00eau c\u1ea7u FAM " + sub + " ch\u01b0a \u0111\u01b0\u1ee3c h\u1ed7 tr\u1ee3");
        }
    }

    // -17 {byte tab}: -17 {UTF...}, tab 2 the FAM's diary, 3 its members' (what they put in its storage and took from it)
    static void diary(GameServer.Session s, GameServer.Hero h, byte tab) throws IOException {
        Family f = familyOf(h.id);
        GameServer.Msg m = new GameServer.Msg(-17);
        if (f == null) {
            s.message("B\u1ea1n ch\u01b0a c\u00f3 FAM");
        } else {
            for (String line : tab == 2 ? f.diary : tab == 3 ? f.memberDiary : new ArrayList<String>()) {
                m.out.writeUTF(line);
            }
        }
        s.send(m);
    }

    // -42 {1}: open the FAM storage, -42 {1, int points, byte most slots, byte slots, stored slots (writeStored)...};
    // {0}: one more slot (the owner), -42 {0, byte slots}; {5, int id}: discard (the owner and managers), -42 {5, int id}
    static void familyStorage(GameServer.Session s, GameServer.Hero h, byte sub, DataInputStream in) throws IOException {
        Family f = familyOf(h.id);
        if (f == null) {
            s.message("B\u1ea1n ch\u01b0a c\u00f3 FAM");
            return;
        }
        byte rank = f.members.get(h.id)[0];
        GameServer.Msg m = new GameServer.Msg(-42);
        m.out.writeByte(sub);
        if (sub == 1) {
            storageOpen.add(s);
            ItemRequests.openShop.remove(s);
            m.out.writeInt(f.points);
            m.out.writeByte(storageMax);
            m.out.writeByte(f.storage.length);
            for (int i = 0; i < f.storage.length; i++) {
                if (f.storage[i] != null) {
                    writeStored(m.out, f, i);
                }
            }
        } else if (sub == 0 && rank == 2 && f.storage.length < storageMax) {
            f.storage = java.util.Arrays.copyOf(f.storage, f.storage.length + 1);
            m.out.writeByte(f.storage.length);
        } else if (sub == 5 && rank > 0) {
            int id = in.readInt();
            if (!ItemRequests.filled(f.storage, id)) {
                s.message("Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m n\u00e0y");
                return;
            }
            f.memberDiary.add(h.name + " b\u1ecf " + f.storage[id].name);
            f.storage[id] = null;
            m.out.writeInt(id);
        } else {
            s.message("B\u1ea1n kh\u00f4ng c\u00f3 quy\u1ec1n n\u00e0y");
            return;
        }
        s.send(m);
    }

    // slot i of the FAM storage as -42 lists it: byte index, byte kind, int id (the index), int version, the item as the bag's
    static void writeStored(DataOutputStream o, Family f, int i) throws IOException {
        o.writeByte(i);
        o.writeByte(f.storage[i].kind);
        o.writeInt(i);
        o.writeInt(0);
        f.storage[i].write(o);
    }

    // -9 {2, byte bag slot, byte count} while the FAM storage is open: into it (-9 {2, slot, count}, -42 {4, the stored slot});
    // -9 {3, byte id, byte count}: out of it into the bag (-8 0, -42 {4, the slot} or -42 {4, byte index, byte -1} emptied)
    static void storageMove(GameServer.Session s, GameServer.Hero h, byte sub, int index, int count) throws IOException {
        Family f = familyOf(h.id);
        if (f == null) {
            s.message("B\u1ea1n ch\u01b0a c\u00f3 gia t\u1ed9c");
            return;
        }
        GameServer.Item[] from = sub == 2 ? h.bag : f.storage, to = sub == 2 ? f.storage : h.bag;
        if (!ItemRequests.countOk(s, from, index, count)) {
            return;
        }
        GameServer.Item it = from[index];
        java.io.ByteArrayOutputStream touched = new java.io.ByteArrayOutputStream();
        if (!ItemRequests.put(to, it, count, new DataOutputStream(touched), false)) {
            s.message(sub == 2 ? "Kho FAM \u0111\u00e3 \u0111\u1ea7y" : ItemRequests.bagFull);
            return;
        }
        ItemRequests.take(from, index, count);
        f.memberDiary.add(h.name + (sub == 2 ? " c\u1ea5t " : " l\u1ea5y ") + count + " " + it.name);
        GameServer.Msg m = new GameServer.Msg(-42);
        m.out.writeByte(4);
        if (sub == 2) {
            GameServer.Msg lowered = new GameServer.Msg(-9);
            lowered.out.writeByte(2);
            lowered.out.writeByte(index);
            lowered.out.writeByte(count);
            s.send(lowered);
            for (byte slot : touched.toByteArray()) {
                writeStored(m.out, f, slot);
            }
        } else {
            s.sendBag();
            if (f.storage[index] == null) {
                m.out.writeByte(index);
                m.out.writeByte(-1);
            } else {
                writeStored(m.out, f, index);
            }
        }
        s.send(m);
    }

    // -40 {0, int id, UTF name, byte level, byte FAM rank} to the player and to those on the player's map
    static void sendGuild(int id, Family f) throws IOException {
        GameServer.Msg m = new GameServer.Msg(-40);
        m.out.writeByte(0);
        m.out.writeInt(id);
        m.out.writeUTF(hero(id).name);
        m.out.writeByte(hero(id).level);
        m.out.writeByte(f == null ? 0 : f.members.get(id)[0]);
        GameServer.Session s = session(id);
        if (s != null) {
            s.send(m);
            s.broadcast(m);
        }
    }

    // a notice for the player's mailbox: -16 {3, 0, UTF} when online, else kept for the next login
    static void notice(int id, String text) throws IOException {
        GameServer.Msg m = new GameServer.Msg(-16);
        m.out.writeByte(3);
        m.out.writeByte(0);
        m.out.writeUTF(text);
        if (session(id) != null) {
            send(id, m);
        } else {
            noticesOf(id).add(text);
        }
    }

    static void writeFriend(DataOutputStream o, GameServer.Hero h) throws IOException {
        o.writeByte(0);
        o.writeInt(h.id);
        o.writeUTF(h.name);
        o.writeShort(h.level);
    }

    static Set<Integer> friendsOf(int id) {
        return friends.computeIfAbsent(id, k -> new HashSet<>());
    }

    static List<String> noticesOf(int id) {
        return notices.computeIfAbsent(id, k -> new ArrayList<>());
    }

    static List<Mail> mailOf(int id) {
        return mail.computeIfAbsent(id, k -> new ArrayList<>());
    }

    static Family familyOf(int id) {
        for (Family f : families.values()) {
            if (f.members.containsKey(id)) {
                return f;
            }
        }
        return null;
    }

    static GameServer.Hero hero(int id) {
        for (GameServer.Account a : GameServer.accounts.values()) {
            if (a.hero != null && a.hero.id == id) {
                return a.hero;
            }
        }
        return null;
    }

    static GameServer.Session session(int id) {
        for (GameServer.Session s : GameServer.sessions) {
            if (s.hero() != null && s.hero().id == id) {
                return s;
            }
        }
        return null;
    }

    static void send(int id, GameServer.Msg m) {
        GameServer.Session s = session(id);
        if (s != null) {
            s.send(m);
        }
    }
}
