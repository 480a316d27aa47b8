package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import api.client.Preconditions;

import parcelwriter.SafeParcelWriter;

public final class TwitterCredential extends AuthCredential {
    public static final Parcelable.Creator<TwitterCredential> CREATOR = new TwitterCredentialCreator();
    public final String secret;
    public final String token;

    /**
     * Both values go through Preconditions.OooO0o0 before being stored, including the nulls
     * TwitterCredentialCreator passes for absent fields.
     */
    public TwitterCredential(String str, String str2) {
        Preconditions.OooO0o0(str);
        this.token = str;
        Preconditions.OooO0o0(str2);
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
        // Field ids must match TwitterCredentialCreator: id 1 holds the token and id 2 the secret.
        int headerStart = SafeParcelWriter.o0O0O00(20293, parcel);
        SafeParcelWriter.o0ooOOo(parcel, 1, this.token, false);
        SafeParcelWriter.o0ooOOo(parcel, 2, this.secret, false);
        SafeParcelWriter.o00000O0(headerStart, parcel);
    }
}
