// Stand-in for Firebase Auth's web sign-in screen (a sign-in service, not served): it signs in
// nobody and closes at once.
package com.google.firebase.auth.internal;

import android.app.Activity;
import android.os.Bundle;

public class GenericIdpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
