package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ListItemView
        extends BaseItem {

    private String[] lines;
    private Image icon = null;

    public ListItemView() {
        super();
        id = -1;
    }

    public ListItemView(ListItemView i) {
        super();
        id = i.id;
        title = i.title;
        lines = i.lines;
        starCount = i.starCount;
        count = i.count;
        disabled = i.disabled;
        icon = i.icon;
        kind = 6;
    }

    public ListItemView(short id, String title, String infoText, byte starCount, byte count, boolean disabled, Image icon) {
        super();
        this.id = id;
        this.title = title;
        lines = TextRenderer.font.splitLines(infoText, GameScreen.panelWidth - 40);
        this.starCount = starCount;
        this.count = count;
        this.disabled = disabled;
        this.icon = icon;
        kind = 6;
    }

    public final void paintItem(Graphics g) {
        super.drawBackground(g);
        if (id == -1) {
            return;
        }

        int icoX = x + (width >> 1);
        int icoY = this.y + (height >> 1);
        if (icon != null) {
            g.drawImage(icon, icoX, icoY, 3);
        }
        ScreenDrawer.drawCountBadge(g, x, this.y, this.count);
    }

    public final void paintDetails(Graphics g, int x, int y) {
        if (id == -1) {
            return;
        }
        int cx = GameScreen.panelX + (GameScreen.panelWidth >> 1);
        TextRenderer.drawText(g, title, cx, y, ScreenDrawer.textColor, 17);
        if (starCount > 0) {
            y += 15;
            int sk = cx - (starCount * 12) / 2;
            for (byte i = 0; i < starCount; i++) {
                g.drawImage(GameResources.starImage, sk + i * 12, y, 0);
            }
            y -= 7;
        }
        if (lines != null) {
            y += 15;
            for (byte i = 0; i < lines.length; i++) {
                TextRenderer.drawTextPlain(g, lines[i], x, y, 0, 0);
                if (i != lines.length - 1) {
                    y += 13;
                }
            }
        }

        if (currencyType == 2) {
            y += 19;
            int cx2 = GameScreen.panelX + (GameScreen.panelWidth >> 1);
            TextRenderer.drawTextPlain(g, new StringBuffer("Đ.Cống hiến: ").append(price).toString(), cx2 - 5, y, 0, 20);
        } else {
            if (currencyType == -1) {
                return;
            }
            y += 19;
            int cx2 = GameScreen.panelX + (GameScreen.panelWidth >> 1);
            GameResources.moneySprite.drawFrame(currencyType, cx2 - 5, y + 9, 0, 10, g);
            TextRenderer.drawTextPlain(g, new StringBuffer("").append(price).toString(), cx2, y, GameScreen.amounts[currencyType] < price ? ScreenDrawer.warningColor : 0, 20);
        }

    }
}
