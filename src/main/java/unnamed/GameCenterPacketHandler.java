package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.GameMidlet;

public class GameCenterPacketHandler implements PacketListener {

    static ChatState chatState;

    public GameCenterPacketHandler() {
    }

    public final void showConnectFailed() {
    }

    public void onMessage(NetMessage msg) {
        NetMessage msg2;
        try {
            if (chatState == null) {
                chatState = ServerManager.mode == 2 ? AimScreen.getInstance() : BettingScreen.getInstance();
            }
            switch (msg.type) {
                case 3:
                    msg2 = msg;
                    Vector entries = new Vector();
                    while (msg2.input().available() > 0) {
                        entries.addElement(msg2.input().readUTF());
                    }
                    ServerManager.getInstance().setServerList(entries);
                    GameCanvas.hideLoading();
                    ServerManager.getInstance().showServerList();
                    break;
                case 5:
                    handleRoomUpdate(msg);
                    break;
                case 6:
                    int value = msg.input().readInt();
                    chatState.removePlayer(value);
                    break;
                case 8:
                    byte type = msg.input().readByte();
                    chatState.onStatus(type);
                    break;
                case 11:
                    msg2 = msg;
                    int id = msg.input().readInt();
                    String message = msg2.input().readUTF();
                    chatState.onChat(id, message);
                    break;
                case 13:
                    msg2 = msg;
                    PlayerInfo info = new PlayerInfo();
                    byte slot = msg2.input().readByte();
                    int playerId = msg2.input().readInt();
                    info.id = playerId;
                    String name = msg2.input().readUTF();
                    info.name = name;
                    info.setDisplayName(name);
                    String guild = msg2.input().readUTF();
                    info.clanName = guild;
                    if (info.clanName.compareTo("") != 0) {
                        msg2.input().readByte();
                        msg2.input().readByte();
                    }
                    int jewel = msg2.input().readInt();
                    info.money[0] = jewel;
                    int coin = msg2.input().readInt();
                    info.setCoins(coin);
                    info.level = msg2.input().readByte();
                    info.avatarId = msg2.input().readByte();
                    info.status = msg2.input().readByte();
                    if (msg2.input().available() > 0) {
                        AimScreen.getInstance().posX[AimScreen.playerTwo] = msg2.input().readShort();
                        AimScreen.getInstance().posY[AimScreen.playerTwo] = msg2.input().readShort();
                    }
                    chatState.addPlayer(info, slot);
                    break;
                case 22:
                    int playerId1 = msg.input().readInt();
                    int playerId2 = msg.input().readInt();
                    String playerName = msg.input().readUTF();
                    chatState.onPlayerEvent(playerId1, playerId2, playerName);
                    break;
                // 24 start round (mode 1): int firstPlayerId, byte turnTime, 13 x byte card (value = rank * 4 + suit, see Card)
                case 24:
                    int firstPlayer = msg.input().readInt();
                    byte turnTime = msg.input().readByte();
                    Vector hand = new Vector();
                    while (msg.input().available() > 0) {
                        hand.addElement(new Card(msg.input().readByte()));
                    }
                    BettingScreen.getInstance().startRound(firstPlayer, turnTime, hand);
                    break;
                // 25 play (mode 1): int playerId, int nextPlayerId, byte cardsLeft (in that player's hand), byte card to the end
                case 25:
                    int player = msg.input().readInt();
                    int nextPlayer = msg.input().readInt();
                    byte cardsLeft = msg.input().readByte();
                    byte[] played = new byte[msg.input().available()];
                    msg.input().readFully(played);
                    BettingScreen.getInstance().dealCards(player, played, nextPlayer, cardsLeft);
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
                    BettingScreen.getInstance().receiveCards(shownPlayer, left, result);
                    break;
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer("GameCenterMsgHandler_read=").append(msg.type).toString());
        }
    }

    private static void handleRoomUpdate(NetMessage msg) throws IOException {
        ServerManager.getInstance().reset();
        BettingScreen.release();
        AimScreen.releaseInstance();
        byte i;
        switch (ServerManager.mode) {
            case 1: // '\001'
                chatState = BettingScreen.getInstance();
                BettingScreen.getInstance().autoPlay = true;
                break;

            case 2: // '\002'
                chatState = AimScreen.getInstance();
                LevelManager.levelIndex = msg.input().readByte();
                LevelManager.load("bantrung");
                break;
        }
        int outState = msg.input().readInt();
        Vector info = new Vector();
        for (i = 0; msg.input().available() > 0; i++) {
            PlayerInfo state = new PlayerInfo();
            state.id = msg.input().readInt();
            if (state.id == -1) {
                state.displayName = "";
                state.name = "";
                state.clanName = "";
            } else {
                state.name = msg.input().readUTF();
                state.setDisplayName(state.name);
                state.clanName = msg.input().readUTF();
                if (state.clanName.compareTo("") != 0) {
                    msg.input().readByte();
                    msg.input().readByte();
                }
                state.money[0] = msg.input().readInt();
                state.setCoins(msg.input().readInt());
                state.level = msg.input().readByte();
                state.avatarId = msg.input().readByte();
                state.status = msg.input().readByte();
                if (ServerManager.mode == 2) {
                    if (GameMidlet.player.id == state.id) {
                        AimScreen.playerOne = i;
                        AimScreen.currentPlayer = i;
                        AimScreen.playerTwo = (byte) (AimScreen.playerOne != 0 ? 0 : 1);
                    }
                    AimScreen.getInstance().posX[i] = msg.input().readShort();
                    AimScreen.getInstance().posY[i] = msg.input().readShort();
                    AimScreen.updateAimPoint(i, AimScreen.getInstance().angles[i]);
                }
            }
            info.addElement(state);
        }
        if (ServerManager.mode == 2) {
            GameScreen.coins = AimScreen.getInstance().posX[AimScreen.playerOne];
            GameScreen.cursorY = AimScreen.getInstance().posY[AimScreen.playerOne];
            GameScreen.setCameraTarget(AimScreen.getInstance().posX[AimScreen.playerOne], AimScreen.getInstance().posY[AimScreen.playerOne]);
        }
        GameCanvas.hideLoading();
        chatState.setRoom(info, outState);
    }

    public final void showLostConnection() {
    }
}
