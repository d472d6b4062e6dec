package unnamed;

import java.util.Vector;

import main.GameCanvas;

// The scroll of the list on screen: rows of one height, or entries of several lines, within a visible height.
// focus() moves the target to keep a row in view; GameScreen.update eases offset towards it; painters translate by -offset.
public final class Navigator {
    public static int offset;
    public static int target;
    public static int max;
    public static int step;
    public static int remainder;
    private static int count;
    private static int rowHeight;
    private static int visibleHeight;
    // top of each entry and, last, the whole height; null when all rows have rowHeight
    private static int[] tops;

    public static void setup(int rows, int height, int visible) {
        count = rows;
        rowHeight = height;
        visibleHeight = visible;
        tops = null;
        // The farthest scroll, never below 0: 10 rows of 20 in a visible height of 150 give max
        // 50.
        max = Math.max(0, rows * height - visible);
        reset();
    }

    // lines (Strings) take one line each; entries take their lines plus the 13 pixels the painters leave between them
    public static void setup(Vector entries, int lineHeight, int visible) {
        count = entries.size();
        rowHeight = lineHeight;
        visibleHeight = visible;
        tops = new int[count + 1];
        for (int i = 0; i < count; i++) {
            Object o = entries.elementAt(i);
            int h = lineHeight;
            if (o instanceof GuideEntry) {
                // A guide entry of 3 lines at 15 pixels takes 3*15 + 13 = 58.
                h = ((GuideEntry) o).lines.length * lineHeight + 13;
            } else if (o instanceof GuideEntry) {
                h = ((GuideEntry) o).lines.length * lineHeight + 13;
            }
            // The tops are running sums from tops[0] = 0, so tops[i + 1] - tops[i] is the height
            // of entry i.
            tops[i + 1] = tops[i] + h;
        }
        max = Math.max(0, tops[count] - visible);
        reset();
    }

    public static void focus(int row) {
        // An empty list leaves the target untouched.
        if (count == 0) {
            return;
        }
        row = Math.max(0, Math.min(row, count - 1));
        int top = tops == null ? row * rowHeight : tops[row];
        int bottom = tops == null ? top + rowHeight : tops[row + 1];
        // The target moves only when the row is outside the window, to just show its top or its
        // bottom. With rows of 20, a visible height of 100 and target 0, row 6 (bottom 140) gives
        // target 40.
        if (top < target) {
            target = top;
        } else if (bottom > target + visibleHeight) {
            target = bottom - visibleHeight;
        }
        target = Math.max(0, Math.min(target, max));
    }

    public static void moveBy(int direction) {
        // One step is a third of a row plus one: rows of 20 move 7 pixels.
        target = Math.max(0, Math.min(target + direction * (rowHeight / 3 + 1), max));
    }

    // drag: the list follows the pointer since the last call
    public static void tickHold() {
        if (GameCanvas.dragY != GameCanvas.pointerY) {
            // Dragging upwards raises the offset. Offset and target are set together, so there is
            // no easing while dragging.
            target = offset = Math.max(0, Math.min(offset + GameCanvas.dragY - GameCanvas.pointerY, max));
            GameCanvas.dragY = GameCanvas.pointerY;
        }
    }

    public static void reset() {
        offset = 0;
        target = 0;
        remainder = 0;
    }

    // jump to the end at once (the newest chat lines)
    public static void scrollToEnd() {
        offset = max;
        target = max;
        remainder = 0;
    }
}
