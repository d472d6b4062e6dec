import java.io.DataInputStream;
import java.io.IOException;

// The stand-in server's answers to the game centre and its mini-games requests.
class GameCentre {
    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        return false;
    }
}
