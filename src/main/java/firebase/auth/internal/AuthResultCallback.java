/*
 * Combines the response and status callbacks into one listener type.
 */
package firebase.auth.internal;

public interface AuthResultCallback extends ResponseCallback, StatusCallback {
}
