/*
 * Reads GameScreen.selectedTarget and the player lists on each call and keeps no state of its own.
 * drawBack needs only the target, while drawFront passes each player to drawBubble.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// What the farm screen draws on the map around the entities: the ring under the target,
// and the players' speech bubbles over everything.
public final class HudRenderer {

    public static void drawBack(Graphics g) {
        Entity target = GameScreen.selectedTarget;
        if (target == null) {
            return;
        }
        // For kinds 3 and 4 the ring centre moves 12 pixels right and 22 down from the entity's x,
        // y; other kinds are ringed at x, y itself.
        int x = target.kind == 3 || target.kind == 4 ? target.x + 12 : target.x;
        int y = target.kind == 3 || target.kind == 4 ? target.y + 22 : target.y;
        g.setColor(0xFFFF40);
        g.drawArc(x - 14, y - 5, 28, 10, 0, 360);
    }

    public static void drawFront(Graphics g) {
        drawBubble(g, Player.current());
        // Other players are walked from the end of the list, so the first one is drawn last, on
        // top of the rest.
        for (int i = GameScreen.otherPlayers.size() - 1; i >= 0; i--) {
            drawBubble(g, (Player) GameScreen.otherPlayers.elementAt(i));
        }
    }

    private static void drawBubble(Graphics g, Player p) {
        if (p.text == null || BackgroundPainter.isOffScreen(p.x, p.y)) {
            return;
        }
        String[] lines = FontRenderer.defaultFont.wrapText(p.text, 120);
        int w = 0;
        for (int i = 0; i < lines.length; i++) {
            w = Math.max(w, TextRenderer.stringWidth(lines[i]));
        }
        // The box is the widest wrapped line plus 10 pixels wide, and 15 pixels per line plus 6
        // high, so two lines give a height of 36.
        w += 10;
        int h = lines.length * 15 + 6;
        // The box's bottom edge sits 58 pixels above the player's y, and the tail triangle reaches
        // 5 pixels below that edge.
        int top = p.y - 58 - h;
        g.setColor(0xFFFFFF);
        g.fillRoundRect(p.x - w / 2, top, w, h, 8, 8);
        g.fillTriangle(p.x - 4, top + h - 1, p.x + 4, top + h - 1, p.x, top + h + 5);
        g.setColor(0);
        g.drawRoundRect(p.x - w / 2, top, w, h, 8, 8);
        for (int i = 0; i < lines.length; i++) {
            TextRenderer.drawText(g, lines[i], p.x, top + 3 + i * 15, 0, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
