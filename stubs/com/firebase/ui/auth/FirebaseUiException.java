// Stand-in for FirebaseUI Auth (sign-in service not served): a sign-in failure.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    public FirebaseUiException(String message) {
        super(message);
    }
}
