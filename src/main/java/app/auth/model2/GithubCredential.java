/*
 * Holds one non-empty token under the provider id "github.com". copy builds a new instance from
 * that token, and writeToParcel stores it as safe-parcel field 1. CREATOR is a TokenCreator.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.Preconditions;

public final class GithubCredential extends AuthCredential {
    public static final Parcelable.Creator<GithubCredential> CREATOR = new TokenCreator();

    public final String token;

    public GithubCredential(String token) {
        // Null or empty tokens throw here, so every instance carries a token.
        Preconditions.checkNotEmpty(token);
        this.token = token;
    }

    @Override
    public final String getProvider() {
        return "github.com";
    }

    @Override
    public final AuthCredential copy() {
        return new GithubCredential(token);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null value would write nothing, but the constructor check rules
        // that out.
        SafeParcelWriter.writeString(parcel, 1, token, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
