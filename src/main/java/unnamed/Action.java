package unnamed;

// What a soft key, a menu entry or a dialog button does.
public interface Action {
    void execute();
}
