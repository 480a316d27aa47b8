/*
 * A status callback with an added no-argument completion hook.
 */
package firebase.auth.internal;

public interface ResultCallback extends StatusCallback {
    void onComplete();
}
