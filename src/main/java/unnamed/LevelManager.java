package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The map: tile layers of 24 x 24 pixels read from /map/<name>.txt (see /map/map.txt), its NPCs, objects and
// zones, and the farm plots the server lays on it (tile 29). Layer 0 is the ground, 1 is drawn under the
// entities, 2 over them, 3 over everything.
public final class LevelManager {
    /**
     * Fallback colours by tile value, picked as t % 10; plot tiles (29) get their own brown.
     */
    private static final int[] COLORS = {0, 0x5DBB3A, 0xC8A060, 0x3A8FD8, 0xE8D890, 0x8A8A8A, 0x9B6B35, 0xD0B080, 0x2E7D32, 0x4AA830};

    // the kind of map: 0 a farm, 3 the wild, 4 the event, 5 the tutorial, 6 to 9 other places
    public static byte mode;
    // the layout of the shooting game's map
    public static byte levelIndex;
    public static String mapName = "";
    public static int columns;
    public static int rows;
    public static int mapWidth;
    public static int mapHeight;
    public static Plot[] plots;
    public static ActionFactory[] npcs = new ActionFactory[0];
    public static MapObject[] mapObjects = new MapObject[0];
    public static MapObject[] topObjects;
    public static Zone[] zones = new Zone[0];
    // the zone the local player is in
    public static Zone zone;
    // the sign for expanding the farm, after the last plot
    public static ActionFactory hammer;
    // the item working on the whole farm, shown in a corner
    public static PurchaseItemCell purchaseCell;
    /**
     * Layers a map file does not declare stay null and are skipped when drawing.
     */
    private static byte[][][] layers = new byte[4][][];
    private static long lastSecond;

    // reads the map: name + levelIndex, or name
    public static void load(String name) {
        // A file for this layout wins over the plain name; if neither exists the previous map
        // stays loaded.
        if (!read(name + levelIndex)) {
            read(name);
        }
    }

    // reads the map of this mode (name + mode, or name) and puts the local player and the NPCs on it
    public static void loadMap(String name) {
        // A file for this mode wins over the plain name; if neither exists the previous map data
        // stays.
        if (!read(name + mode)) {
            read(name);
        }
        // The sign and the zone belong to the previous map, so they are cleared.
        hammer = null;
        zone = null;
        Player p = Player.current();
        // The player and the pet are added only if missing, so reloading does not list them twice.
        if (!GameScreen.activeSprites.contains(p)) {
            GameScreen.activeSprites.addElement(p);
        }
        if (p.pet != null && !GameScreen.activeSprites.contains(p.pet)) {
            // The pet gets its owner before it joins the sprites.
            p.pet.owner = p;
            GameScreen.activeSprites.addElement(p.pet);
        }
        for (int i = 0; i < npcs.length; i++) {
            GameScreen.activeSprites.addElement(npcs[i]);
        }
    }

