/*
 * Callback that receives a response object together with a user.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzadu;

import app.auth.model2.FirebaseUser;

public interface ResponseCallback {
    void onResponse(zzadu response, FirebaseUser firebaseUser);
}
