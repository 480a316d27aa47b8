// Stand-in for a library-internal RPC status exception (not in this tree): the call's status travels with it.
package common;

public class CallStatusException extends Exception {
    public final Object status;

    public CallStatusException(Object status) {
        super(String.valueOf(status));
        this.status = status;
    }
}
