/*
 * Single-method listener signalling that a token is ready; it carries no data.
 */
package firebase.auth.internal;

public interface TokenListener {
    void onReady();
}
