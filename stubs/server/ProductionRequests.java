import java.io.DataInputStream;
import java.io.IOException;

// The stand-in server's answers to the production (cooking, crafting, upgrade, hatching, fish, pets, trade, presets, task board) requests.
class ProductionRequests {
    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        return false;
    }
}
