package unnamed;

// A soft key or menu entry: an icon frame of icon_menu, or a text label (icon -1), and its action.
public final class Command {
    public Action action;
    public String label;
    public byte iconIndex;

    public Command(byte iconIndex, Action action) {
        this.iconIndex = iconIndex;
        this.action = action;
    }

    public Command(String label, Action action) {
        this.label = label;
        this.iconIndex = -1;
        this.action = action;
    }
}
