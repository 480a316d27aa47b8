// Stand-in for a library-internal signed-in user (not in this tree): profile, photo and credential linking.
package authuser;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import authresult.SignInCredential;
import authresult.SignInResult;

public class AccountUser {
    public final UserProfile profile = new UserProfile();
    public Uri photoUri;

    public Uri getPhotoUri() {
        return photoUri;
    }

    /** Links the credential to this user; the result names the same user. */
    public Task<SignInResult> linkWithCredential(SignInCredential credential) {
        return Tasks.forResult(new SignInResult(this, false));
    }
}
