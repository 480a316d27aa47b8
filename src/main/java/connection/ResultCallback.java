package connection;

/**
 * The receiver of ConnectionResult.deliver; no member is called on it.
 */
public interface ResultCallback {
}
