/*
 * Bundles a user with an email credential and a web sign-in credential as a sign-in result,
 * returned through its getters and parceled as fields 1 to 3. Built from a user alone, it derives
 * the email credential from the user's provider records and copies the user's credential; the
 * three-argument constructor takes all parts as given.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

import app.auth.model2.SignInResultData;
import app.auth.model2.WebSignInCredential;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class VerifyAssertionResult implements SignInResultData {

    public static final Parcelable.Creator<VerifyAssertionResult> CREATOR = new VerifyAssertionResultCreator();

    public DefaultFirebaseUser user;
    public EmailAuthCredential emailCredential;
    public WebSignInCredential credential;

    public VerifyAssertionResult(DefaultFirebaseUser user) {
        Preconditions.checkNotNull(user);
        this.user = user;
        List providerData = user.providerData;
        EmailAuthCredential emailCredential = null;
        // the last provider carrying raw user info wins
        for (int i = 0; i < providerData.size(); i++) {
            if (!TextUtils.isEmpty(((ProviderUserInfo) providerData.get(i)).rawUserInfo)) {
                // Example: records A with raw info, B without and C with raw info give a
                // credential from C's providerId and rawUserInfo; each record with raw info also
                // needs a non-empty providerId, or the EmailAuthCredential check throws.
                emailCredential = new EmailAuthCredential(((ProviderUserInfo) providerData.get(i)).providerId, ((ProviderUserInfo) providerData.get(i)).rawUserInfo, user.emailVerified);
            }
        }

        // When no record has raw user info, a credential with null email and password that carries
        // only the verified flag is used.
        if (emailCredential == null)
            emailCredential = new EmailAuthCredential(user.emailVerified);
        this.emailCredential = emailCredential;
        this.credential = user.credential;
    }

    /**
     * No checks are made; any part may be null, and writeToParcel then omits that field.
     */
    public VerifyAssertionResult(DefaultFirebaseUser user,
                          EmailAuthCredential emailCredential,
                          WebSignInCredential credential) {
        this.user = user;
        this.emailCredential = emailCredential;
        this.credential = credential;
    }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final EmailAuthCredential getMultiFactorSession() { return this.emailCredential; }

    @Override
    public final DefaultFirebaseUser getUser() { return this.user; }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int length = SafeParcelWriter.beginObjectHeader(parcel);

        SafeParcelWriter.writeParcelable(parcel, 1, this.user, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.emailCredential, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.credential, flags, false);

        SafeParcelWriter.finishObjectHeader(parcel, length);
    }

    @Override
    public final WebSignInCredential getCredential() { return this.credential; }
}
