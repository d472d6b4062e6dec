package unnamed;

import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

// An image pack (.an) from the jar: int count, then per entry UTF name, int length, PNG bytes.
public final class ResourceArchive {
    private Hashtable entries = new Hashtable();

    public ResourceArchive(String path) {
        try {
            DataInputStream in = new DataInputStream(getClass().getResourceAsStream(path));
            for (int n = in.readInt(); n > 0; n--) {
                String name = in.readUTF();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                entries.put(name, data);
            }
            in.close();
        } catch (Exception e) {
        }
    }

    // A name the pack lacks gives a small blank image.
    public final Image load(String name) {
        byte[] data = (byte[]) entries.get(name);
        if (data != null) {
            try {
                return Image.createImage(data, 0, data.length);
            } catch (Exception e) {
            }
        }
        return Image.createRGBImage(new int[16 * 16], 16, 16, true);
    }
}
