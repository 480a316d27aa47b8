package app.pull;

/**
 * Told by RefreshLayout when the user has pulled its list down to refresh it.
 */
public interface RefreshListener {
    void onRefresh();
}
