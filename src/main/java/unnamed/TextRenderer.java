/*
 * Draws strings with MIDP fonts in a few fixed styles, and measures, wraps and splits text. Every
 * public draw call ends in drawAt, which turns the anchor into a top-left point using the font's
 * metrics and then draws with TOP|LEFT. Calls that take an alignment turn it into an anchor with
 * anchorOf. Shadowed text is drawn twice in boldFont. Measuring and wrapping use the shared static
 * font field, so changing that field changes both.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Text drawing with MIDP fonts. The 6-argument calls take a colour and a Graphics anchor (0 = TOP|LEFT);
// the 5-argument calls take an alignment: 0 left, 1 right, 2 centre (y is the top).
public final class TextRenderer {
    public static FontRenderer font = FontRenderer.defaultFont;
    /**
     * Small bold system font, used by the bold calls and by all shadowed text.
     */
    public static FontRenderer boldFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    // colours of the bitmap fonts FontRenderer.fonts: Dina, Gold, Exp
    private static int[] styleColors = {0xFFFFFF, 0xFFE000, 0x40FF40};

    public static void drawText(Graphics g, String s, int x, int y, int color, int anchor) {
        drawAt(g, font.font, s, x, y, color, anchor);
    }

    public static void drawBoldText(Graphics g, String s, int x, int y, int color, int anchor) {
        drawAt(g, boldFont.font, s, x, y, color, anchor);
    }

    public static void drawText(Graphics g, String s, int x, int y, int align) {
        // Colour 0 is black.
        drawAt(g, font.font, s, x, y, 0, anchorOf(align));
    }

    public static void drawBoldText(Graphics g, String s, int x, int y, int align) {
        drawAt(g, boldFont.font, s, x, y, 0, anchorOf(align));
    }

    // white text, for dark backgrounds
    public static void drawLabel(Graphics g, String s, int x, int y, int align) {
        drawAt(g, font.font, s, x, y, 0xFFFFFF, anchorOf(align));
    }

    // white with a shadow, for counts drawn over icons
    public static void drawNumber(Graphics g, String s, int x, int y, int align) {
        drawShadowed(g, s, x, y, 0xFFFFFF, anchorOf(align));
    }

    // style = index of FontRenderer.fonts (0 Dina, 1 Gold, 2 Exp)
    public static void drawStyledText(Graphics g, String s, int style, int x, int y, int align) {
        // A style outside 0..2 falls back to white instead of failing.
        drawShadowed(g, s, x, y, style >= 0 && style < styleColors.length ? styleColors[style] : 0xFFFFFF, anchorOf(align));
    }

    public static int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public static String[] wrapText(String s, int width) {
        return font.wrapText(s, width);
    }

    /**
     * Splits on every occurrence: "a,,b" with "," gives {"a", "", "b"}, a trailing separator gives
     * an empty last element, and a string without the separator comes back as one element.
     */
    public static String[] split(String s, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int i;
        while ((i = s.indexOf(separator, start)) >= 0) {
            parts.addElement(s.substring(start, i));
            start = i + separator.length();
        }
        parts.addElement(s.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    private static int anchorOf(int align) {
        // Any align value other than 1 or 2 gives left.
        return align == 1 ? Graphics.TOP | Graphics.RIGHT : align == 2 ? Graphics.TOP | Graphics.HCENTER : Graphics.TOP | Graphics.LEFT;
    }

    private static void drawShadowed(Graphics g, String s, int x, int y, int color, int anchor) {
        // The black copy goes one pixel right and down and is drawn first, so the coloured text
        // covers all but its edge.
        drawAt(g, boldFont.font, s, x + 1, y + 1, 0, anchor);
        drawAt(g, boldFont.font, s, x, y, color, anchor);
    }

    private static void drawAt(Graphics g, Font f, String s, int x, int y, int color, int anchor) {
        if (s == null) {
            return;
        }
        // HCENTER wins over RIGHT; a 40-pixel-wide string centred at x=100 starts at 80.
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= f.stringWidth(s) >> 1;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= f.stringWidth(s);
        }
        // Vertical anchors are worked out here, so VCENTER works even though MIDP drawString
        // rejects it.
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= f.getHeight() >> 1;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= f.getHeight();
        } else if ((anchor & Graphics.BASELINE) != 0) {
            y -= f.getBaselinePosition();
        }
        // The font and colour stay set on g after this returns.
        g.setFont(f);
        g.setColor(color);
        // The offsets above are already applied, so only TOP|LEFT is passed.
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
