package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.GameMidlet;

// The connection to the game server. Each message on the wire: byte type, int length, payload.
// Requests below are listed as "type {payload}".
public final class NetworkClient implements Runnable {
    public static String host = "127.0.0.1";
    public static int port = 8688;
    private static NetworkClient instance;
    public NetMessage outgoing;
    /**
     * Filled by the reader thread and emptied by the game thread; both touch it under its own
     * lock.
     */
    private final Vector received = new Vector();
    private StreamConnection connection;
    private DataInputStream in;
    private DataOutputStream out;

    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    public final boolean isConnected() {
        // Connected means the input stream is set; close clears it.
        return in != null;
    }

    /**
     * Synchronized so two callers cannot open two sockets. It returns true at once while a
     * connection exists.
     */
    public final synchronized boolean connect() {
        if (in != null) {
            return true;
        }
        try {
            if (GameMidlet.instance != null) {
                // Server-Host and Server-Port from the application properties override the
                // defaults when not blank. A port that does not parse lands in the catch as a
                // failed connect.
                String value = GameMidlet.instance.getAppProperty("Server-Host");
                if (value != null && value.trim().length() > 0) {
                    host = value.trim();
                }
                value = GameMidlet.instance.getAppProperty("Server-Port");
                if (value != null && value.trim().length() > 0) {
                    port = Integer.parseInt(value.trim());
                }
            }
            connection = (StreamConnection) Connector.open("socket://" + host + ":" + port);
            out = connection.openDataOutputStream();
            in = connection.openDataInputStream();
        } catch (Exception e) {
            // Whatever part was opened is closed, the failure is reported, and the caller gets
            // false.
            close();
            PacketHandler.getInstance().showConnectFailed();
            return false;
        }
        // One reader thread per successful connect, started only after both streams exist.
        new Thread(this).start();
        return true;
    }

    // Reads messages until the connection ends and queues them for dispatch(); PacketHandler hands the positive ones (other than 21) to its fallback.
    public final void run() {
        // This thread keeps the stream it started with. Once close or a reconnect replaces in, its
        // messages and its ending are ignored, and it never closes a newer connection.
        DataInputStream input = in;
        try {
            while (true) {
                byte type = input.readByte();
                // The length is a 4-byte big-endian int; a negative one throws and ends the loop
                // like a lost connection.
                byte[] payload = new byte[input.readInt()];
                // Blocks until the whole payload has arrived, so a message is never queued half
                // read.
                input.readFully(payload);
                synchronized (received) {
                    if (input == in) {
                        received.addElement(new NetMessage(type, payload));
                    }
                }
            }
        } catch (Exception e) {
            // A close() call has already cleared in, so a deliberate close queues no null and
            // shows no lost connection.
            if (input == in) {
                close();
                synchronized (received) {
                    received.addElement(null);
                }
            }
        }
    }

    // Called by the canvas at the start of each frame: hands the messages read since to PacketHandler; null is a lost connection.
    public final void dispatch() {
        // Messages are taken in arrival order. Each one is removed under the lock, but handled
        // outside it, so the reader is not held up while handlers run.
        while (received.size() > 0) {
            NetMessage msg;
            synchronized (received) {
                msg = (NetMessage) received.elementAt(0);
                received.removeElementAt(0);
            }
            if (msg == null) {
                PacketHandler.getInstance().showLostConnection();
            } else {
                PacketHandler.getInstance().onMessage(msg);
            }
        }
    }

    /**
     * Synchronized so two messages' bytes never interleave on the stream. With no connection, the
     * message is dropped.
     */
    public final synchronized void send() {
        if (out == null || outgoing == null) {
            return;
        }
        try {
            byte[] payload = outgoing.getBytes();
            // Header: 1 byte type and a 4-byte length. A 3-byte payload goes out as 8 bytes.
            out.writeByte(outgoing.type);
            out.writeInt(payload.length);
            out.write(payload);
            out.flush();
        } catch (IOException e) {
        }
    }

    public final void close() {
        close(false);
    }

