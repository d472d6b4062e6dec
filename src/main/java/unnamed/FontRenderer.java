/*
 * Measures and wraps text with one MIDP Font; defaultFont is the small plain system font. wrapText
 * scans once, keeping the start of the current line and the last space seen since that start.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

// A MIDP font that measures and wraps text; the static images are the bitmap fonts of font.an.
public final class FontRenderer {
    public static Image[] fonts;
    public static Image charFont;
    public static Image npcFont;
    public static Image numberFont;
    public static FontRenderer defaultFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

    public Font font;

    public FontRenderer(Font font) {
        this.font = font;
    }

    public final int stringWidth(String s) {
        return font.stringWidth(s);
    }

    // Breaks s into lines no wider than width, at spaces where it can, and at '\n'.
    public final String[] wrapText(String s, int width) {
        Vector lines = new Vector();
        int start = 0;
        int space = -1;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\n') {
                lines.addElement(s.substring(start, i));
                start = i + 1;
                space = -1;
                continue;
            }
            if (c == ' ') {
                space = i;
            }
            // i > start makes every line hold at least one character; the width is measured from
            // start through i.
            if (i > start && font.substringWidth(s, start, i + 1 - start) > width) {
                // It breaks at the last space and drops that space, else it cuts before i, e.g.
                // "abcdef" too wide at 'e' gives "abcd", then a line starting at 'e'.
                if (space > start) {
                    lines.addElement(s.substring(start, space));
                    start = space + 1;
                } else {
                    lines.addElement(s.substring(start, i));
                    start = i;
                }
                space = -1;
            }
        }
        // The rest is always added, so "" yields one empty line and a trailing '\n' yields a
        // trailing empty line.
        lines.addElement(s.substring(start));
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
