import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The stand-in server's answers to the production (cooking, crafting, upgrade, hatching, fish, pets, trade, presets, task board) requests.
// The items are the hero's bag (GameServer.Hero.bag); what else a request changes is kept per hero in Work.
class ProductionRequests {
    // a kind and id of a bag item, and a count of it
    static final class Stack {
        final int kind, id, count;

        Stack(int kind, int id, int count) {
            this.kind = kind;
            this.id = id;
            this.count = count;
        }
    }

    // what a recipe makes: processing (mode 4 ferment, 5 mill, 6 produce) and cooking (mode 12)
    static final class Recipe {
        final int id, mode;
        final String name;
        final Stack[] inputs;
        final GameServer.Item output;

        Recipe(int id, int mode, String name, Stack[] inputs, GameServer.Item output) {
            this.id = id;
            this.mode = mode;
            this.name = name;
            this.inputs = inputs;
            this.output = output;
        }
    }

    static final class Task {
        String name;
        int id, level, reward;
        Stack need;
        boolean done;

        Task(String name, int id, int level, int reward, Stack need) {
            this.name = name;
            this.id = id;
            this.level = level;
            this.reward = reward;
            this.need = need;
        }
    }

    // an animal hatched from an egg, in pen 1 (poultry) or 2
    static final class Pet {
        String name;
        int picture, pen, growth, hearts, days;
    }

    // per hero: the task board, the recipe chosen, the cooked dishes, the pets, the pond, the item being upgraded
    static final class Work {
        List<Task> tasks;
        Recipe chosen;
        List<Integer> cooked = new ArrayList<>();
        List<Pet> pets = new ArrayList<>();
        List<String> pond = new ArrayList<>();
        int fed;
        int upgradeSlot = -1, stone = -1;
        // the own market stall: its slots, their prices, the listings left
        GameServer.Item[] stall = new GameServer.Item[3];
        int[] prices = new int[3];
        int turns = 3;
        // the craft box's five slots, open while boxOpen
        GameServer.Item[] box = new GameServer.Item[5];
        boolean boxOpen;
        // the item on the farm (the list st32 puts one there), null while none
        GameServer.Item farmItem;
    }

    static final Map<GameServer.Hero, Work> work = new HashMap<>();
    static final Recipe[] recipes = {
        new Recipe(1, 4, "R\u01b0\u1ee3u n\u1ebfp", new Stack[]{new Stack(3, 1, 3)}, item(3, 12, "R\u01b0\u1ee3u n\u1ebfp", 0)),
        new Recipe(2, 5, "G\u1ea1o", new Stack[]{new Stack(3, 1, 2)}, item(3, 10, "G\u1ea1o", 0)),
        new Recipe(3, 5, "B\u1ed9t b\u1eafp", new Stack[]{new Stack(3, 2, 2)}, item(3, 11, "B\u1ed9t b\u1eafp", 0)),
        new Recipe(4, 6, "T\u01b0\u01a1ng c\u00e0", new Stack[]{new Stack(3, 3, 3)}, item(3, 13, "T\u01b0\u01a1ng c\u00e0", 0)),
        new Recipe(20, 12, "C\u01a1m chi\u00ean", new Stack[]{new Stack(3, 10, 1), new Stack(3, 3, 1)}, item(3, 20, "C\u01a1m chi\u00ean", 0)),
        new Recipe(21, 12, "B\u00e1nh b\u1eafp", new Stack[]{new Stack(3, 11, 1), new Stack(4, 111, 1)}, item(3, 21, "B\u00e1nh b\u1eafp", 0)),
        new Recipe(30, 25, "\u0110\u00e1 may m\u1eafn", new Stack[]{new Stack(4, 150, 1), new Stack(4, 150, 1), new Stack(4, 150, 1)}, item(4, 151, "\u0110\u00e1 may m\u1eafn", 5)),
    };
    // the upgrade stones (kind 4): id, name, success rate in percent at 0 stars
    static final int[][] stones = {{150, 100}, {151, 100}};
    static final String[] stoneNames = {"\u0110\u00e1 n\u00e2ng c\u1ea5p", "\u0110\u00e1 may m\u1eafn"};
    static final int fishFood = 140, upgradeFee = 100, ticket = 160, farmItemDays = 7;
    // the lottery's eight cells: the Dina each wins
    static final int[] prizes = {0, 10, 20, 50, 0, 100, 200, 500};
    static final java.util.Random random = new java.util.Random();
    static final int stallSlots = 6, slotPrice = 100, renewPrice = 50;

    static GameServer.Item item(int kind, int id, String name, int rank) {
        return new GameServer.Item(kind, id, name, rank, 1);
    }

