import java.io.DataInputStream;
import java.io.IOException;

// The stand-in server's answers to the social (chat, friends, ranking, mail, quests, family) requests.
class SocialRequests {
    static boolean handle(GameServer.Session s, byte type, DataInputStream in) throws IOException {
        return false;
    }
}
