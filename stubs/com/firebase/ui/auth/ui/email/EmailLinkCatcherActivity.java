// Stand-in for FirebaseUI Auth's e-mail-link screen (the sign-in service is not served): it closes at once.
package com.firebase.ui.auth.ui.email;

import android.app.Activity;
import android.os.Bundle;

public class EmailLinkCatcherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
