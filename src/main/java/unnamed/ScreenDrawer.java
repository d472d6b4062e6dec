/*
 * Static drawing helpers for the game's panels and soft-key bar, painting on an MIDP Graphics with
 * colors and offsets shared through public static fields. Positions come from GameScreen layout
 * fields such as panelX, originY, centerX and the screen size, so those must be set before
 * drawing. Box helpers fill a rounded rectangle and then outline it one pixel further left. Text
 * goes through TextRenderer, and icons come from GameResources sprites and images. Soft-key
 * helpers take three Command objects and draw each one that is not null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ScreenDrawer {

    /**
     * Shared palette read by other classes; each value is an RGB int for Graphics.setColor, and
     * textColor also serves as the box outline color.
     */
    public static int textColor = 0x6E3B3B;
    public static int fillColor = 0xF4B967;
    public static int counter = 0;
    public static int backgroundColor = 0xADA2A2;
    public static int warningColor = 0xF73021;
    public static int frameColor = 0x955A00;
    /**
     * Height of the soft-key bar; drawSoftKeys centers its row at screenHeight - barOffset / 2,
     * which is 11 px above the bottom for 22.
     */
    public static byte barOffset = 22;
    public static int giftListHeight =170;
    // height of the list inside a tabbed panel (under its tab row); the canvas sets panelHeight before this class is used
    public static int listHeight = GameScreen.panelHeight - 60;
    public ScreenDrawer() {
    }

    /**
     * Draws a fixed 20 by 18 box at (x, y) with the text placed at its center point (x + 10, y +
     * 9).
     */
    public static void drawLabelBox(Graphics g, int x, int y, String text) {
        drawDefaultBox(g, x, y, 20, 18);
        TextRenderer.drawText(g, text, x + 10, y + 9, 0, 3);
    }

    /**
     * Draws a titled banner, then slotCount 24 px markers 29 px apart starting 15 px inside the
     * panel, so slot 2 sits at panelX + 73. Sprite frame i is centered on its slot and the
     * selectedSlot one is outlined. A rounded frame of innerHeight follows 49 px below originY,
     * inset 15 px on each side.
     */
    public static void drawSlotRow(Graphics g, int slotCount, String title, int innerHeight, int selectedSlot, Sprite slotSprite) {
        drawTopBanner(g, title);
        for (byte i = 0; i < slotCount; i++) {
            g.drawImage(GameResources.markerImage, GameScreen.panelX + 15 + i * 29, GameScreen.originY + 22, 0);
            if (slotSprite != null) {
                slotSprite.drawFrame(i, GameScreen.panelX + 15 + 12 + i * 29, GameScreen.originY + 22 + 12, 0, 3, g);
            }
            if (selectedSlot == i) {
                drawOutline(g, GameScreen.panelX + 15 + i * 29, GameScreen.originY + 22, 24, 24);
            }
        }
        g.setColor(frameColor);
        g.drawRoundRect(GameScreen.panelX + 15, GameScreen.originY + 49, GameScreen.panelWidth - 30, innerHeight, 10, 10);
    }

    public static void drawRoundedBox(Graphics g, int x, int y, int w, int h) {
        drawFilledRoundRect(g, x, y, w, h, 0xFFFFAA, 0xCC6644);
    }

    /**
     * Centers a box of width w on centerX and writes one line every 14 px from y + 5; h sizes only
     * the box, and every entry of lines is drawn.
     */
    public static void drawTextLines(Graphics g, int y, int w, int h, String[] lines) {
        drawDefaultBox(g, GameScreen.centerX - (w >> 1), y, w, h);
        for (int i = 0, ty = y + 5; i < lines.length; i++, ty += 14) {
            TextRenderer.drawText(g, lines[i], GameScreen.centerX, ty, 0, 17);
        }
    }

    /**
     * Centers count star images on cx with a 3 px gap; for example, 10 px stars with count 3 give
     * a spacing of 13 and sx = cx - 19.
     */
    public static void drawRepeatedIcons(Graphics g, int count, int cx, int y) {
        int spacing = GameResources.starImage.getWidth() + 3;
        int sx = cx - (count * spacing) / 2;
        for (byte i = 0; i < count; i++) {
            g.drawImage(GameResources.starImage, sx + i * spacing, y, 0);
        }
    }

    /**
     * Nothing is drawn for a count of 0 or 1; larger counts are written at (x + 22, y + 16).
     */
    public static void drawCountBadge(Graphics g, int x, int y, int count) {
        if (count > 1) {
            TextRenderer.drawNumber(g, String.valueOf(count), x + 24 - 2, y + 16, 1);
        }
    }

    /**
     * Draws the banner image at the panel's top left and the title in textColor 6 px below originY
     * at centerX.
     */
    public static void drawTopBanner(Graphics g, String title) {
        g.drawImage(GameResources.scrollImage, GameScreen.panelX, GameScreen.originY, 0);
        TextRenderer.drawText(g, title, GameScreen.centerX, GameScreen.originY + 6, textColor, 17);
    }

    /**
     * The outline starts one pixel left of the fill and is one pixel wider and one pixel shorter,
     * with a fixed arc of 10.
     */
    public static void drawFilledRoundRect(Graphics g, int x, int y, int w, int h, int fill, int border) {
        g.setColor(fill);
        g.fillRoundRect(x, y, w, h, 10, 10);
        g.setColor(border);
        g.drawRoundRect(x - 1, y, w + 1, h - 1, 10, 10);
    }

    /**
     * Same as drawFilledRoundRect, but the corner arc is given by radius.
     */
    public static void drawRoundRectRadius(Graphics g, int x, int y, int w, int h, int fill, int border, int radius) {
        g.setColor(fill);
        g.fillRoundRect(x, y, w, h, radius, radius);
        g.setColor(border);
        g.drawRoundRect(x - 1, y, w + 1, h - 1, radius, radius);
    }

    /**
     * Same outline rule as drawFilledRoundRect, using the shared fillColor and textColor.
     */
    public static void drawDefaultBox(Graphics g, int x, int y, int w, int h) {
        g.setColor(fillColor);
        g.fillRoundRect(x, y, w, h, 10, 10);
        g.setColor(textColor);
        g.drawRoundRect(x - 1, y, w + 1, h - 1, 10, 10);
    }

    public static void drawSoftKeys(Graphics g, Command leftCmd, Command centerCmd, Command rightCmd) {
        // On the betting screen the status band is painted first, so the keys draw over it.
        if (GameCanvas.currentScreen == BettingScreen.getInstance()) {
            drawStatusBar(g);
        }
        int cy = GameScreen.screenHeight - (barOffset >> 1);
        if (leftCmd != null) {
            // A non-negative iconIndex draws that icon frame; a negative one draws frame 10 as a
            // plate with the label text on it.
            if (leftCmd.iconIndex >= 0) {
                GameResources.menuIconSprite.drawFrame(leftCmd.iconIndex, 5, cy, 0, 6, g);
            } else {
                GameResources.menuIconSprite.drawFrame(10, 5, cy, 0, 6, g);
                TextRenderer.drawText(g, leftCmd.label, 18, cy, textColor, 3);
            }
        }
        if (centerCmd != null) {
            if (centerCmd.iconIndex >= 0) {
                // Indexes 100 and 101 pick farm sprite frames 7 and 6 instead of menu icons, and
                // they are tied to toolReady[1] and toolReady[0].
                if (centerCmd.iconIndex == 100) {
                    GameResources.farmIconSprite.drawFrame(7, GameScreen.centerX, cy, 0, 3, g);
                    if (GameScreen.toolReady[1] == -1) {
                        // cross out the unavailable tool
                        g.setColor(16581122);
                        // Both diagonals span one sprite frame whose top left is 11 px left of and
                        // above the icon's center.
                        g.drawLine(GameScreen.centerX - 11, cy - 11, (GameScreen.centerX - 11) + GameResources.farmIconSprite.frameWidth - 1, (cy - 11) + GameResources.farmIconSprite.frameHeight - 1);
                        g.drawLine(GameScreen.centerX - 11, (cy - 11) + GameResources.farmIconSprite.frameHeight - 1, (GameScreen.centerX - 11) + GameResources.farmIconSprite.frameWidth - 1, cy - 11);
                    }
                } else if (centerCmd.iconIndex == 101) {
                    GameResources.farmIconSprite.drawFrame(6, GameScreen.centerX, cy, 0, 3, g);
                    if (GameScreen.toolReady[0] == -1) {
                        g.setColor(16581122);
                        g.drawLine(GameScreen.centerX - 11, cy - 11, (GameScreen.centerX - 11) + GameResources.farmIconSprite.frameWidth - 1, (cy - 11) + GameResources.farmIconSprite.frameHeight - 1);
                        g.drawLine(GameScreen.centerX - 11, (cy - 11) + GameResources.farmIconSprite.frameHeight - 1, (GameScreen.centerX - 11) + GameResources.farmIconSprite.frameWidth - 1, cy - 11);
                    }
                } else {
                    GameResources.menuIconSprite.drawFrame(centerCmd.iconIndex, GameScreen.centerX, cy, 0, 3, g);
                }
            } else {
                GameResources.menuIconSprite.drawFrame(10, GameScreen.centerX, cy, 0, 3, g);
                TextRenderer.drawText(g, centerCmd.label, (GameScreen.centerX), cy, textColor, 3);
            }

        }
        if (rightCmd != null) {
            if (rightCmd.iconIndex >= 0) {

                // The right icon is anchored by its right edge 5 px from the screen edge, and its
                // label is placed at screenWidth - 18.
                GameResources.menuIconSprite.drawFrame(rightCmd.iconIndex, GameScreen.screenWidth - 5, cy, 0, 10, g);
            } else {
                GameResources.menuIconSprite.drawFrame(10, GameScreen.screenWidth - 5, cy, 0, 10, g);
                TextRenderer.drawText(g, rightCmd.label, (GameScreen.screenWidth - 5 - 13), cy, textColor, 3);
            }
        }
    }

    /**
     * Fills the top bar band and draws a line along its lower edge at topBarHeight.
     */
    public static void drawTopStrip(Graphics g) {
        g.setColor(fillColor);
        g.fillRect(0, 0, GameScreen.screenWidth, BaseScreen.topBarHeight);
        g.setColor(12285696);
        g.drawLine(0, BaseScreen.topBarHeight, GameScreen.screenWidth, BaseScreen.topBarHeight);
    }

    /**
     * Fills a 19 px band starting 18 px above the bottom and draws a thin rectangle just above it.
     */
    public static void drawStatusBar(Graphics g) {
        int y = GameScreen.screenHeight - 18;
        g.setColor(fillColor);
        g.fillRect(0, y, GameScreen.screenWidth, 19);
        g.setColor(12285696);
        g.drawRect(0, y - 1, GameScreen.screenWidth, 1);
    }

    /**
     * Text-only soft keys over the status band at screenHeight - 9: left 5 px in, center at
     * centerX, right 5 px from the right edge.
     */
    public static void drawBottomLabels(Graphics g, Command leftCmd, Command centerCmd, Command rightCmd) {
        drawStatusBar(g);
        int y = GameScreen.screenHeight - 9;
        if (leftCmd != null) {
            TextRenderer.drawText(g, leftCmd.label, 5, y, textColor, 6);
        }
        if (centerCmd != null) {
            TextRenderer.drawText(g, centerCmd.label, GameScreen.centerX, y, textColor, 3);
        }
        if (rightCmd != null) {
            TextRenderer.drawText(g, rightCmd.label, GameScreen.screenWidth - 5, y, textColor, 10);
        }
    }

    /**
     * Plain rectangle outline, which drawSlotRow uses to mark the selected slot.
     */
    public static void drawOutline(Graphics g, int x, int y, int w, int h) {
        g.setColor(63231);
        g.drawRect(x, y, w, h);
    }

    public static void fillBackground(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xFFE8A4);
        g.fillRect(x, y, w, h);
    }

    /**
     * Draws arrows around a span of totalWidth that starts at x: the left arrow's right edge and
     * the right arrow's left edge sit 5 px outside it. On frames where frameCount is a multiple of
     * 5, both arrows move 2 px further out.
     */
    public static void drawArrowPair(Graphics g, int x, int y, int totalWidth) {

        g.drawImage(GameResources.arrowLeftImage, x - 5 - (GameCanvas.frameCount % 5 == 0 ? 2 : 0), y, 10);
        // right arrow is the left image mirrored
        g.drawRegion(GameResources.arrowLeftImage, 0, 0, GameResources.arrowLeftImage.getWidth(), GameResources.arrowLeftImage.getHeight(), 2, x + totalWidth + 5 + (GameCanvas.frameCount % 5 == 0 ? 2 : 0), y, 6);
    }

    /**
     * Shows the gift countdown only while it is positive, as a 40 by 14 pill centered on cx with a
     * fixed top of 5 px, holding the gift image and the number.
     */
    public static void drawBadge(Graphics g, int cx, int y) {
        if (GameScreen.giftCountdown <= 0) {
            return;
        }
        drawRoundRectRadius(g, cx - 20, 5, 40, 14, 0x0DDBF9, 0x0FFFFFF4, 4);
        g.drawImage(GameResources.giftImage, cx - 15, 11, 10);
        TextRenderer.drawText(g, new StringBuffer("").append(GameScreen.giftCountdown).toString(), cx + 2, 12, 0, 3);
    }
}
