import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

// The stand-in server's answers to the tutorial and top-up requests.
// Tutorial: a new character starts level 0 (-6 {13, byte level}); -6 {13, byte step} from the client records the step it reached;
// step 3 moves it into the house (-11 mode 1) and step 9 back to the farm, each restarting that level; step 16, the end, sends
// the farm anew (the client's map load gives the farm's soft keys back).
// Top-up: -46 {} asks for the top-up list; -46 {UTF carrier, UTF serial, UTF code} is a phone card. Billing: nothing is credited.
class TutorialRequests {
    // the tutorial step each character has reached, by character id
    static final Map<Integer, Integer> steps = new HashMap<>();
    // the carriers (name, code), and the SMS top-ups (name, keyword, short code): the syntax is the keyword and the account
    static final String[][] carriers = {{"Viettel", "VTT"}, {"Mobifone", "VMS"}, {"Vinaphone", "VNP"}};
    static final String[][] smsTopUps = {{"SMS 10.000\u0111", "NT", "8785"}, {"SMS 15.000\u0111", "NT", "8795"}};

    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        if (type == -6) {
            in.reset(); // the other groups may have read the sub-type already
            if (in.readByte() != 13 || s.hero() == null) {
                return false;
            }
            int step = in.readByte();
            steps.put(s.hero().id, step);
            if (step == 3) {
                // levels 3-8 are in the house (map mode 1: map1.txt), level 9 on the farm again; the level restarts there
                s.hero().x = 216;
                s.hero().y = 408;
                s.enterMap("house:" + s.hero().id, s.hero().id, 1, s.hero().name, 0);
                level(s, 3);
            } else if (step == 9) {
                s.enterFarm(s.hero());
                level(s, 9);
            } else if (step == 16) {
                s.enterFarm(s.hero());
            }
            return true;
        }
        if (type != -46 || s.account == null) {
            return false;
        }
        if (in.available() == 0) {
            sendTopUps(s);
        } else {
            String carrier = in.readUTF(), serial = in.readUTF();
            s.message("Kh\u00f4ng ki\u1ec3m tra \u0111\u01b0\u1ee3c th\u1ebb " + carrier + " s\u1ed1 seri " + serial + ", xin th\u1eed l\u1ea1i sau");
        }
        return true;
    }

    // after the first farm entry of a new character
    static void begin(GameServer.Session s) {
        steps.put(s.hero().id, 0);
        level(s, 0);
    }

    // -6 {13, byte level}: the client starts that tutorial level
    static void level(GameServer.Session s, int level) {
        GameServer.Msg m = new GameServer.Msg(-6);
        try {
            m.out.writeByte(13);
            m.out.writeByte(level);
        } catch (IOException e) {
        }
        s.send(m);
    }

    // the player's position (-7 {2, x, y}) in the house: level 3 opens the storage where the script leads him (24, 336),
    // level 4 the calendar (240, 288); the client has no request of its own for them there
    static void moved(GameServer.Session s) throws IOException {
        GameServer.Hero h = s.hero();
        Integer step = steps.get(h.id);
        if (step == null || !("house:" + h.id).equals(s.map)) {
            return;
        }
        if (step == 3 && h.x == 24 && h.y == 336) {
            ItemRequests.storageAction(s, h, (byte) 0, 0);
        } else if (step == 4 && h.x == 240 && h.y == 288) {
            FarmRequests.calendar(s, 0);
        }
    }

    // -46 {byte n, n x (UTF name, UTF code), UTF header, entries (UTF name, UTF syntax, UTF short code) or (UTF name, "card")}
    static void sendTopUps(GameServer.Session s) throws IOException {
        GameServer.Msg m = new GameServer.Msg(-46);
        m.out.writeByte(carriers.length);
        for (String[] c : carriers) {
            m.out.writeUTF(c[0]);
            m.out.writeUTF(c[1]);
        }
        m.out.writeUTF("N\u1ea1p ti\u1ec1n cho t\u00e0i kho\u1ea3n " + s.account.user);
        for (String[] t : smsTopUps) {
            m.out.writeUTF(t[0]);
            m.out.writeUTF(t[1] + " " + s.account.user);
            m.out.writeUTF(t[2]);
        }
        m.out.writeUTF("Th\u1ebb c\u00e0o");
        m.out.writeUTF("card");
        s.send(m);
    }
}
