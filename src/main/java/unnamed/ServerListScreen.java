package unnamed;

import java.util.Vector;

// A list of names to pick from, shown in the canvas's menu; the chosen index is PopupMenu.chosenIndex.
public final class ServerListScreen {
    // true until the login answer (-1) arrives
    public static boolean loading;
    public static Vector<String> serverNames = new Vector<String>();

    // Each name runs ok; cancel, when given, closes the list. title and text are not shown by the menu.
    public static void showDialog(String title, String text, Command ok, Command cancel) {
        Vector commands = new Vector();
        for (int i = 0; i < serverNames.size(); i++) {
            commands.addElement(new Command(serverNames.elementAt(i), ok.action));
        }
        if (cancel != null) {
            commands.addElement(cancel);
        }
        PopupMenu.show(commands, 2);
    }
}
