package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// An image strip: frames of frameSize pixels stacked from the top of the image down.
public final class Sprite {
    public Image image;
    public short frameWidth;
    public short frameHeight;

    public Sprite(Image img, short frameSize) {
        image = img;
        frameWidth = (short) (img != null ? img.getWidth() : frameSize);
        frameHeight = frameSize;
    }

    public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
        if (image != null && frame >= 0 && (frame + 1) * frameHeight <= image.getHeight()) {
            g.drawRegion(image, 0, frame * frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
        }
    }
}
