/*
 * Reads game-room messages from the server and routes each one by its type to the room screen in
 * use, which is held in the static currentRoom. ServerManager.mode picks the room: mode 2 uses the
 * AimScreen singleton and any other mode uses the BettingScreen one. That choice is made on the
 * first message and made again on each room update. Several cases read fields until the input
 * reports no bytes left, so such a field must come last in its message. An exception while reading
 * is caught and only the message type is printed, so a bad message is dropped part way through.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.GameMidlet;

public class GameCenterPacketHandler implements PacketListener {

    /**
     * Room screen that receives player, chat and status events; onMessage sets it on first use and
     * handleRoomUpdate replaces it.
     */
    static ChatState currentRoom;

    public GameCenterPacketHandler() {
    }

    public final void showConnectFailed() {
    }

    public void onMessage(NetMessage msg) {
        try {
            // Picks a room for the current mode, so player or chat messages that arrive before any
            // type 5 update still have a target.
            if (currentRoom == null) {
                currentRoom = ServerManager.mode == 2 ? AimScreen.getInstance() : BettingScreen.getInstance();
            }
            switch (msg.type) {
                case 3:
                    // Type 3 is a list of UTF strings filling the rest of the message; the list is
                    // stored before loading is hidden and the table list is shown.
                    Vector entries = new Vector();
                    while (msg.input().available() > 0) {
                        entries.addElement(msg.input().readUTF());
                    }
                    ServerManager.getInstance().setTableList(entries);
                    GameCanvas.hideLoading();
                    ServerManager.getInstance().showTableList();
                    break;
                case 5:
                    handleRoomUpdate(msg);
                    break;
                case 6:
                    // Type 6 carries one int, the id of the player leaving.
                    int leavingId = msg.input().readInt();
                    currentRoom.removePlayer(leavingId);
                    break;
                case 8:
                    // Type 8 carries one byte, which is handed to onStatus as is.
                    byte seconds = msg.input().readByte();
                    currentRoom.onStatus(seconds);
                    break;
                case 11:
                    // Type 11 carries the sender id, then the UTF chat text.
                    int id = msg.input().readInt();
                    String message = msg.input().readUTF();
                    currentRoom.onChat(id, message);
                    break;
                case 13:
                    // Type 13 adds one player in the slot sent first; after that byte the fields
                    // follow the same order as a seat record in handleRoomUpdate.
                    PlayerInfo info = new PlayerInfo();
                    byte slot = msg.input().readByte();
                    int playerId = msg.input().readInt();
                    info.id = playerId;
                    String name = msg.input().readUTF();
                    info.name = name;
                    info.setDisplayName(name);
                    String guild = msg.input().readUTF();
                    info.clanName = guild;
                    // A non-empty clan name is followed by two bytes that are read only to keep
                    // the stream aligned.
                    if (info.clanName.compareTo("") != 0) {
                        msg.input().readByte();
                        msg.input().readByte();
                    }
                    int jewel = msg.input().readInt();
                    info.money[0] = jewel;
                    int coin = msg.input().readInt();
                    info.setCoins(coin);
                    info.level = msg.input().readByte();
                    info.avatarId = msg.input().readByte();
                    info.status = msg.input().readByte();
                    // An optional trailing pair of shorts is a position, and it is always stored
                    // at rivalSeat rather than at slot.
                    if (msg.input().available() > 0) {
                        AimScreen.getInstance().posX[AimScreen.rivalSeat] = msg.input().readShort();
                        AimScreen.getInstance().posY[AimScreen.rivalSeat] = msg.input().readShort();
                    }
                    currentRoom.addPlayer(info, slot);
                    break;
                case 22:
                    // Type 22 carries a player id, an int amount and a UTF text, passed together
                    // to onPlayerEvent.
                    int updatedId = msg.input().readInt();
                    int money = msg.input().readInt();
                    String text = msg.input().readUTF();
                    currentRoom.onPlayerEvent(updatedId, money, text);
                    break;
                // 24 start round (mode 1): int firstPlayerId, byte turnTime, 13 x byte card (value = rank * 4 + suit, see Card)
                case 24:
                    int firstPlayer = msg.input().readInt();
                    byte turnTime = msg.input().readByte();
                    Vector hand = new Vector();
                    while (msg.input().available() > 0) {
                        hand.addElement(new Card(msg.input().readByte()));
                    }
                    // Cases 24 to 27 call the BettingScreen singleton directly rather than going
                    // through currentRoom.
                    BettingScreen.getInstance().startRound(firstPlayer, turnTime, hand);
                    break;
                // 25 play (mode 1): int playerId, int nextPlayerId, byte cardsLeft (in that player's hand), byte card to the end
                case 25:
                    int player = msg.input().readInt();
                    int nextPlayer = msg.input().readInt();
                    byte cardsLeft = msg.input().readByte();
                    // The array is sized from available() before reading, so it takes every byte
                    // left in the message.
                    byte[] played = new byte[msg.input().available()];
                    msg.input().readFully(played);
                    BettingScreen.getInstance().onCardsPlayed(player, played, nextPlayer, cardsLeft);
                    break;
                // 26 pass (mode 1): int playerId, int nextPlayerId, boolean newRound (clears the table)
                case 26:
                    int passer = msg.input().readInt();
                    int next = msg.input().readInt();
                    BettingScreen.getInstance().onPass(passer, next, msg.input().readBoolean());
                    break;
                // 27 end of game (mode 1): int playerId, UTF result text, byte card to the end (that player's cards left); one per player
                case 27:
                    int shownPlayer = msg.input().readInt();
                    String result = msg.input().readUTF();
                    byte[] left = new byte[msg.input().available()];
                    msg.input().readFully(left);
                    BettingScreen.getInstance().onGameResult(shownPlayer, left, result);
                    break;
            }
        } catch (Exception e) {
            // Only the type is logged; anything applied before the failure stays applied.
            System.out.println(new StringBuffer("GameCenterMsgHandler_read=").append(msg.type).toString());
        }
    }

    /**
     * Rebuilds the room from a type 5 message. Both room singletons are released first, so the
     * getInstance calls below create fresh screens, and then the mode picks the new currentRoom.
     * The layout is a level index byte (mode 2 only), then the bet int, then seat records until
     * the input is empty.
     */
    private static void handleRoomUpdate(NetMessage msg) throws IOException {
        ServerManager.getInstance().reset();
        BettingScreen.release();
        AimScreen.releaseInstance();
        byte i;
        switch (ServerManager.mode) {
            case 1:
                currentRoom = BettingScreen.getInstance();
                BettingScreen.getInstance().autoPlay = true;
                break;

            case 2:
                currentRoom = AimScreen.getInstance();
                // Mode 2 messages carry the level index ahead of the bet, and it is set before the
                // level is loaded.
                LevelManager.levelIndex = msg.input().readByte();
                LevelManager.load("bantrung");
                break;
        }
        int bet = msg.input().readInt();
        Vector players = new Vector();
        // i counts every seat, including empty ones, so it is the seat index used for the
        // AimScreen arrays.
        for (i = 0; msg.input().available() > 0; i++) {
            PlayerInfo player = new PlayerInfo();
            player.id = msg.input().readInt();
            // Id -1 marks an empty seat; no further fields follow for it, and its strings are set
            // to empty.
            if (player.id == -1) {
                player.displayName = "";
                player.name = "";
                player.clanName = "";
            } else {
                player.name = msg.input().readUTF();
                player.setDisplayName(player.name);
                player.clanName = msg.input().readUTF();
                if (player.clanName.compareTo("") != 0) {
                    msg.input().readByte();
                    msg.input().readByte();
                }
                player.money[0] = msg.input().readInt();
                player.setCoins(msg.input().readInt());
                player.level = msg.input().readByte();
                player.avatarId = msg.input().readByte();
                player.status = msg.input().readByte();
                if (ServerManager.mode == 2) {
                    // The local player's seat becomes both localSeat and currentPlayer, and the
                    // rival is the other of seats 0 and 1. For example, localSeat 0 gives
                    // rivalSeat 1, and any other seat gives 0.
                    if (GameMidlet.player.id == player.id) {
                        AimScreen.localSeat = i;
                        AimScreen.currentPlayer = i;
                        AimScreen.rivalSeat = (byte) (AimScreen.localSeat != 0 ? 0 : 1);
                    }
                    // In mode 2 each occupied seat ends with its x and y as shorts; the aim point
                    // is then recomputed from that seat's current angle.
                    AimScreen.getInstance().posX[i] = msg.input().readShort();
                    AimScreen.getInstance().posY[i] = msg.input().readShort();
                    AimScreen.updateAimPoint(i, AimScreen.getInstance().angles[i]);
                }
            }
            players.addElement(player);
        }
        // The last position and the camera target follow the local seat found in the loop.
        if (ServerManager.mode == 2) {
            GameScreen.lastPlayerX = AimScreen.getInstance().posX[AimScreen.localSeat];
            GameScreen.lastPlayerY = AimScreen.getInstance().posY[AimScreen.localSeat];
            GameScreen.setCameraTarget(AimScreen.getInstance().posX[AimScreen.localSeat], AimScreen.getInstance().posY[AimScreen.localSeat]);
        }
        // setRoom runs last, after every seat has been parsed.
        GameCanvas.hideLoading();
        currentRoom.setRoom(players, bet);
    }

    public final void showLostConnection() {
    }
}
