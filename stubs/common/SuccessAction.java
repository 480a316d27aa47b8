// Stand-in for a library-internal success callback value (not in this tree): it runs its action.
package common;

public interface SuccessAction {
    void perform();
}
