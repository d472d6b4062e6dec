package unnamed;

import java.util.Vector;

import main.GameCanvas;

// The game centre's table list (packet 3) and the mode entered (packet 21: 0 farm, 1 "Tiến lên", 2 "Bắn trứng").
public final class ServerManager {
    public static byte mode;
    public static String selected;
    private static ServerManager instance;
    /**
     * Starts empty, so showTableList works before packet 3 arrives.
     */
    private Vector tables = new Vector();

    public static ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    public final void setTableList(Vector list) {
        // The given Vector is kept as it is.
        tables = list;
    }

    // One menu entry per table; choosing one sends the join request.
    public final void showTableList() {
        Vector commands = new Vector();
        for (int i = 0; i < tables.size(); i++) {
            // Each entry carries its index, so the list must not change before a choice is made.
            commands.addElement(new Command((String) tables.elementAt(i), new JoinTableAction(i)));
        }
        GameCanvas.menu.show(commands, 2);
    }

    public final void reset() {
        tables = new Vector();
        // The shared menu is dropped too, so no stale table list can show.
        GameCanvas.menu = null;
    }
}
