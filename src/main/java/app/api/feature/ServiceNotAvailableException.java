/*
 * Checked exception that carries an error code and an Intent, with a fixed message saying Google
 * Play Services is unavailable.
 */
package app.api.feature;

import android.content.Intent;

public final class ServiceNotAvailableException extends Exception {
    public final Intent intent;
    public final int errorCode;

    public ServiceNotAvailableException(int errorCode, Intent intent) {
        super("Google Play Services not available");
        this.intent = intent;
        this.errorCode = errorCode;
    }
}
