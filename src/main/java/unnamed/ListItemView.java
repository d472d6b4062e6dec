/*
 * Grid cell and detail view for one item, built on BaseItem. A cell with id -1 is an empty slot:
 * draw paints only the background and drawDetails paints nothing. The full constructor wraps the
 * info text once to the panel width less 40, so drawing reuses the stored lines.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ListItemView
        extends BaseItem {

    public ListItemView() {
        super();
        id = -1;
    }

    /**
     * Copies the display fields of another view and sets kind 6, as the full constructor does; the
     * default constructor does not set kind.
     */
    public ListItemView(ListItemView other) {
        super();
        id = other.id;
        name = other.name;
        descLines = other.descLines;
        stars = other.stars;
        count = other.count;
        enabled = other.enabled;
        icon = other.icon;
        kind = 6;
    }

    public ListItemView(short id, String name, String infoText, byte stars, byte count, boolean enabled, Image icon) {
        super();
        this.id = id;
        this.name = name;
        descLines = TextRenderer.font.wrapText(infoText, GameScreen.panelWidth - 40);
        this.stars = stars;
        this.count = count;
        this.enabled = enabled;
        this.icon = icon;
        kind = 6;
    }

    public final void draw(Graphics g) {
        super.drawBackground(g);
        if (id == -1) {
            return;
        }

        // The icon is centered in the cell, because anchor 3 is HCENTER | VCENTER.
        int icoX = x + (width >> 1);
        int icoY = this.y + (height >> 1);
        if (icon != null) {
            g.drawImage(icon, icoX, icoY, 3);
        }
        ScreenDrawer.drawCountBadge(g, x, this.y, this.count);
    }

    public final void drawDetails(Graphics g, int x, int y) {
        if (id == -1) {
            return;
        }
        int cx = GameScreen.panelX + (GameScreen.panelWidth >> 1);
        TextRenderer.drawText(g, name, cx, y, ScreenDrawer.textColor, 17);
        // Stars form a centered row 12 px apart; for example, 3 stars start at cx - 18. y then
        // nets +8, so the description begins 23 px below the name instead of 15.
        if (stars > 0) {
            y += 15;
            int starX = cx - (stars * 12) / 2;
            for (byte i = 0; i < stars; i++) {
                g.drawImage(GameResources.starImage, starX + i * 12, y, 0);
            }
            y -= 7;
        }
        if (descLines != null) {
            y += 15;
            for (byte i = 0; i < descLines.length; i++) {
                TextRenderer.drawText(g, descLines[i], x, y, 0, 0);
                // The last line does not advance y, so the price sits 19 px below that line's top.
                if (i != descLines.length - 1) {
                    y += 13;
                }
            }
        }

        // Currency 2 shows a labeled text price and -1 shows no price. Any other value picks a
        // money sprite frame, and the price turns warningColor when GameScreen.amounts for that
        // currency is below it.
        if (currency == 2) {
            y += 19;
            int priceX = GameScreen.panelX + (GameScreen.panelWidth >> 1);
            TextRenderer.drawText(g, new StringBuffer("Đ.Cống hiến: ").append(price).toString(), priceX - 5, y, 0, 20);
        } else {
            if (currency == -1) {
                return;
            }
            y += 19;
            int priceX = GameScreen.panelX + (GameScreen.panelWidth >> 1);
            GameResources.moneySprite.drawFrame(currency, priceX - 5, y + 9, 0, 10, g);
            TextRenderer.drawText(g, new StringBuffer("").append(price).toString(), priceX, y, GameScreen.amounts[currency] < price ? ScreenDrawer.warningColor : 0, 20);
        }

    }
}
