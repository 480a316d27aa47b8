/*
 * Google credential holding an ID token, an access token, or both. The constructor validates them,
 * copy() rebuilds through it, and the two values are written as safe-parcel fields 1 and 2.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GoogleAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<GoogleAuthCredential> CREATOR = new ProviderInfoCreator();

    public final String idToken;

    public final String accessToken;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.idToken, false);
        SafeParcelWriter.writeString(parcel, 2, this.accessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * At least one token must be non-null, and any token that is given must be non-empty. For
     * example, (null, "t") is accepted, (null, null) throws "Must specify...", and ("", "t")
     * throws "idToken cannot be empty".
     */
    public GoogleAuthCredential(String str, String str2) {
        if (str == null && str2 == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        if (str != null && str.length() == 0) {
            throw new IllegalArgumentException("idToken cannot be empty");
        }
        if (str2 != null && str2.length() == 0) {
            throw new IllegalArgumentException("accessToken cannot be empty");
        }
        this.idToken = str;
        this.accessToken = str2;
    }

    @Override
    public final String getProvider() {
        return "google.com";
    }

    @Override
    public final AuthCredential copy() {
        // The copy is rebuilt through the constructor, so the same token checks apply to it.
        return new GoogleAuthCredential(this.idToken, this.accessToken);
    }
}
