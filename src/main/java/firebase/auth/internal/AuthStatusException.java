/*
 * A StatusInfo built with the value 1 whose message must be non-empty, or checkNotEmpty throws
 * before anything is stored.
 */
package firebase.auth.internal;

import status.StatusInfo;

import com.google.android.gms.common.internal.Preconditions;

public final class AuthStatusException extends StatusInfo {
    public AuthStatusException(String message) {
        super(1);
        Preconditions.checkNotEmpty(message);
        this.message = message;
    }
}