    // Ends the connection without reporting it as lost; restart also drops this client for a fresh one.
    public final synchronized void close(boolean restart) {
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            if (connection != null) {
                connection.close();
            }
        } catch (IOException e) {
        }
        in = null;
        // The references are cleared whatever closing did, so isConnected turns false and the old
        // reader stops reporting.
        out = null;
        connection = null;
        // Messages still queued are dropped, and the next getInstance builds a new client.
        if (restart) {
            synchronized (received) {
                received.removeAllElements();
            }
            instance = null;
        }
    }

    private DataOutputStream begin(int type) {
        // Each begin replaces outgoing, and send writes whatever outgoing holds, so a message must
        // be sent before the next begin.
        outgoing = new NetMessage(type);
        return outgoing.output();
    }

    private static String text(String s) {
        // writeUTF cannot take null, so a null string goes out as an empty one.
        return s == null ? "" : s;
    }

    // -1 {UTF user, UTF pass}: log in; answered by -1, -11, -2 (or -3 message)
    public final void login(String user, String pass) {
        try {
            DataOutputStream data = begin(-1);
            // writeUTF writes a 2-byte length and then modified UTF-8, so one string holds at most
            // 65535 bytes.
            data.writeUTF(text(user));
            data.writeUTF(text(pass));
            send();
        } catch (IOException e) {
        }
    }

    // -3 {byte request, UTF user, UTF pass, UTF extra, int providerId, UTF device}: request 0 register (user, pass, refCode),
    // 1 change password (user, old, new), 2 forgot password (user); null strings go as ""; answered by -3
    public final void login(int request, String user, String pass, String extra, int providerId, String device) {
        try {
            DataOutputStream data = begin(-3);
            data.writeByte(request);
            data.writeUTF(text(user));
            data.writeUTF(text(pass));
            data.writeUTF(text(extra));
            data.writeInt(providerId);
            data.writeUTF(text(device));
            send();
        } catch (IOException e) {
        }
    }

    // -5 {byte gender, byte day, byte season}: create the character; answered by -1, -11, -2
    public final void createCharacter(int gender, int day, int season) {
        try {
            DataOutputStream data = begin(-5);
            data.writeByte(gender);
            data.writeByte(day);
            data.writeByte(season);
            send();
        } catch (IOException e) {
        }
    }

    // 21 {byte type, int serverId, UTF user, UTF pass}: enter the game centre (2 cards, 3 shooting); answered by 21
    public final void sendLogin(int serverId, int type, String user, String pass) {
        try {
            DataOutputStream data = begin(21);
            data.writeByte(type);
            data.writeInt(serverId);
            data.writeUTF(text(user));
            data.writeUTF(text(pass));
            send();
        } catch (IOException e) {
        }
    }

    // cmd {byte sub}
    public final void sendCommand(int cmd, int sub) {
        try {
            // writeByte keeps only the low 8 bits, so sub must fit in a byte.
            begin(cmd).writeByte(sub);
            send();
        } catch (IOException e) {
        }
    }

    // cmd {byte sub, byte index}: -7 7 an event gift, -18 2/3 discard / renew a stored item, -22 5 back from the stall, -26 1/2 into and out of
    // the processing slots, -34 1/2 the upgrade, -36 3 the bait
    public final void sendCommand(int cmd, int sub, int index) {
        try {
            DataOutputStream data = begin(cmd);
            data.writeByte(sub);
            data.writeByte(index);
            send();
        } catch (IOException e) {
        }
    }

    // cmd {byte sub, short id}: -25 1/3 what a recipe needs, -26 7 what a processing entry needs
    public final void requestById(int cmd, int sub, int id) {
        try {
            DataOutputStream data = begin(cmd);
            data.writeByte(sub);
            data.writeShort(id);
            send();
        } catch (IOException e) {
        }
    }

    // cmd {byte sub, int id}: -2 0 visit a farm, -7 8 a profile, -15 an entry, -16 a message, -23 a quest, -40 a FAM,
    // -42 5 discard from the FAM storage
    public final void sendWithId(int cmd, int sub, int id) {
        try {
            DataOutputStream data = begin(cmd);
            data.writeByte(sub);
            data.writeInt(id);
            send();
        } catch (IOException e) {
        }
    }

    // -28 {byte action, byte id, byte type}: the animal menu's action (its icon) on that animal, answered by the -28 records
    public final void sendAnimalAction(int action, Actor actor) {
        try {
            DataOutputStream data = begin(-28);
            data.writeByte(action);
            // Only the low 8 bits of the actor's id and type are sent.
            data.writeByte(actor.id);
            data.writeByte(actor.type);
            send();
        } catch (IOException e) {
        }
    }

    // cmd {byte sub}: -20 ranking tab (answered by -20), -23 0 the quest list (answered by -23 case 0)
    public final void sendEvent(int cmd, int sub) {
        sendCommand(cmd, sub);
    }

    // cmd {byte sub}: -11 25 map request, -36 10 boss timer over
    public final void send(int cmd, int sub) {
        sendCommand(cmd, sub);
    }

    // cmd {byte sub}: -11 0 out of energy
    public final void showNotice(int cmd, int sub) {
        sendCommand(cmd, sub);
    }

    // -11 {byte sub}: 1 leave the sub-map
    public final void send(int sub) {
        sendCommand(-11, sub);
    }

    // -17 {byte tab}: a tab of the FAM's lists (st7), answered by -17 with its lines
    public final void requestTab(int tab) {
        sendCommand(-17, tab);
    }

    // -2 {byte level}: go home to the own farm; answered by -11, -2
    public final void requestFarm(int level) {
        sendCommand(-2, level);
    }

    // -26 {byte sub, byte bag slot...}: the bag items ticked (slot 1) for 12 cooking, 13 pressing
    public final void sendTicked(int sub) {
        try {
            DataOutputStream data = begin(-26);
            data.writeByte(sub);
            // The loop counter is the bag position sent for each ticked slot, so the bag must not
            // exceed 127 slots.
            for (byte i = 0; i < GameScreen.items.length; i++) {
                if (GameScreen.items[i].slot == 1) {
                    data.writeByte(i);
                }
            }
            send();
        } catch (IOException e) {
        }
    }

    // -2 {byte 0, int id}: visit that player's farm; answered by -11, -2
    public final void visitFarm(int id) {
        sendWithId(-2, 0, id);
    }

    // -7 {byte 2, short x, short y, byte direction}: own position; relayed as -7 {2, int id, short x, short y}
    public final void sendSync() {
        try {
            DataOutputStream data = begin(-7);
            data.writeByte(2);
            // writeShort keeps the low 16 bits, so positions must stay within a short.
            data.writeShort(Player.current().x);
            data.writeShort(Player.current().y);
            data.writeByte(Player.current().direction);
            send();
        } catch (IOException e) {
        }
    }

    // -7 {byte 4, int playerId, byte slot}: give bag item slot to a player; answered by -7 case 4
    public final void sendGift(int playerId, int slot) {
        try {
            DataOutputStream data = begin(-7);
            data.writeByte(4);
            data.writeInt(playerId);
            data.writeByte(slot);
            send();
        } catch (IOException e) {
        }
    }

    // -30 {byte action, int target}: at the fishing spot, 1 cast, 2 reel in, 4 leave (answered by -30)
    public final void sendFishingAction(int action, int target) {
        try {
            DataOutputStream data = begin(-30);
            data.writeByte(action);
            data.writeInt(target);
            send();
        } catch (IOException e) {
        }
    }

    // -46 {}: the top-up list; answered by -46
    public final void requestTopUp() {
        // A message with no payload goes out with length 0.
        begin(-46);
        send();
    }

    // -6 {byte 13, byte step}: tutorial step reached
    public final void sendStep(int step) {
        try {
            DataOutputStream data = begin(-6);
            data.writeByte(13);
            data.writeByte(step);
            send();
        } catch (IOException e) {
        }
    }

    // -6 {byte 6, short cropId, byte plot}: crop type info; answered by -6 case 6
    public final void requestCropInfo(int cropId, int plot) {
        try {
            DataOutputStream data = begin(-6);
            data.writeByte(6);
            data.writeShort(cropId);
            data.writeByte(plot);
            send();
        } catch (IOException e) {
        }
    }

    // -6 {byte 6, short cropId, byte plot}
    public final void requestCell(int cropId, int plot) {
        requestCropInfo(cropId, plot);
    }

    // -4 {byte action, byte plot, byte slot}: plot action 0 plow/clear, 1 water, 2 plant (bag slot), 3 fertilise (bag slot; -1 ripen
    // for Dina), 4 harvest, 5 remove the crop, 6 remove the tree; answered by -4 (harvest: -8 4)
    public final void sendPlotAction(int plot, int action, int slot) {
        try {
            DataOutputStream data = begin(-4);
            data.writeByte(action);
            data.writeByte(plot);
            data.writeByte(slot);
            send();
        } catch (IOException e) {
        }
    }

    // -43 {int id}: hammer or axe on an obstacle
    public final void sendClearObstacle(int id) {
        try {
            begin(-43).writeInt(id);
            send();
        } catch (IOException e) {
        }
    }

    // -32 {byte sub, short taskId}: a task of the board (st30, GameScreen.decorations), 1 deliver it, 3 give it up
    public final void sendTaskAction(int sub, int taskId) {
        requestById(-32, sub, taskId);
    }

    // -8 {byte sub, byte slot}: bag slot 0 use/equip, 1 discard, 2 unequip equipped slot, 6 renew (bag slot or 100 + equipped slot);
    // -8 {4}: one more bag slot (answered by -8 case 3); answered by -10
    public final void sendOption(int sub, int slot) {
        // Renewing equipped slot 2 sends slot 102.
        sendCommand(-8, sub, slot);
    }

    // -8 {byte 0, byte slot}
    public final void useBagItem(int slot) {
        sendOption(0, slot);
    }

    // -8 {byte 1, byte slot}
    public final void discardBagItem(int slot) {
        sendOption(1, slot);
    }

    // -8 {byte 3, byte slot, byte count}: sell count of a bag slot
    public final void sellItem(int slot, int count) {
        try {
            DataOutputStream data = begin(-8);
            data.writeByte(3);
            data.writeByte(slot);
            data.writeByte(count);
            send();
        } catch (IOException e) {
        }
    }

    // -8 {byte 3, byte slot, byte count}
    public final void sellBagItem(int slot, int count) {
        sellItem(slot, count);
    }

    // -9 {byte sub, byte index, byte count}: 0 storage to bag, 1 bag to storage (answered by -10 case 3), 2 sell a bag item
    // to the open list (-9 case 2), 3 take from the family storage
    public final void transferItem(int sub, int index, int count) {
        try {
            DataOutputStream data = begin(-9);
            data.writeByte(sub);
            data.writeByte(index);
            data.writeByte(count);
            send();
        } catch (IOException e) {
        }
    }

    // -9 {byte sub, byte index, byte count}
    public final void tradeItem(int sub, int index, int count) {
        transferItem(sub, index, count);
    }

    // -9 {byte sub, byte index, byte count}
    public final void sendItemAction(int sub, int index, int count) {
        transferItem(sub, index, count);
    }

    // -9 {byte 6, byte list}: a list of the vending machine (0 seeds, 1 goods); answered by -9 case 0 ({0} alone: the open one again)
    public final void requestShop(int list) {
        try {
            DataOutputStream data = begin(-9);
            data.writeByte(6);
            data.writeByte(list);
            send();
        } catch (IOException e) {
        }
    }

    // -9 {byte 4, short itemId, byte category, byte count}: buy count of an item of the open list by id (-9 case 1)
    public final void buyListItem(int itemId, int category, int count) {
        try {
            DataOutputStream data = begin(-9);
            data.writeByte(4);
            data.writeShort(itemId);
            data.writeByte(category);
            data.writeByte(count);
            send();
        } catch (IOException e) {
        }
    }

    // -9 {byte 4, short itemId, byte category, byte count}
    public final void buyItem(int itemId, int category, int count) {
        buyListItem(itemId, category, count);
    }

    // -23 {byte sub, int id}: 1 hand in a done quest, 2 report an open quest done; answered by -23 case 1 / 2 ({0} alone asks for the list)
    public final void sendRequest(int sub, int id) {
        sendWithId(-23, sub, id);
    }

    // -15 {byte sub, int id}: 0 / 1 refuse / accept player id's FAM join request, 2 ask player id to be a friend, 3 remove friend id
    public final void replyToEntry(int sub, int id) {
        sendWithId(-15, sub, id);
    }

    // -39 {byte flag, boolean yes}: answer a -39 question
    public final void sendAnswer(int flag, boolean yes) {
        try {
            DataOutputStream data = begin(-39);
            data.writeByte(flag);
            data.writeBoolean(yes);
            send();
        } catch (IOException e) {
        }
    }

    // -40 {byte sub, int id}: 2 a FAM of the list (one's own: its members, -40 case 2; another: ask to join it), 3 expel member id (-40 case 3)
    public final void sendFamilyRequest(int sub, int id) {
        sendWithId(-40, sub, id);
    }

    // -40 {byte 2, int id}
    public final void requestFamily(int id) {
        sendFamilyRequest(2, id);
    }

    // -40 {byte 1, int id, byte chat, byte rank}: a FAM member's chat right and rank; answered by -40 case 4
    public final void setMemberRights(int id, int chat, int rank) {
        try {
            DataOutputStream data = begin(-40);
            data.writeByte(1);
            data.writeInt(id);
            data.writeByte(chat);
            data.writeByte(rank);
            send();
        } catch (IOException e) {
        }
    }

    // -36 {byte 2, byte index}: take caught animal index along (-1 the one held: put it back); answered by -36 9 (or 5)
    public final void takeCaughtAnimal(int index) {
        // -1 is written as the byte 0xFF.
        sendCommand(-36, 2, index);
    }

    // -41 {byte area}: change area
    public final void enterArea(int area) {
        sendCommand(-41, area);
    }

    // -19 {byte day}: calendar day
    public final void requestCalendar(int day) {
        sendCommand(-19, day);
    }

    // -13 {byte channel, int id, UTF text}: chat, channel 0 area, 1 world (a fee), 2 FAM, 3 private to player id; answered by -13
    public final void sendChat(int channel, int id, String text) {
        try {
            DataOutputStream data = begin(-13);
            data.writeByte(channel);
            data.writeInt(id);
            data.writeUTF(text(text));
            send();
        } catch (IOException e) {
        }
    }

    // 15 {byte power, short angle}: shoot
    public final void sendShoot(int power, int angle) {
        try {
            DataOutputStream data = begin(15);
            data.writeByte(power);
            data.writeShort(angle);
            send();
        } catch (IOException e) {
        }
    }

    // 23 {short x}: own x in the shooting game
    public final void sendMove() {
        // The x sent is also kept in GameScreen.lastPlayerX.
        GameScreen.lastPlayerX = AimScreen.getInstance().posX[AimScreen.localSeat];
        try {
            begin(23).writeShort(GameScreen.lastPlayerX);
            send();
        } catch (IOException e) {
        }
    }

    // 19 {}: the shot has landed, end of turn
    public final void endTurn() {
        begin(19);
        send();
    }

    // 18 {}: instant win in cards
    public final void sendInstantWin() {
        begin(18);
        send();
    }

    // 20 {}: turn time over in cards
    public final void sendTimeout() {
        begin(20);
        send();
    }

    // 5 {byte index}: sit at a table of the game centre's list
    public final void joinTable(int index) {
        try {
            begin(5).writeByte(index);
        } catch (IOException e) {
        }
        send();
    }

    // 6 {}: leave the table
    public final void leaveTable() {
        begin(6);
        send();
    }

    // 11 {UTF text}: chat at the table
    public final void sendTableChat(String text) {
        try {
            begin(11).writeUTF(text);
        } catch (IOException e) {
        }
        send();
    }

    // 25 {byte card...}: play these cards
    public final void playCards(byte[] cards) {
        try {
            begin(25).write(cards);
        } catch (IOException e) {
        }
        send();
    }

    // 26 {}: pass the turn
    public final void sendPass() {
        begin(26);
        send();
    }
}
