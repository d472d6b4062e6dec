package unnamed;

import javax.microedition.lcdui.Image;

// The pictures of the items shown on the map objects (ids under 200, from /data/item.an), loaded on demand.
public final class ItemImages {
    public static Image[] images = new Image[200];
}
