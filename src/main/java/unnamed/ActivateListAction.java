package unnamed;

final class ActivateListAction
        implements Action {

    private InputField list;

    ActivateListAction(InputField l) {
        list = l;
    }

    public final void execute() {
        list.activate();
    }
}
