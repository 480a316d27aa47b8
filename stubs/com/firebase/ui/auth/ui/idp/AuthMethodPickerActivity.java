// Stand-in for FirebaseUI Auth's provider picker (the sign-in service is not served): a provider
// button hands over to the sign-in stand-in (KickoffActivity).
package com.firebase.ui.auth.ui.idp;

import android.app.Activity;
import android.content.Intent;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;

public class AuthMethodPickerActivity extends Activity {
    public FirebaseAuth getAuth() {
        return FirebaseAuth.getInstance();
    }

    public static class ProviderHandler {
        public void startSignIn(FirebaseAuth auth, Activity activity, String providerId) {
            activity.startActivity(new Intent(activity, KickoffActivity.class));
        }
    }
}
