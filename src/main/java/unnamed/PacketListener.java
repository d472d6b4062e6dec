/*
 * Callbacks for the network side: one per received message, one for a failed connect and one for a
 * lost connection.
 */
package unnamed;

public interface PacketListener {
    void onMessage(NetMessage msg);

    void showConnectFailed();

    void showLostConnection();
}
