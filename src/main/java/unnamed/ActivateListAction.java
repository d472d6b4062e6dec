package unnamed;

final class ActivateListAction
        implements Action {

    private InfoPanel list;

    ActivateListAction(InfoPanel l) {
        list = l;
    }

    public final void execute() {
        list.activate();
    }
}
