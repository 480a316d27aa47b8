/*
 * Handles the result of a callable function run during login. It parses the returned data into a
 * status and then takes one of three paths: it finishes login with the user's uid, repeats the
 * token upload with one fewer retry when the server reports USER_NOT_EXIST, or passes the error to
 * LoginActivity. The user and data are kept so that a retry resends the same payload.
 */
package app.auth2;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.HashMap;

import app.model.StatusResult;
import app.status.StatusParser;

public final class UserCheckSuccessListener implements OnSuccessListener {
    public final LoginActivity activity;
    public final FirebaseUser user;
    public final int retries;
    public final HashMap data;

    @Override
    public final void onSuccess(Object response) {
        LoginActivity loginActivity = activity;
        FirebaseUser firebaseUser = user;
        int retries = this.retries;
        HashMap data = this.data;
        // The cast assumes the task produced a callable result, and String.valueOf turns null data
        // into the text "null" before parsing.
        HttpsCallableResult rawResult = (HttpsCallableResult) response;
        try {
            StatusResult parseStatus = StatusParser.parseStatus(String.valueOf(rawResult.getData()));
            if (parseStatus.code == 1) {
                String uid = firebaseUser.getUid();
                loginActivity.onLoginSucceeded(uid);
            } else if (retries > 0 && "USER_NOT_EXIST".equals(parseStatus.msg)) {
                // Retry the upload while retries remain
                loginActivity.uploadToken(data, firebaseUser, retries - 1);
            } else {
                loginActivity.handleLoginError(StatusParser.statusMessage(parseStatus), parseStatus.show);
            }
        } catch (Exception e) {
            // Any failure while parsing or in the activity callbacks reaches the user, with show
            // set to true.
            loginActivity.handleLoginError(e.getMessage(), true);
        }
    }

    public UserCheckSuccessListener(final LoginActivity activity, final FirebaseUser user, final int n, final HashMap map) {
        this.activity = activity;
        this.user = user;
        this.retries = n;
        this.data = map;
    }
}
