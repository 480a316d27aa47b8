package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import api.client.Preconditions;

import parcelwriter.SafeParcelWriter;

public final class PlayGamesCredential extends AuthCredential {
    public static final Parcelable.Creator<PlayGamesCredential> CREATOR = new PlayGamesCredentialCreator();
    public final String token;

    /**
     * The same string is written as field id 1 in writeToParcel. The reading side must use that
     * id.
     */
    public PlayGamesCredential(String str) {
        Preconditions.OooO0o0(str);
        this.token = str;
    }

    @Override
    public final String getProvider() {
        return "playgames.google.com";
    }

    @Override
    public final AuthCredential copy() {
        // Builds a new instance, so the copy passes the constructor's precondition again.
        return new PlayGamesCredential(this.token);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.o0O0O00(20293, parcel);
        SafeParcelWriter.o0ooOOo(parcel, 1, this.token, false);
        SafeParcelWriter.o00000O0(headerStart, parcel);
    }
}
