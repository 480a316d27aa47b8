/*
 * AuthCredential for the provider id twitter.com holding a non-empty token and secret. copy
 * duplicates both, and writeToParcel stores them as SafeParcel fields 1 and 2, which
 * TwitterCredentialCreator reads back.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TwitterCredential extends AuthCredential {
    public static final Parcelable.Creator<TwitterCredential> CREATOR = new TwitterCredentialCreator();
    public final String secret;
    public final String token;

    public TwitterCredential(String str, String str2) {
        // Each value is checked before it is assigned, so a null or empty token throws before the
        // secret is examined.
        Preconditions.checkNotEmpty(str);
        this.token = str;
        Preconditions.checkNotEmpty(str2);
        this.secret = str2;
    }

    @Override
    public final String getProvider() {
        return "twitter.com";
    }

    @Override
    public final AuthCredential copy() {
        return new TwitterCredential(this.token, this.secret);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // These field ids must match TwitterCredentialCreator: 1 is the token and 2 is the secret.
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.writeString(parcel, 2, this.secret, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
