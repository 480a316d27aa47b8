/*
 * Facebook credential wrapping a single non-empty access token. It reports "facebook.com" as its
 * provider and writes the token as safe-parcel field 1.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.Preconditions;

public final class FacebookAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<FacebookAuthCredential> CREATOR = new SingleStringCreator();

    public final String accessToken;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.accessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * An empty or null token is rejected by checkNotEmpty.
     */
    public FacebookAuthCredential(String str) {
        Preconditions.checkNotEmpty(str);
        this.accessToken = str;
    }

    @Override
    public final String getProvider() {
        return "facebook.com";
    }

    @Override
    public final AuthCredential copy() {
        // The copy goes back through the constructor, so it passes the same non-empty check.
        return new FacebookAuthCredential(this.accessToken);
    }
}
