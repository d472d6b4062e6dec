import java.io.DataInputStream;
import java.io.IOException;

// The stand-in server's answers to the farm requests.
class FarmRequests {
    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        return false;
    }
}
