package unnamed;

import javax.microedition.lcdui.Graphics;

// A playing card: value = rank * 4 + suit (rank 0..12 = 3..10, J, Q, K, A, 2; suit 0..3 = spades, clubs, diamonds, hearts).
public final class Card {
    private static final String[] ranks = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};
    private static final String[] suits = {"\u2660", "\u2663", "\u2666", "\u2665"};

    public byte value;
    public int x;
    public int y;
    public int targetX;
    public int targetY;

    public Card(byte value) {
        this.value = value;
        x = GameScreen.centerX;
        y = GameScreen.centerY;
    }

    public final void update() {
        int dx = (targetX - x) / 3;
        int dy = (targetY - y) / 3;
        x += dx != 0 ? dx : targetX - x;
        y += dy != 0 ? dy : targetY - y;
    }

    // No card art: rank and suit as text in a white rounded box of the card image's size.
    public final void paint(Graphics g) {
        int w = GameResources.cardImage.getWidth();
        int h = GameResources.cardImage.getHeight();
        g.setColor(16777215);
        g.fillRoundRect(x, y, w, h, 6, 6);
        g.setColor(0);
        g.drawRoundRect(x, y, w - 1, h - 1, 6, 6);
        int color = value % 4 >= 2 ? 13369344 : 0;
        TextRenderer.drawText(g, ranks[value / 4 % 13], x + 3, y + 2, color, 20);
        TextRenderer.drawText(g, suits[value % 4], x + 3, y + 16, color, 20);
    }
}
