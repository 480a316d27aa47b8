/*
 * AuthCredential holding one non-empty token for the provider id playgames.google.com. copy
 * returns a new instance with the same token, and writeToParcel stores the token as SafeParcel
 * field 1.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PlayGamesCredential extends AuthCredential {
    public static final Parcelable.Creator<PlayGamesCredential> CREATOR = new PlayGamesCredentialCreator();
    public final String token;

    public PlayGamesCredential(String str) {
        // A null or empty token throws here, so every instance, copies included, holds a non-empty
        // token.
        Preconditions.checkNotEmpty(str);
        this.token = str;
    }

    @Override
    public final String getProvider() {
        return "playgames.google.com";
    }

    @Override
    public final AuthCredential copy() {
        return new PlayGamesCredential(this.token);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
