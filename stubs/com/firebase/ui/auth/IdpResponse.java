// Stand-in for FirebaseUI Auth (sign-in service not served): what the sign-in screen answered.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    private final String providerType;
    private final String email;
    private final FirebaseUiException error;

    IdpResponse(String providerType, String email, FirebaseUiException error) {
        this.providerType = providerType;
        this.email = email;
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String message = data.getStringExtra("error");
        return new IdpResponse(data.getStringExtra("provider"), data.getStringExtra("email"),
                message == null ? null : new FirebaseUiException(message));
    }

    /** The result intent of a sign-in that failed with error; fromResultIntent reads it back. */
    public static Intent fromError(Exception error) {
        return new Intent().putExtra("error", error.getMessage());
    }

    public String getProviderType() {
        return providerType;
    }

    public String getEmail() {
        return email;
    }

    public FirebaseUiException getError() {
        return error;
    }
}
