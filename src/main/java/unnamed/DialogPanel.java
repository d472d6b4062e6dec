package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A trap set on the map (tile position in pixels) with its picture and the time it has left,
// counted down each second by GameScreen.tick.
public final class DialogPanel extends Entity {
    public Image image;
    public int imageOffset;
    public int seconds;
    public int minutes;

    public DialogPanel(Image image, int x, int y, int time) {
        this.image = image;
        this.x = x;
        this.y = y;
        minutes = time / 60;
        seconds = time % 60;
        if (seconds == 0 && minutes > 0) {
            minutes--;
            seconds = 60;
        }
    }

    public void draw(Graphics g) {
        int top = y;
        if (image != null) {
            top = y + 24 - image.getHeight();
            g.drawImage(image, x + 12, y + 24, Graphics.BOTTOM | Graphics.HCENTER);
        }
        if (seconds > 0) {
            TextRenderer.drawBoldText(g, minutes + ":" + (seconds < 10 ? "0" : "") + seconds, x + 12, top - 2, 0xFFFFFF, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
