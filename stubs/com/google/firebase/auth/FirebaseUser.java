// Stand-in for Firebase Auth's FirebaseUser (sign-in service, not served): the signed-in account.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final String displayName;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    /** Succeeds only for an e-mail account of this user with the right password. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (credential.email.equalsIgnoreCase(email) && auth.checkPassword(email, credential.password)) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalStateException("The password is invalid or the user does not have a password."));
    }
}
