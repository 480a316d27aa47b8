// Stand-in for a library-internal unchecked RPC status exception (not in this tree): the call's status travels with it.
package common;

public class CallStatusRuntimeException extends RuntimeException {
    public final Object status;

    public CallStatusRuntimeException(Object status) {
        super(String.valueOf(status));
        this.status = status;
    }
}
