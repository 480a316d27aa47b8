package connection;

/**
 * A result that CommonUtils.applyOne delivers with code 1; only the member called there.
 */
public interface ConnectionResult {
    void deliver(ResultCallback callback, int code);
}
