/*
 * The constructor picks the mode. The type-only constructor builds an outgoing payload in memory.
 * The payload constructor wraps received bytes for reading. Each mode leaves the other mode's
 * streams null, so output() and getBytes() work only on outgoing messages and input() only on
 * received ones.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

// One message: a command byte and its payload (framed by NetworkClient as byte type, int length, payload).
public final class NetMessage {
    public byte type;
    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    private DataInputStream input;

    public NetMessage(int type) {
        // The type is cast to a byte, so -46 stays -46 and any value above 127 wraps to a negative
        // one.
        this.type = (byte) type;
        buffer = new ByteArrayOutputStream();
        output = new DataOutputStream(buffer);
    }

    public NetMessage(int type, byte[] payload) {
        this.type = (byte) type;
        input = new DataInputStream(new ByteArrayInputStream(payload));
    }

    public final DataOutputStream output() {
        return output;
    }

    public final DataInputStream input() {
        return input;
    }

    public final byte[] getBytes() {
        return buffer.toByteArray();
    }
}
