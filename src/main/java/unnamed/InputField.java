/*
 * Holds one line of text that grows through handleKey and shrinks through deleteLastChar or the
 * clear command. update focuses the field on a touch inside its box, and paint draws the box, the
 * text or hint, and a blinking cursor. The static keyboard flag is shared by every field, so once
 * any field types a character from 32 up, digit keys type digits in all fields.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

// A one-line text field; y is its vertical centre. Input modes: 0 text, 1 digits, 2 password (drawn as '*').
// Digit keys type by multi-tap; key codes from a keyboard (>= 32) type themselves.
public final class InputField {
    /**
     * Indexed by the digit pressed; each string is the cycle that repeated taps walk through,
     * ending with the digit itself.
     */
    private static final String[] keyLetters = {" 0", ".,?!@-_1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};
    // set once a letter key is seen: the device has a keyboard, so digit keys type digits
    private static boolean keyboard;

    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    public boolean visible;
    public boolean scrollable;
    public String hint;
    public Command command;
    private String text = "";
    private int maxLength = 100;
    private byte inputMode;
    private byte alignment;
    private int fontId;
    private int lastKey = -1;
    private int tapIndex;
    private long lastTap;

    public InputField() {
        command = new Command("Xóa", new ActivateListAction(this));
    }

    public InputField(String text, int maxLength, int inputMode) {
        this();
        this.text = text;
        this.maxLength = maxLength;
        this.inputMode = (byte) inputMode;
    }

    public String getText() {
        return text;
    }

    public void setText(String s) {
        // Null becomes empty, and the pending tap is dropped, so the next digit press starts a new
        // character.
        text = s == null ? "" : s;
        lastKey = -1;
    }

    public void setInputMode(byte mode) {
        inputMode = mode;
    }

    public void setMaxLength(int n) {
        maxLength = n;
    }

    public void setFont(int f) {
        fontId = f;
    }

    public void setAlignment(byte a) {
        alignment = a;
    }

    public void appendChar(int c) {
        if (text.length() < maxLength) {
            text = text + (char) c;
        }
    }

    // the clear soft key (command): deletes the last character
    public void deleteLastChar() {
        if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }
        lastKey = -1;
    }

    public void handleKey(int keyCode) {
        if (keyCode == 8 || keyCode == -8 || keyCode == 127) {
            deleteLastChar();
            return;
        }
        if (keyCode >= '0' && keyCode <= '9') {
            if (inputMode == 1 || keyboard) {
                lastKey = -1;
                appendChar(keyCode);
                return;
            }
            int digit = keyCode - '0';
            long now = System.currentTimeMillis();
            // The same digit within a second replaces the last character with the next one in its
            // cycle: pressing 2 gives 'a', then 'b', 'c', '2', and a fifth press wraps back to
            // 'a'.
            if (digit == lastKey && now - lastTap < 1000 && text.length() > 0) {
                tapIndex = (tapIndex + 1) % keyLetters[digit].length();
                text = text.substring(0, text.length() - 1) + keyLetters[digit].charAt(tapIndex);
            } else {
                lastKey = digit;
                tapIndex = 0;
                appendChar(keyLetters[digit].charAt(0));
            }
            lastTap = now;
            return;
        }
        // In text and password modes, other codes from 32 up are typed as they are and set the
        // keyboard flag; digit mode ignores them.
        if (keyCode >= 32 && inputMode != 1) {
            keyboard = true;
            lastKey = -1;
            appendChar(keyCode);
        }
    }

    // a tap on the field focuses it
    public void update() {
        // The box is centred on y, so its top is y minus half the height; this only sets focus and
        // never clears it.
        if (GameCanvas.isPressedIn(x, y - (height >> 1), width, height)) {
            focused = true;
        }
    }

    public void paint(Graphics g) {
        int top = y - (height >> 1);
        if (focused) {
            ScreenDrawer.drawFilledRoundRect(g, x, top, width, height, 0xFFFFFF, ScreenDrawer.textColor);
        } else {
            ScreenDrawer.drawDefaultBox(g, x, top, width, height);
        }
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        // The clip is narrowed to the box minus 2 pixels on each side so long text is cut at the
        // border; the saved clip is restored at the end.
        g.clipRect(x + 2, top, width - 4, height);
        String shown = text;
        if (inputMode == 2) {
            StringBuffer sb = new StringBuffer();
            for (int i = text.length(); i > 0; i--) {
                sb.append('*');
            }
            shown = sb.toString();
        }
        int w = TextRenderer.stringWidth(shown);
        int tx = alignment == 1 ? x + ((width - w) >> 1) : x + 4;
        // When the field is focused or scrollable and the text overflows, it shifts left so its
        // end stays visible: a width of 100 and a text width of 150 give tx = x - 54.
        if ((focused || scrollable) && tx + w > x + width - 4) {
            tx = x + width - 4 - w;
        }
        if (shown.length() > 0) {
            TextRenderer.drawText(g, shown, tx, y, 0, 6);
        } else if (hint != null) {
            TextRenderer.drawText(g, hint, x + 4, y, 0x8C7B6B, 6);
        }
        // The cursor shows for 5 of every 10 frames, one pixel after the end of the text.
        if (focused && GameCanvas.frameCount % 10 < 5) {
            g.setColor(0);
            g.drawLine(tx + w + 1, y - 6, tx + w + 1, y + 6);
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
