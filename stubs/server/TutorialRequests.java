import java.io.DataInputStream;
import java.io.IOException;

// The stand-in server's answers to the tutorial and top-up requests.
class TutorialRequests {
    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        return false;
    }
}