    private static boolean read(String name) {
        // Maps are read from /map/<name>.txt in the application's resources.
        InputStream in = LevelManager.class.getResourceAsStream("/map/" + name + ".txt");
        if (in == null) {
            return false;
        }
        String text;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[512];
            // Copies in 512-byte chunks until read reports the end.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            // Map text is UTF-8, so NPC names and greetings can carry accented letters.
            text = new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            // Any read or decode failure counts as no file.
            return false;
        }
        Vector npcList = new Vector();
        Vector objectList = new Vector();
        Vector topList = new Vector();
        Vector zoneList = new Vector();
        // Layers are reset only after the file was read, so a missing file keeps the old map.
        layers = new byte[4][][];
        int layer = -1;
        int row = 0;
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            start = end + 1;
            // Blank lines and lines starting with '#' are skipped.
            if (line.length() == 0 || line.charAt(0) == '#') {
                continue;
            }
            String[] t = tokens(line);
            if (t[0].equals("size")) {
                // size must come before any layer line, since layers are sized by rows and
                // columns.
                columns = Integer.parseInt(t[1]);
                rows = Integer.parseInt(t[2]);
                mapWidth = columns * 24;
                mapHeight = rows * 24;
            } else if (t[0].equals("layer")) {
                layer = Integer.parseInt(t[1]);
                // A layer line starts a new grid, filled top down by the rows that follow.
                layers[layer] = new byte[rows][columns];
                row = 0;
            } else if (t[0].equals("npc")) {
                // npc templateId col row name|greeting
                ActionFactory npc = new ActionFactory((short) Integer.parseInt(t[1]), (byte) Integer.parseInt(t[2]), (byte) Integer.parseInt(t[3]));
                // Finds where the fourth token ends by searching each token from the previous end,
                // so the name keeps its inner spaces.
                int rest = 0;
                for (int k = 0; k < 4; k++) {
                    rest = line.indexOf(t[k], rest) + t[k].length();
                }
                String words = line.substring(rest).trim();
                int bar = words.indexOf('|');
                // "npc 3 5 7 Seed seller|Hello" gives the name "Seed seller" and the greeting
                // "Hello".
                npc.name = bar < 0 ? words : words.substring(0, bar);
                // Without '|' the greeting is null.
                npc.greeting = bar < 0 ? null : words.substring(bar + 1);
                npcList.addElement(npc);
            } else if (t[0].equals("object") || t[0].equals("top")) {
                // object id col row width height (in tiles)
                int w = Integer.parseInt(t[4]);
                int h = Integer.parseInt(t[5]);
                // x is the object's horizontal middle and y its bottom edge, in pixels: col 2, row
                // 4, 3 by 2 tiles gives x 84, y 144, size 72 by 48.
                MapObject o = new MapObject((short) Integer.parseInt(t[1]), Integer.parseInt(t[2]) * 24 + w * 12,
                        (Integer.parseInt(t[3]) + h) * 24, w * 24, h * 24);
                (t[0].equals("top") ? topList : objectList).addElement(o);
            } else if (t[0].equals("zone")) {
                zoneList.addElement(new Zone((byte) Integer.parseInt(t[1]), (byte) Integer.parseInt(t[2])));
            } else if (layer >= 0 && row < rows) {
                for (int c = 0; c < columns && c < t.length; c++) {
                    layers[layer][row][c] = (byte) Integer.parseInt(t[c]);
                }
                row++;
            }
        }
        npcs = new ActionFactory[npcList.size()];
        npcList.copyInto(npcs);
        mapObjects = new MapObject[objectList.size()];
        objectList.copyInto(mapObjects);
        // in y order, as the farm screen draws them between the entities
        for (int i = 1; i < mapObjects.length; i++) {
            MapObject o = mapObjects[i];
            int j = i - 1;
            // Insertion sort by y; equal y keeps file order, as only greater y moves.
            for (; j >= 0 && mapObjects[j].y > o.y; j--) {
                mapObjects[j + 1] = mapObjects[j];
            }
            mapObjects[j + 1] = o;
        }
        topObjects = new MapObject[topList.size()];
        // Top objects stay in file order.
        topList.copyInto(topObjects);
        zones = new Zone[zoneList.size()];
        zoneList.copyInto(zones);
        return true;
    }

    private static String[] tokens(String line) {
        Vector v = new Vector();
        int i = 0;
        while (i < line.length()) {
            // Any character up to a space, control characters included, separates tokens.
            while (i < line.length() && line.charAt(i) <= ' ') {
                i++;
            }
            int j = i;
            while (j < line.length() && line.charAt(j) > ' ') {
                j++;
            }
            if (j > i) {
                v.addElement(line.substring(i, j));
            }
            i = j;
        }
        String[] t = new String[v.size()];
        v.copyInto(t);
        return t;
    }

    // the ground tile under the map position, -1 off the map
    public static int tileAt(int x, int y) {
        // Off the map, or before a ground layer is loaded, the result is -1.
        if (layers[0] == null || x < 0 || y < 0 || x >= mapWidth || y >= mapHeight) {
            return -1;
        }
        return layers[0][y / 24][x / 24];
    }

    // water, walls, fences and bushes, and the outside of the map
    public static boolean isBlocked(int x, int y) {
        int t = tileAt(x, y);
        // -1 blocks too, so walking off the map is refused.
        return t == -1 || t == 3 || t == 5 || t == 6 || t == 8;
    }

    public static int toCell(int v) {
        return v / 24;
    }

    // the right (lower) edge of the tile holding v
    public static int adjust(int v) {
        // v 30 gives 48; v 24, exactly on an edge, also gives 48.
        return (v / 24 + 1) * 24;
    }

    // a plot on the tile
    public static void addTile(int col, int row) {
        // Positions off the grid, or with no ground layer, are ignored.
        if (layers[0] != null && col >= 0 && row >= 0 && col < columns && row < rows) {
            layers[0][row][col] = 29;
        }
    }

    // moves the expansion sign to where plot count would go, or takes it away when the farm is full:
    // a farm (modes 0, 7) has up to 108 plots in rows of six from row 10, a gap row after each 36;
    // the other maps up to 36 from row 5
    public static void placeHammer(int count) {
        // With no sign on this map nothing moves.
        if (hammer == null) {
            return;
        }
        boolean farm = mode == 0 || mode == 7;
        // At capacity the sign leaves the sprites and is dropped.
        if (count >= (farm ? 108 : 36)) {
            GameScreen.activeSprites.removeElement(hammer);
            hammer = null;
            return;
        }
        // Count 40 on a farm: row 6 plus one gap row is 7, so y = 17 * 24 + 20 = 428 and x = (4 +
        // 3) * 24 + 12 = 180.
        int row = count / 6;
        // Counts 36 and 72 each start a block of 36, one empty row lower.
        if (farm && count > 71) {
            row += 2;
        } else if (farm && count > 35) {
            row++;
        }
        hammer.x = (count % 6 + 3) * 24 + 12;
        hammer.y = (row + (farm ? 10 : 5)) * 24 + 20;
    }

    // each frame: the plots' clocks (each second) and the zone of the local player
    public static void update() {
        long now = System.currentTimeMillis();
        // Plots tick at most once per frame, so a long pause still counts as one second.
        if (now - lastSecond >= 1000L) {
            lastSecond = now;
            if (plots != null) {
                for (int i = plots.length - 1; i >= 0; i--) {
                    plots[i].tick();
                }
            }
        }
        Player p = Player.current();
        // Zones are checked last to first, so where they overlap the lowest index wins; zone keeps
        // its value while the player is in none.
        for (int i = zones.length - 1; i >= 0; i--) {
            if (zones[i].contains(p.x, p.y)) {
                zone = zones[i];
            }
        }
    }

    // the screen behind the map, before the camera
    public static void drawBackdrop(Graphics g) {
        // Fills the whole screen, since parts of it may lie outside the map.
        g.setColor(GameScreen.nightMode ? 0x0A1A30 : 0x6AB0E0);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
    }

    public static void drawGround(Graphics g) {
        drawLayer(g, 0);
    }

    // the plots and their crops
    public static void drawGroundObjects(Graphics g) {
        if (plots == null) {
            return;
        }
        for (int i = 0; i < plots.length; i++) {
            if (!BackgroundPainter.isOffScreen(plots[i].x, plots[i].y)) {
                plots[i].draw(g);
            }
        }
        for (int i = 0; i < plots.length; i++) {
            if (plots[i].crop != null && !BackgroundPainter.isOffScreen(plots[i].x, plots[i].y)) {
                plots[i].crop.draw(g, plots[i].x, plots[i].y);
            }
        }
    }

    public static void drawLowerLayer(Graphics g) {
        drawLayer(g, 1);
    }

    public static void drawUpperLayer(Graphics g) {
        drawLayer(g, 2);
    }

    // the names of the zones
    public static void drawOverlayLayer(Graphics g) {
        for (int i = zones.length - 1; i >= 0; i--) {
            Zone z = zones[i];
            if (z.active) {
                // Zone fields are in tiles: (x * 2 + width) * 12 is the middle in pixels, so x 3,
                // width 4 gives 120.
                TextRenderer.drawText(g, z.name, (z.x * 2 + z.width) * 12, z.y * 24 + 2, 0xFFFFFF, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    public static void drawTopLayer(Graphics g) {
        drawLayer(g, 3);
    }

    // the whole map (the shooting game), after the camera
    public static void drawMap(Graphics g) {
        // All four layers in order, with no entities between them.
        drawLayer(g, 0);
        drawLayer(g, 1);
        drawLayer(g, 2);
        drawLayer(g, 3);
    }

    // the tiles in view: a colour for each, under the tile art (frame t of GameResources.tileMapImage)
    private static void drawLayer(Graphics g, int layerIndex) {
        byte[][] layer = layers[layerIndex];
        if (layer == null) {
            return;
        }
        // Only tiles in view are drawn; the extra column and row cover a partial tile at the far
        // edge.
        int c0 = Math.max(0, GameScreen.cameraX / 24);
        int c1 = Math.min(columns, (GameScreen.cameraX + GameScreen.screenWidth) / 24 + 1);
        int r0 = Math.max(0, GameScreen.cameraY / 24);
        int r1 = Math.min(rows, (GameScreen.cameraY + GameScreen.screenHeight) / 24 + 1);
        Image art = GameResources.tileMapImage;
        // The tile art is a vertical strip of 24 x 24 frames; with no art, or art too narrow, only
        // colours are drawn.
        int frames = art != null && art.getWidth() >= 24 ? art.getHeight() / 24 : 0;
        for (int r = r0; r < r1; r++) {
            for (int c = c0; c < c1; c++) {
                int t = layer[r][c];
                // Tile 0 and negative values are empty and leave what lies beneath visible.
                if (t <= 0) {
                    continue;
                }
                int color = t == 29 ? 0x8B5A2B : COLORS[t % COLORS.length];
                if (GameScreen.nightMode) {
                    // Night halves each channel: the mask stops a channel's low bit from spilling
                    // into the next, so 0x5DBB3A becomes 0x2E5D1D.
                    color = color >> 1 & 0x7F7F7F;
                }
                g.setColor(color);
                g.fillRect(c * 24, r * 24, 24, 24);
                if (t == 1 && (r * 7 + c * 3) % 5 == 0) {
                    // For tile 1's day and night colours each channel is above the subtracted
                    // amount, so no borrow crosses channels.
                    g.setColor(color - 0x102010);
                    g.fillRect(c * 24 + 6, r * 24 + 9, 2, 4);
                    g.fillRect(c * 24 + 15, r * 24 + 14, 2, 4);
                }
                // Art is drawn over the colour, and only for tiles that have a frame.
                if (t < frames) {
                    g.drawRegion(art, 0, t * 24, 24, 24, 0, c * 24, r * 24, 0);
                }
            }
        }
    }
}
