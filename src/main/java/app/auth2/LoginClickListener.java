/*
 * Handles two kinds of tap on the login screen, chosen by kind. Kind 0 opens the project web page
 * in an external viewer, or in the in-app web activity when no viewer exists. Any other kind
 * counts taps made in quick succession and, once enough arrive, launches a FirebaseUI email
 * sign-in that refuses new accounts. The tap count, the last tap time, the interval and the
 * threshold all live on the owning LoginActivity, so every listener built for that activity shares
 * one count. The sign-in result comes back through the activity's signInLauncher.
 */
package app.auth2;

import androidx.activity.result.ActivityResultLauncher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.firebase.ui.auth.AuthUI;

import java.util.Collections;

import app.activity.WebActivity;
import app.text.CommonUtils;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity owner;

    // 0: open the project site; otherwise count rapid taps and open the password sign-in
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LoginActivity onClick = this.owner;
                Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://project-site.example/"));
                // A null result means no installed app handles the VIEW intent, where
                // startActivity would throw ActivityNotFoundException, so the page goes to
                // WebActivity instead.
                if (webIntent.resolveActivity(onClick.getPackageManager()) != null) {
                    onClick.startActivity(webIntent);
                    return;
                } else {
                    WebActivity.startActivityIfResolvable(onClick, "https://project-site.example/");
                    return;
                }
            }
            default: {
                LoginActivity loginActivity = this.owner;
                long currentTimeMillis = System.currentTimeMillis();
                // A tap that comes more than debounceInterval ms after the previous one restarts
                // the count at 1. For example, with an interval of 500 and a threshold of 5, five
                // taps each within 500 ms of the last reach 5 and open sign-in.
                if (currentTimeMillis - loginActivity.lastTapTime > loginActivity.debounceInterval) {
                    loginActivity.pendingState = 1;
                } else {
                    loginActivity.pendingState++;
                    // The count is not reset here, so each further quick tap past the threshold
                    // launches sign-in again.
                    if (loginActivity.pendingState >= loginActivity.maxAttempts) {
                        // Open hidden password login
                        ActivityResultLauncher<Intent> launcher = loginActivity.signInLauncher;
                        AuthUI providerConfig = AuthUI.getInstance();
                        AuthUI.SignInIntentBuilder builder = providerConfig.createSignInIntentBuilder();
                        Bundle bundle = new Bundle();
                        String passwordSignInProviderId = "password";
                        // The throw branch runs only if neither of AuthUI's provider lists
                        // contains the password provider id.
                        if (AuthUI.SUPPORTED_PROVIDERS.contains(passwordSignInProviderId)
                                || AuthUI.SUPPORTED_OAUTH_PROVIDERS.contains(passwordSignInProviderId)) {
                            // The flag travels through the bundle as false into
                            // setAllowNewAccounts, so only existing email accounts can sign in.
                            bundle.putBoolean("extra_allow_new_emails", false);
                            builder.setAvailableProviders(Collections.singletonList(new AuthUI.IdpConfig.EmailBuilder()
                                    .setAllowNewAccounts(bundle.getBoolean("extra_allow_new_emails")).build()));
                            launcher.launch(builder.build());
                        } else {
                            throw new IllegalArgumentException(CommonUtils.concat2("Unknown provider: ", passwordSignInProviderId));
                        }
                    }
                }
                // This is set on every tap of this kind, including one that launched sign-in, so
                // the gap is always measured from the most recent tap.
                loginActivity.lastTapTime = currentTimeMillis;
            }
        }
    }

    /**
     * n picks the onClick branch, and activity supplies the context and the shared tap state.
     */
    public LoginClickListener(final LoginActivity activity, final int n) {
        this.kind = n;
        this.owner = activity;
    }
}
