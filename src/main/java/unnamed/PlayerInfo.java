/*
 * Holds one player's identity, money, level and a short list of recent chat lines. The local user
 * is a single shared instance kept in GameMidlet.player and created on first use.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

// A player at a game-centre table (and the local user, GameMidlet.player).
public final class PlayerInfo {
    public int id = -1;
    public String name = "";
    public String displayName = "";
    public String clanName = "";
    /**
     * Two money slots; setCoins writes only index 1.
     */
    public int[] money = new int[2];
    public byte level;
    public byte avatarId;
    public byte status;
    public Vector messages = new Vector();
    public int messageTimer;

    /**
     * Lazily creates the shared player, so every caller gets the same object afterwards.
     */
    public static PlayerInfo getInstance() {
        if (GameMidlet.player == null) {
            GameMidlet.player = new PlayerInfo();
        }
        return GameMidlet.player;
    }

    public final void setDisplayName(String name) {
        displayName = name;
    }

    public final void setCoins(int coins) {
        money[1] = coins;
    }

    /**
     * Keeps at most three lines: a fourth push drops the oldest. It also resets messageTimer to 0
     * so the newest line starts its display time again.
     */
    public final void addMessage(String text) {
        messages.addElement(text);
        if (messages.size() > 3) {
            messages.removeElementAt(0);
        }
        messageTimer = 0;
    }

    // No avatar art: a box left of (x, y).
    public final void drawAvatar(Graphics g, int x, int y) {
        ScreenDrawer.drawDefaultBox(g, x - 16, y, 14, 14);
    }
}
