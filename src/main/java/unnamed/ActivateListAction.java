/*
 * Action that removes the last character from the InputField it was given.
 */
package unnamed;

final class ActivateListAction
        implements Action {

    private InputField list;

    ActivateListAction(InputField list) {
        this.list = list;
    }

    public final void execute() {
        list.deleteLastChar();
    }
}
