// Stand-in for FirebaseUI Auth's sign-in screen (the sign-in service is not served). For the
// Google provider it lists the Google accounts on this device (AccountManager) and signs in as the
// one tapped; for the e-mail provider it takes an e-mail and password and signs in to an account
// the Firebase Auth stand-in holds (or creates one when new accounts are allowed). Back cancels.
package com.firebase.ui.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

public class KickoffActivity extends Activity {
    public static final int INITIAL_VALUE = 0;

    /** The library's sign-in kick-starter, which its start-up success callback reads. */
    public final app.base2.AuthFlowHandler kickstarter = new app.base2.AuthFlowHandler();

    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ArrayList<Bundle> providers = getIntent().getParcelableArrayListExtra(AuthUI.EXTRA_PROVIDERS);
        for (Bundle provider : providers == null ? new ArrayList<Bundle>() : providers) {
            if (AuthUI.GOOGLE_PROVIDER.equals(provider.getString("provider"))) {
                addGoogleChoice(root);
            } else if (AuthUI.EMAIL_PROVIDER.equals(provider.getString("provider"))) {
                addEmailChoice(root, provider.getBoolean("extra_allow_new_emails", true));
            }
        }
        errorView = new TextView(this);
        root.addView(errorView);
        setContentView(root);
    }

    private void addGoogleChoice(LinearLayout root) {
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length == 0) {
            TextView none = new TextView(this);
            none.setText("No Google account on this device");
            root.addView(none);
        }
        for (Account account : accounts) {
            Button button = new Button(this);
            button.setText(account.name);
            button.setOnClickListener(v -> finishSignedIn(AuthUI.GOOGLE_PROVIDER, FirebaseAuth.getInstance().signIn(account.name, null)));
            root.addView(button);
        }
    }

    private void addEmailChoice(LinearLayout root, boolean allowNewAccounts) {
        EditText email = new EditText(this);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText password = new EditText(this);
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button signIn = new Button(this);
        signIn.setText("Sign in with e-mail");
        signIn.setOnClickListener(v -> FirebaseAuth.getInstance()
                .signInWithEmailAndPassword(email.getText().toString().trim(), password.getText().toString(), allowNewAccounts)
                .addOnSuccessListener(user -> finishSignedIn(AuthUI.EMAIL_PROVIDER, user))
                .addOnFailureListener(e -> errorView.setText(e.getMessage())));
        root.addView(email);
        root.addView(password);
        root.addView(signIn);
    }

    private void finishSignedIn(String provider, FirebaseUser user) {
        setResult(RESULT_OK, new Intent().putExtra("provider", provider).putExtra("email", user.getEmail()));
        finish();
    }

    public void finishWithResult(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
