// Stand-in for FirebaseUI Auth (sign-in service not served): a sign-in failure.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    public FirebaseUiException(String message) {
        super(message);
    }

    /** A failure with one of the sign-in screen's error codes. */
    public FirebaseUiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int errorCode;
}