    static Work work(GameServer.Hero h) {
        Work w = work.get(h);
        if (w == null) {
            w = new Work();
            work.put(h, w);
        }
        return w;
    }

    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        GameServer.Hero h = s.hero();
        if (h == null || in.available() == 0) {
            return false;
        }
        in.mark(256);
        byte sub = in.readByte();
        switch (type) {
            case -32:
                taskBoard(s, h, sub, in);
                return true;
            case -26:
                if (sub == 9) {
                    bookshelf(s, in);
                    return true;
                }
                if (sub >= 4 && sub <= 7 || sub == 12) {
                    processing(s, h, sub, in);
                    return true;
                }
                // 1 and 2 also fill the panel -26 3 opens (not ours): they are ours while the craft box (-26 10) is open
                work(h).boxOpen = sub == 10 || work(h).boxOpen && sub != 3;
                if (work(h).boxOpen) {
                    craftBox(s, h, sub, in);
                    return true;
                }
                break;
            case -25:
                recipeBook(s, h, sub, in);
                return true;
            case -28:
                if (sub == 2 || sub == 3) {
                    pets(s, h, sub - 1);
                    return true;
                }
                break;
            case -8:
                // {0, slot}: an egg (kind 4, 111-119) is hatched, a fish (kind 6) let into the pond; other items are not ours
                if (sub == 0 && in.available() > 0) {
                    int slot = in.readByte();
                    GameServer.Item it = slot >= 0 && slot < h.bag.length ? h.bag[slot] : null;
                    if (it != null && (it.kind == 4 && it.id >= 111 && it.id <= 119 || it.kind == 6)) {
                        hatchOrRelease(s, h, slot, it);
                        return true;
                    }
                    if (it != null && it.kind == 4 && it.id == ticket) {
                        lottery(s, h, 0);
                        return true;
                    }
                    if (it != null && it.kind == 4 && (it.id == 63 || it.id == 64 || it.id == 65 || it.id == 130)) {
                        farmItem(s, h, slot, it);
                        return true;
                    }
                }
                break;
            case -36:
                if (sub == 3) {
                    feedFish(s, h, in.readByte());
                    return true;
                }
                break;
            case -34:
                upgrade(s, h, sub, in);
                return true;
            case -35:
                lottery(s, h, sub);
                return true;
            case -22:
                if (sub == 0) {
                    break;
                }
                stall(s, h, sub, in);
                return true;
        }
        in.reset();
        return false;
    }

    // -32 {2}: the board -32 {2, byte n, [UTF name, byte id (-1 done), byte level, short reward, short 0 (no image)]};
    // {1, short id}: deliver, answered -32 {1, byte id}; {3, short id}: give the task up, the board again; {0}: -32 {0} closes it
    static void taskBoard(GameServer.Session s, GameServer.Hero h, byte sub, DataInputStream in) throws IOException {
        Work w = work(h);
        if (w.tasks == null) {
            w.tasks = new ArrayList<>();
            w.tasks.add(new Task("Giao 2 L\u00faa", 1, 1, 50, new Stack(3, 1, 2)));
            w.tasks.add(new Task("Giao 1 G\u1ea1o", 2, 1, 80, new Stack(3, 10, 1)));
            w.tasks.add(new Task("Giao 1 C\u00e1 ch\u00e9p", 3, 3, 120, new Stack(6, 1, 1)));
        }
        GameServer.Msg m = new GameServer.Msg(-32);
        m.out.writeByte(sub);
        if (sub == 0) {
            s.send(m);
            return;
        }
        if (sub == 1 || sub == 3) {
            Task t = null;
            int id = in.readShort();
            for (Task each : w.tasks) {
                if (each.id == id) {
                    t = each;
                }
            }
            if (t == null || t.done) {
                s.message("Nhi\u1ec7m v\u1ee5 kh\u00f4ng c\u00f2n tr\u00ean b\u1ea3ng");
                return;
            }
            if (sub == 3) {
                w.tasks.remove(t);
                taskBoard(s, h, (byte) 2, in);
                return;
            }
            if (h.level < t.level) {
                s.message("C\u1ea7n \u0111\u1ea1t c\u1ea5p " + t.level + " \u0111\u1ec3 nh\u1eadn nhi\u1ec7m v\u1ee5 n\u00e0y");
                return;
            }
            if (count(h, t.need.kind, t.need.id) < t.need.count) {
                s.message("B\u1ea1n ch\u01b0a \u0111\u1ee7 h\u00e0ng \u0111\u1ec3 giao: " + t.name);
                return;
            }
            take(h, t.need.kind, t.need.id, t.need.count);
            t.done = true;
            h.dina += t.reward;
            ItemRequests.sendMoney(s, h);
            s.sendBag();
            m.out.writeByte(t.id);
            s.send(m);
            s.message("Ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 " + t.name + ": +" + t.reward + " xu");
            return;
        }
        m.out.writeByte(w.tasks.size());
        for (Task t : w.tasks) {
            m.out.writeUTF(t.name);
            m.out.writeByte(t.done ? -1 : t.id);
            m.out.writeByte(t.level);
            m.out.writeShort(t.reward);
            m.out.writeShort(0);
        }
        s.send(m);
    }

    // -26 {4|5|6}: the list of that processing, -26 {mode, short n, [UTF name, short id, boolean enough]};
    // {7, short id}: its recipe, -26 {7, UTF text, byte n, [byte kind, short id]..., [byte bag slot]...};
    // {7, byte count}: make count of the chosen recipe; {12, [byte bag slot]...}: cook what those slots hold
    static void processing(GameServer.Session s, GameServer.Hero h, byte sub, DataInputStream in) throws IOException {
        Work w = work(h);
        GameServer.Msg m = new GameServer.Msg(-26);
        m.out.writeByte(sub);
        if (sub == 12) {
            List<Integer> slots = new ArrayList<>();
            while (in.available() > 0) {
                slots.add((int) in.readByte());
            }
            cook(s, h, w, slots);
            return;
        }
        if (sub == 7 && in.available() == 1) {
            int n = in.readByte();
            if (w.chosen == null) {
                s.message("H\u00e3y ch\u1ecdn m\u00f3n mu\u1ed1n l\u00e0m");
            } else if (n <= 0) {
                s.message("S\u1ed1 l\u01b0\u1ee3ng kh\u00f4ng h\u1ee3p l\u1ec7");
            } else {
                make(s, h, w.chosen, n);
            }
            return;
        }
        if (sub == 7) {
            Recipe r = recipe(in.readShort());
            if (r == null || r.mode == 12) {
                s.message("Kh\u00f4ng c\u00f3 c\u00f4ng th\u1ee9c n\u00e0y");
                return;
            }
            w.chosen = r;
            writeRecipe(m.out, h, r);
            s.send(m);
            return;
        }
        List<Recipe> list = new ArrayList<>();
        for (Recipe r : recipes) {
            if (r.mode == sub) {
                list.add(r);
            }
        }
        m.out.writeShort(list.size());
        for (Recipe r : list) {
            m.out.writeUTF(r.name);
            m.out.writeShort(r.id);
            m.out.writeBoolean(enough(h, r, 1));
        }
        s.send(m);
    }

    static void writeRecipe(DataOutputStream o, GameServer.Hero h, Recipe r) throws IOException {
        StringBuilder text = new StringBuilder(r.name).append(": ");
        for (int i = 0; i < r.inputs.length; i++) {
            text.append(i > 0 ? ", " : "").append(r.inputs[i].count).append(" ").append(name(r.inputs[i]));
        }
        o.writeUTF(text.toString());
        o.writeByte(r.inputs.length);
        for (Stack input : r.inputs) {
            o.writeByte(input.kind);
            o.writeShort(input.id);
        }
        for (int i = 0; i < h.bag.length; i++) {
            for (Stack input : r.inputs) {
                if (h.bag[i] != null && h.bag[i].kind == input.kind && h.bag[i].id == input.id) {
                    o.writeByte(i);
                }
            }
        }
    }

    static void make(GameServer.Session s, GameServer.Hero h, Recipe r, int n) throws IOException {
        if (!enough(h, r, n)) {
            s.message("Kh\u00f4ng \u0111\u1ee7 nguy\u00ean li\u1ec7u \u0111\u1ec3 l\u00e0m " + n + " " + r.name);
            return;
        }
        if (!room(h, r.output)) {
            s.message("T\u00fai \u0111\u1ed3 \u0111\u00e3 \u0111\u1ea7y");
            return;
        }
        for (Stack input : r.inputs) {
            take(h, input.kind, input.id, input.count * n);
        }
        give(h, r.output, n);
        s.sendBag();
        s.message("B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c " + n + " " + r.name);
    }

    // a dish whose ingredients are exactly the kinds of the marked slots, one of each
    static void cook(GameServer.Session s, GameServer.Hero h, Work w, List<Integer> slots) throws IOException {
        if (slots.isEmpty()) {
            s.message("H\u00e3y ch\u1ecdn nguy\u00ean li\u1ec7u \u0111\u1ec3 n\u1ea5u");
            return;
        }
        for (Recipe r : recipes) {
            if (r.mode != 12 || r.inputs.length != slots.size()) {
                continue;
            }
            boolean match = true;
            for (int slot : slots) {
                GameServer.Item it = slot >= 0 && slot < h.bag.length ? h.bag[slot] : null;
                boolean found = false;
                for (Stack input : r.inputs) {
                    found |= it != null && it.kind == input.kind && it.id == input.id;
                }
                match &= found;
            }
            if (match) {
                if (!w.cooked.contains(r.id)) {
                    w.cooked.add(r.id);
                }
                make(s, h, r, 1);
                return;
            }
        }
        s.message("Kh\u00f4ng n\u1ea5u \u0111\u01b0\u1ee3c m\u00f3n n\u00e0o t\u1eeb c\u00e1c nguy\u00ean li\u1ec7u n\u00e0y");
    }

    // The craft box (kind 4 items only: the client copies them as such). -26 {10}: -26 {10, byte 5, [byte slot, byte kind (-1 empty), item as in the bag]...}; {1, byte bag slot}: one of
    // it into the first free slot, -26 {1, byte slot, byte bag slot}, and when the box holds a craft recipe's inputs they become its
    // product, -26 {11, byte slot} each; {2, byte slot}: back into the bag, -26 {2, byte slot, byte bag slot}
    static void craftBox(GameServer.Session s, GameServer.Hero h, byte sub, DataInputStream in) throws IOException {
        GameServer.Item[] box = work(h).box;
        GameServer.Msg m = new GameServer.Msg(-26);
        m.out.writeByte(sub);
        if (sub == 10) {
            m.out.writeByte(box.length);
            for (int i = 0; i < box.length; i++) {
                m.out.writeByte(i);
                m.out.writeByte(box[i] == null ? -1 : box[i].kind);
                if (box[i] != null) {
                    box[i].write(m.out);
                }
            }
            s.send(m);
            return;
        }
        int index = in.available() > 0 ? in.readByte() : -1;
        if (sub == 1) {
            GameServer.Item it = index >= 0 && index < h.bag.length ? h.bag[index] : null;
            int slot = 0;
            while (slot < box.length && box[slot] != null) {
                slot++;
            }
            if (it == null || it.kind != 4 || slot == box.length) {
                s.message(it == null || it.kind != 4 ? "Ch\u1ec9 b\u1ecf \u0111\u01b0\u1ee3c \u0111\u00e1 v\u00e0 v\u1eadt ph\u1ea9m v\u00e0o h\u1ed9p" : "H\u1ed9p \u0111\u00e3 \u0111\u1ea7y");
                return;
            }
            box[slot] = new GameServer.Item(it.kind, it.id, it.name, it.rank, 1);
            take(h, it.kind, it.id, 1);
            m.out.writeByte(slot);
            m.out.writeByte(index);
            s.send(m);
            s.sendBag();
            for (Recipe r : recipes) {
                if (r.mode == 25 && inBox(box, r) != null) {
                    for (int used : inBox(box, r)) {
                        box[used] = null;
                        GameServer.Msg gone = new GameServer.Msg(-26);
                        gone.out.writeByte(11);
                        gone.out.writeByte(used);
                        s.send(gone);
                    }
                    give(h, r.output, 1);
                    s.sendBag();
                    s.message("Ch\u1ebf t\u1ea1o th\u00e0nh c\u00f4ng: " + r.name);
                }
            }
            return;
        }
        GameServer.Item it = index >= 0 && index < box.length ? box[index] : null;
        if (sub != 2 || it == null || !room(h, it)) {
            s.message(it == null ? "\u00d4 n\u00e0y tr\u1ed1ng" : "T\u00fai \u0111\u1ed3 \u0111\u00e3 \u0111\u1ea7y");
            return;
        }
        give(h, it, 1);
        box[index] = null;
        int bag = 0;
        while (h.bag[bag] == null || h.bag[bag].kind != it.kind || h.bag[bag].id != it.id) {
            bag++;
        }
        m.out.writeByte(index);
        m.out.writeByte(bag);
        s.send(m);
        s.sendBag();
    }

    // the box slots that hold the recipe's inputs (one of each), or null
    static List<Integer> inBox(GameServer.Item[] box, Recipe r) {
        List<Integer> used = new ArrayList<>();
        for (Stack input : r.inputs) {
            for (int i = 0; i < box.length; i++) {
                if (box[i] != null && box[i].kind == input.kind && box[i].id == input.id && !used.contains(i)) {
                    used.add(i);
                    break;
                }
            }
        }
        return used.size() == r.inputs.length ? used : null;
    }

    // -25 {4}: the dishes, -25 {4, short n, [UTF name, short id, boolean known]}; {1, short id}: a known recipe, -25 {1, byte 1,
    // UTF text, byte n, [byte kind, short id]..., [byte bag slot]...}; {1}: cook it from the bag; {3, short id}: -25 {3, UTF text}
    static void recipeBook(GameServer.Session s, GameServer.Hero h, byte sub, DataInputStream in) throws IOException {
        Work w = work(h);
        GameServer.Msg m = new GameServer.Msg(-25);
        m.out.writeByte(sub);
        if (sub == 4) {
            int n = 0;
            for (Recipe r : recipes) {
                n += r.mode == 12 ? 1 : 0;
            }
            m.out.writeShort(n);
            for (Recipe r : recipes) {
                if (r.mode == 12) {
                    m.out.writeUTF(r.name);
                    m.out.writeShort(r.id);
                    m.out.writeBoolean(w.cooked.contains(r.id));
                }
            }
            s.send(m);
            return;
        }
        if (sub == 1 && in.available() == 0) {
            if (w.chosen == null || w.chosen.mode != 12) {
                s.message("H\u00e3y ch\u1ecdn m\u00f3n mu\u1ed1n n\u1ea5u");
            } else {
                make(s, h, w.chosen, 1);
            }
            return;
        }
        Recipe r = recipe(in.readShort());
        if (r == null || r.mode != 12) {
            s.message("Kh\u00f4ng c\u00f3 c\u00f4ng th\u1ee9c n\u00e0y");
            return;
        }
        if (sub == 3) {
            StringBuilder text = new StringBuilder(r.name).append(" = ");
            for (int i = 0; i < r.inputs.length; i++) {
                text.append(i > 0 ? " + " : "").append(name(r.inputs[i]));
            }
            m.out.writeUTF(text.toString());
            s.send(m);
            return;
        }
        if (!w.cooked.contains(r.id)) {
            s.message("B\u1ea1n ch\u01b0a bi\u1ebft c\u00f4ng th\u1ee9c m\u00f3n n\u00e0y. H\u00e3y t\u1ef1 n\u1ea5u th\u1eed \u1edf b\u1ebfp");
            return;
        }
        w.chosen = r;
        m.out.writeByte(1);
        writeRecipe(m.out, h, r);
        s.send(m);
    }

    // -28 {2|3}: the pets of pen 1 or 2, -28 {sub, [UTF name, short picture, byte growth, byte hearts, short days, byte id]...}
    static void pets(GameServer.Session s, GameServer.Hero h, int pen) throws IOException {
        GameServer.Msg m = new GameServer.Msg(-28);
        m.out.writeByte(pen + 1);
        List<Pet> pets = work(h).pets;
        for (int i = 0; i < pets.size(); i++) {
            Pet p = pets.get(i);
            if (p.pen == pen) {
                m.out.writeUTF(p.name);
                m.out.writeShort(p.picture);
                m.out.writeByte(p.growth);
                m.out.writeByte(p.hearts);
                m.out.writeShort(p.days);
                m.out.writeByte(i);
            }
        }
        s.send(m);
    }

    static void hatchOrRelease(GameServer.Session s, GameServer.Hero h, int slot, GameServer.Item it) throws IOException {
        Work w = work(h);
        take(h, it.kind, it.id, 1);
        if (it.kind == 6) {
            w.pond.add(it.name);
            s.sendBag();
            s.message("B\u1ea1n \u0111\u00e3 th\u1ea3 " + it.name + " xu\u1ed1ng h\u1ed3. H\u1ed3 c\u00f3 " + w.pond.size() + " con c\u00e1");
            return;
        }
        Pet p = new Pet();
        p.name = it.id == 111 ? "G\u00e0 con" : "V\u1ecbt con";
        p.picture = it.id;
        p.pen = 1;
        p.days = 3;
        w.pets.add(p);
        s.sendBag();
        s.message(it.name + " \u0111ang \u0111\u01b0\u1ee3c \u1ea5p, " + p.days + " ng\u00e0y n\u1eefa s\u1ebd n\u1edf th\u00e0nh " + p.name);
    }

    // -36 {3, byte slot}: put fish food from the bag into the pond
    static void feedFish(GameServer.Session s, GameServer.Hero h, int slot) throws IOException {
        Work w = work(h);
        GameServer.Item it = slot >= 0 && slot < h.bag.length ? h.bag[slot] : null;
        if (w.pond.isEmpty()) {
            s.message("H\u1ed3 ch\u01b0a c\u00f3 c\u00e1");
        } else if (it == null || it.kind != 4 || it.id != fishFood) {
            s.message("C\u00e1 kh\u00f4ng \u0103n \u0111\u01b0\u1ee3c " + (it == null ? "th\u1ee9 n\u00e0y" : it.name));
        } else {
            take(h, it.kind, it.id, 1);
            w.fed++;
            s.sendBag();
            s.message("B\u1ea1n \u0111\u00e3 cho " + w.pond.size() + " con c\u00e1 \u0103n");
        }
    }

    // -34 {1, byte slot}: upgrade a bag item (kind 0), asked which stone: -34 {0, [UTF stone]...}; {n} (n the chosen stone):
    // its terms -34 {1, UTF rate, UTF materials, UTF fee, UTF permanent rate, UTF stats after}; {2, byte option}: upgrade,
    // -34 {2, byte slot, short value, UTF text} or a message on failure
    static void upgrade(GameServer.Session s, GameServer.Hero h, byte sub, DataInputStream in) throws IOException {
        Work w = work(h);
        GameServer.Msg m = new GameServer.Msg(-34);
        if (sub == 1 && in.available() > 0) {
            int slot = in.readByte();
            GameServer.Item it = slot >= 0 && slot < h.bag.length ? h.bag[slot] : null;
            if (it == null || it.kind != 0) {
                s.message("Ch\u1ec9 n\u00e2ng c\u1ea5p \u0111\u01b0\u1ee3c \u0111\u1ed3 trong t\u00fai");
                return;
            }
            List<String> owned = new ArrayList<>();
            for (int i = 0; i < stones.length; i++) {
                if (count(h, 4, stones[i][0]) > 0) {
                    owned.add(stoneNames[i]);
                }
            }
            if (owned.isEmpty()) {
                s.message("B\u1ea1n kh\u00f4ng c\u00f3 \u0111\u00e1 n\u00e2ng c\u1ea5p");
                return;
            }
            w.upgradeSlot = slot;
            w.stone = -1;
            m.out.writeByte(0);
            for (String name : owned) {
                m.out.writeUTF(name);
            }
            s.send(m);
            return;
        }
        GameServer.Item it = w.upgradeSlot >= 0 ? h.bag[w.upgradeSlot] : null;
        if (it == null || it.kind != 0) {
            s.message("H\u00e3y ch\u1ecdn \u0111\u1ed3 mu\u1ed1n n\u00e2ng c\u1ea5p");
            return;
        }
        if (sub == 2 && in.available() > 0) {
            in.readByte();
            if (w.stone < 0 || count(h, 4, stones[w.stone][0]) < it.stars + 1) {
                s.message("Kh\u00f4ng \u0111\u1ee7 " + (w.stone < 0 ? "\u0111\u00e1 n\u00e2ng c\u1ea5p" : stoneNames[w.stone]));
                return;
            }
            if (h.dina < upgradeFee) {
                s.message("Kh\u00f4ng \u0111\u1ee7 xu \u0111\u1ec3 n\u00e2ng c\u1ea5p");
                return;
            }
            take(h, 4, stones[w.stone][0], it.stars + 1);
            h.dina -= upgradeFee;
            ItemRequests.sendMoney(s, h);
            boolean ok = Math.random() * 100 < rate(it, w.stone);
            if (ok) {
                it.stars++;
                it.value += 5;
                it.desc = "+" + it.value + " n\u0103ng l\u1ef1c";
            }
            s.sendBag();
            if (!ok) {
                s.message("N\u00e2ng c\u1ea5p th\u1ea5t b\u1ea1i");
                return;
            }
            m.out.writeByte(2);
            m.out.writeByte(w.upgradeSlot);
            m.out.writeShort(it.value);
            m.out.writeUTF(it.desc);
            s.send(m);
            return;
        }
        // the stone chosen in the -34 0 list: its index among the owned stones
        int index = sub;
        for (int i = 0; i < stones.length; i++) {
            if (count(h, 4, stones[i][0]) > 0 && index-- == 0) {
                w.stone = i;
            }
        }
        if (w.stone < 0) {
            s.message("B\u1ea1n kh\u00f4ng c\u00f3 \u0111\u00e1 n\u00e2ng c\u1ea5p");
            return;
        }
        m.out.writeByte(1);
        m.out.writeUTF(rate(it, w.stone) + "%");
        m.out.writeUTF((it.stars + 1) + " " + stoneNames[w.stone]);
        m.out.writeUTF(upgradeFee + " xu");
        m.out.writeUTF("0%");
        m.out.writeUTF("+" + (it.value + 5));
        s.send(m);
    }

    // -8 {0, slot} of a farm item (kind 4: 63, 64, 65, 130; chosen in the list st32): one goes on the own farm for farmItemDays
    // days, -6 {19, byte slot, byte days}; the farm message -2 ends with it (writeFarmItem)
    static void farmItem(GameServer.Session s, GameServer.Hero h, int slot, GameServer.Item it) throws IOException {
        work(h).farmItem = ItemRequests.copy(it, 1);
        if (--it.count == 0) {
            h.bag[slot] = null;
        }
        GameServer.Msg m = new GameServer.Msg(-6);
        m.out.writeByte(19);
        m.out.writeByte(slot);
        m.out.writeByte(farmItemDays);
        s.send(m);
    }

    // the farm's item as -2 ends: byte id (-1 none), UTF name, UTF text, short 0 (no image)
    static void writeFarmItem(DataOutputStream o, GameServer.Hero owner) throws IOException {
        GameServer.Item it = work(owner).farmItem;
        o.writeByte(it == null ? -1 : it.id);
        o.writeUTF(it == null ? "" : it.name);
        o.writeUTF(it == null ? "" : it.desc);
        o.writeShort(0);
    }

    // -8 {0, slot} of a ticket: the grid, -35 {0, byte type, UTF prizes, [short 0 (no image)] x 7} (the client adds the 8th cell);
    // -35 {1}: draw, the ticket is used, -35 {1, UTF result, byte winning cell}
    static void lottery(GameServer.Session s, GameServer.Hero h, int sub) throws IOException {
        GameServer.Msg m = new GameServer.Msg(-35);
        m.out.writeByte(sub);
        if (sub == 0) {
            m.out.writeByte(0);
            m.out.writeUTF("Gi\u1ea3i th\u01b0\u1edfng: " + prizes[1] + " - " + prizes[prizes.length - 1] + " xu");
            for (int i = 0; i < prizes.length - 1; i++) {
                m.out.writeShort(0);
            }
            s.send(m);
            return;
        }
        if (count(h, 4, ticket) == 0) {
            s.message("B\u1ea1n kh\u00f4ng c\u00f2n v\u00e9 s\u1ed1");
            return;
        }
        take(h, 4, ticket, 1);
        int cell = random.nextInt(prizes.length);
        h.dina += prizes[cell];
        ItemRequests.sendMoney(s, h);
        s.sendBag();
        m.out.writeUTF(prizes[cell] > 0 ? "B\u1ea1n tr\u00fang " + prizes[cell] + " xu" : "Ch\u00fac b\u1ea1n may m\u1eafn l\u1ea7n sau");
        m.out.writeByte(cell);
        s.send(m);
    }

    // The own stall. -22 {2}: -22 {2, byte turns, byte slots, boolean full, [byte slot, byte kind, int price, item]...};
    // {3, byte bag slot, byte count, int price}: list it, -22 {3, byte slot, int price, byte bag slot, byte count, int id};
    // {5, byte slot}: take it back, -22 {5, byte bag slot, byte count}; {4}: one slot more (100 xu), -22 {4, byte slots, boolean full};
    // {6}: three listings more (50 xu), -22 {6, byte turns, int Dina}
    static void stall(GameServer.Session s, GameServer.Hero h, byte sub, DataInputStream in) throws IOException {
        Work w = work(h);
        GameServer.Msg m = new GameServer.Msg(-22);
        m.out.writeByte(sub);
        switch (sub) {
            case 2:
                m.out.writeByte(w.turns);
                m.out.writeByte(w.stall.length);
                m.out.writeBoolean(w.stall.length >= stallSlots);
                for (int i = 0; i < w.stall.length; i++) {
                    if (w.stall[i] != null) {
                        m.out.writeByte(i);
                        m.out.writeByte(w.stall[i].kind);
                        m.out.writeInt(w.prices[i]);
                        writeListed(m.out, w.stall[i]);
                    }
                }
                break;
            case 3: {
                int bag = in.readByte(), n = in.readByte(), price = in.readInt();
                GameServer.Item it = bag >= 0 && bag < h.bag.length ? h.bag[bag] : null;
                int slot = 0;
                while (slot < w.stall.length && w.stall[slot] != null) {
                    slot++;
                }
                if (w.turns <= 0) {
                    s.message("B\u1ea1n \u0111\u00e3 h\u1ebft l\u01b0\u1ee3t b\u00e0y h\u00e0ng");
                    return;
                }
                if (slot == w.stall.length) {
                    s.message("Qu\u1ea7y h\u00e0ng \u0111\u00e3 \u0111\u1ea7y");
                    return;
                }
                if (it == null || it.kind == 0 || n < 1 || n > it.count || price < 1) {
                    s.message("Kh\u00f4ng b\u00e0y \u0111\u01b0\u1ee3c m\u00f3n n\u00e0y");
                    return;
                }
                w.stall[slot] = new GameServer.Item(it.kind, it.id, it.name, it.rank, n);
                w.prices[slot] = price;
                w.turns--;
                take(h, it.kind, it.id, n);
                m.out.writeByte(slot);
                m.out.writeInt(price);
                m.out.writeByte(bag);
                m.out.writeByte(n);
                m.out.writeInt(slot);
                s.send(m);
                stall(s, h, (byte) 6, null);
                return;
            }
            case 5: {
                int slot = in.readByte();
                GameServer.Item it = slot >= 0 && slot < w.stall.length ? w.stall[slot] : null;
                if (it == null) {
                    s.message("\u00d4 n\u00e0y tr\u1ed1ng");
                    return;
                }
                int bag = 0;
                while (bag < h.bag.length && h.bag[bag] != null) {
                    bag++;
                }
                if (bag == h.bag.length) {
                    s.message("T\u00fai \u0111\u1ed3 \u0111\u00e3 \u0111\u1ea7y");
                    return;
                }
                h.bag[bag] = it;
                w.stall[slot] = null;
                m.out.writeByte(bag);
                m.out.writeByte(it.count);
                break;
            }
            case 4: {
                if (w.stall.length >= stallSlots || h.dina < slotPrice) {
                    s.message(w.stall.length >= stallSlots ? "Qu\u1ea7y h\u00e0ng \u0111\u00e3 t\u1ed1i \u0111a" : "Kh\u00f4ng \u0111\u1ee7 " + slotPrice + " xu");
                    return;
                }
                h.dina -= slotPrice;
                w.stall = java.util.Arrays.copyOf(w.stall, w.stall.length + 1);
                w.prices = java.util.Arrays.copyOf(w.prices, w.stall.length);
                m.out.writeByte(w.stall.length);
                m.out.writeBoolean(w.stall.length >= stallSlots);
                break;
            }
            case 6:
                if (in != null) {
                    if (h.dina < renewPrice) {
                        s.message("Kh\u00f4ng \u0111\u1ee7 " + renewPrice + " xu");
                        return;
                    }
                    h.dina -= renewPrice;
                    w.turns += 3;
                }
                m.out.writeByte(w.turns);
                m.out.writeInt(h.dina);
                break;
            default:
                s.message("Kh\u00f4ng c\u00f3 y\u00eau c\u1ea7u n\u00e0y");
                return;
        }
        s.send(m);
    }

    // the bookshelf (npc 9): -26 {9}, the crops it tells of, -26 {9, byte n, n x (byte type, UTF title)}; -26 {9, byte type}: a message
    static void bookshelf(GameServer.Session s, DataInputStream in) throws IOException {
        if (in.available() > 0) {
            int type = in.readByte();
            if (type < 0 || type >= FarmRequests.crops.length) {
                s.message("Kh\u00f4ng c\u00f3 trang n\u00e0y");
                return;
            }
            s.message(FarmRequests.crops[type] + ": thu ho\u1ea1ch sau " + FarmRequests.stageSeconds[type] * FarmRequests.ripe(type) / 60
                    + " ph\u00fat, m\u1ed7i l\u1ea7n \u0111\u01b0\u1ee3c " + FarmRequests.cropExp[type] + " kinh nghi\u1ec7m");
            return;
        }
        GameServer.Msg m = new GameServer.Msg(-26);
        m.out.writeByte(9);
        m.out.writeByte(FarmRequests.crops.length);
        for (int i = 0; i < FarmRequests.crops.length; i++) {
            m.out.writeByte(i);
            m.out.writeUTF("C\u00e1ch tr\u1ed3ng " + FarmRequests.crops[i]);
        }
        s.send(m);
    }

    // an item as -22 {2} lists it: the bag's layout without the usable flag and the expiry of rank 8
    static void writeListed(DataOutputStream o, GameServer.Item it) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        it.write(new DataOutputStream(bytes));
        byte[] b = bytes.toByteArray();
        int tail = (it.kind == 2 || it.kind == 4 || it.kind == 6 ? 3 : 1) + (it.kind == 4 && it.rank == 8 ? 2 : 0);
        o.write(b, 0, b.length - tail);
        if (it.kind == 2 || it.kind == 4 || it.kind == 6) {
            o.writeShort(0);
        }
    }

    static int rate(GameServer.Item it, int stone) {
        return Math.max(10, stones[stone][1] - it.stars * 20);
    }

    static Recipe recipe(int id) {
        for (Recipe r : recipes) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    static String name(Stack input) {
        for (Recipe r : recipes) {
            if (r.output.kind == input.kind && r.output.id == input.id) {
                return r.output.name;
            }
        }
        String[] names = {"L\u00faa", "B\u1eafp", "C\u00e0 chua"};
        if (input.kind == 3 && input.id >= 1 && input.id <= names.length) {
            return names[input.id - 1];
        }
        return input.kind == 4 && input.id == 111 ? "Tr\u1ee9ng g\u00e0" : "v\u1eadt ph\u1ea9m " + input.id;
    }

    static boolean enough(GameServer.Hero h, Recipe r, int n) {
        for (Stack input : r.inputs) {
            if (count(h, input.kind, input.id) < input.count * n) {
                return false;
            }
        }
        return true;
    }

    static int count(GameServer.Hero h, int kind, int id) {
        int n = 0;
        for (GameServer.Item it : h.bag) {
            if (it != null && it.kind == kind && it.id == id) {
                n += it.count;
            }
        }
        return n;
    }

    static void take(GameServer.Hero h, int kind, int id, int n) {
        for (int i = 0; i < h.bag.length && n > 0; i++) {
            GameServer.Item it = h.bag[i];
            if (it != null && it.kind == kind && it.id == id) {
                int used = Math.min(n, it.count);
                it.count -= used;
                n -= used;
                if (it.count == 0) {
                    h.bag[i] = null;
                }
            }
        }
    }

    static boolean room(GameServer.Hero h, GameServer.Item item) {
        for (GameServer.Item it : h.bag) {
            if (it == null || it.kind == item.kind && it.id == item.id) {
                return true;
            }
        }
        return false;
    }

    static void give(GameServer.Hero h, GameServer.Item item, int n) {
        for (GameServer.Item it : h.bag) {
            if (it != null && it.kind == item.kind && it.id == item.id) {
                it.count += n;
                return;
            }
        }
        for (int i = 0; i < h.bag.length; i++) {
            if (h.bag[i] == null) {
                h.bag[i] = new GameServer.Item(item.kind, item.id, item.name, item.rank, n);
                return;
            }
        }
    }
}
