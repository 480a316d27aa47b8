// Stand-in for a library-internal client-metrics reason list (not in this tree): why events were dropped.
package errors;

public final class ErrorCodes {
    public enum Reason {
        INVALID_PAYLOD
    }
}
