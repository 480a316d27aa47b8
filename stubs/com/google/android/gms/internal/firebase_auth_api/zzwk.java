// Stand-in for an internal class of Firebase Auth (not served): the unchecked exception that wraps
// a JSON failure.
package com.google.android.gms.internal.firebase_auth_api;

public class zzwk extends RuntimeException {
    public zzwk(Throwable cause) {
        super(cause);
    }
}
