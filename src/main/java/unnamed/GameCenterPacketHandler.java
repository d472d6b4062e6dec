package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.GameMidlet;

public class GameCenterPacketHandler implements PacketListener {

    private static ChatState chatState;

    public GameCenterPacketHandler() {
    }

    public final void onOpen() {
    }

    public void onMessage(NetMessage msg) {
        NetMessage msg2;
        try {
            switch (msg.command) {
                case 3:
                    msg2 = msg;
                    Vector entries = new Vector();
                    while (msg2.reader().available() > 0) {
                        entries.addElement(msg2.reader().readUTF());
                    }
                    ServerManager.getInstance().setServerList(entries);
                    GameCanvas.hideLoading();
                    ServerManager.getInstance().showServerList();
                    break;
                case 5:
                    handleRoomUpdate(msg);
                    break;
                case 6:
                    int value = msg.reader().readInt();
                    chatState.removePlayer(value);
                    break;
                case 8:
                    byte type = msg.reader().readByte();
                    chatState.onStatus(type);
                    break;
                case 11:
                    msg2 = msg;
                    int id = msg.reader().readInt();
                    String message = msg2.reader().readUTF();
                    chatState.onChat(id, message);
                    break;
                case 13:
                    msg2 = msg;
                    PlayerInfo info = new PlayerInfo();
                    byte slot = msg2.reader().readByte();
                    int playerId = msg2.reader().readInt();
                    info.id = playerId;
                    String name = msg2.reader().readUTF();
                    info.name = name;
                    info.setDisplayName(name);
                    String guild = msg2.reader().readUTF();
                    info.clanName = guild;
                    if (info.clanName.compareTo("") != 0) {
                        msg2.reader().readByte();
                        msg2.reader().readByte();
                    }
                    int jewel = msg2.reader().readInt();
                    info.balances[0] = jewel;
                    int coin = msg2.reader().readInt();
                    info.setCoins(coin);
                    info.level = msg2.reader().readByte();
                    info.avatarId = msg2.reader().readByte();
                    info.status = msg2.reader().readByte();
                    if (msg2.reader().available() > 0) {
                        AimScreen.getInstance().posX[AimScreen.playerTwo] = msg2.reader().readShort();
                        AimScreen.getInstance().posY[AimScreen.playerTwo] = msg2.reader().readShort();
                    }
                    chatState.addPlayer(info, slot);
                    break;
                case 22:
                    int playerId1 = msg.reader().readInt();
                    int playerId2 = msg.reader().readInt();
                    String playerName = msg.reader().readUTF();
                    chatState.onPlayerEvent(playerId1, playerId2, playerName);
                    break;
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer("GameCenterMsgHandler_read=").append(msg.command).toString());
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
                LevelManager.levelIndex = msg.reader().readByte();
                LevelManager.load("bantrung");
                break;
        }
        int outState = msg.reader().readInt();
        Vector info = new Vector();
        for (i = 0; msg.reader().available() > 0; i++) {
            PlayerInfo state = new PlayerInfo();
            state.id = msg.reader().readInt();
            if (state.id == -1) {
                state.displayName = "";
                state.name = "";
                state.clanName = "";
            } else {
                state.name = msg.reader().readUTF();
                state.setDisplayName(state.name);
                state.clanName = msg.reader().readUTF();
                if (state.clanName.compareTo("") != 0) {
                    msg.reader().readByte();
                    msg.reader().readByte();
                }
                state.balances[0] = msg.reader().readInt();
                state.setCoins(msg.reader().readInt());
                state.level = msg.reader().readByte();
                state.avatarId = msg.reader().readByte();
                state.status = msg.reader().readByte();
                if (ServerManager.mode == 2) {
                    if (GameMidlet.player.id == state.id) {
                        AimScreen.playerOne = i;
                        AimScreen.currentPlayer = i;
                        AimScreen.playerTwo = (byte) (AimScreen.playerOne != 0 ? 0 : 1);
                    }
                    AimScreen.getInstance().posX[i] = msg.reader().readShort();
                    AimScreen.getInstance().posY[i] = msg.reader().readShort();
                    AimScreen.switchTurn(i, AimScreen.getInstance().angles[i]);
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

    public final void onClose() {
    }
}
