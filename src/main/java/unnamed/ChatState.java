package unnamed;

import java.util.Vector;

// A game-centre room as the packet handler sees it (BettingScreen, AimScreen through RoomScreen).
public interface ChatState {
    void setRoom(Vector players, int bet);

    void addPlayer(PlayerInfo info, byte slot);

    void removePlayer(int id);

    void onStatus(byte status);

    void onChat(int id, String text);

    void onPlayerEvent(int id, int money, String text);
}
