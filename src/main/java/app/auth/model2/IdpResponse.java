/*
 * Parcelable result from an identity provider: user id, email, display name, photo URL, new-user
 * and verified flags, a pending token and session tokens. There are two ways to build it. The
 * ten-argument constructor sets every field, in the same order as safe-parcel fields 1 to 10. The
 * Builder constructor copies only the profile fields.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IdpResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<IdpResponse> CREATOR = new ManyFieldCredentialCreator();

    public final String displayName;

    public final String email;

    public final String localId;

    public final boolean newUser;

    public final String photoUrl;

    public final String pendingToken;

    public final boolean verified;

    /**
     * These three fields are not final, so they can be set after construction. The other seven are
     * fixed once the object is built.
     */
    public String idToken;

    public int expiresIn;

    public String oauthAccessToken;

    /**
     * pendingToken and oauthAccessToken are set to null. idToken and expiresIn keep their
     * defaults, null and 0. The builder is read once, so later changes to it do not reach this
     * object.
     */
    public IdpResponse(Builder builder) {
        this.localId = builder.localId;
        this.email = builder.email;
        this.pendingToken = null;
        this.displayName = builder.displayName;
        this.newUser = builder.newUser;
        this.photoUrl = builder.photoUrl;
        this.verified = builder.verified;
        this.oauthAccessToken = null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Every field is written, including those left null or 0 by the Builder path. Null strings
        // are omitted from the parcel.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.localId, false);
        SafeParcelWriter.writeString(parcel, 2, this.email, false);
        SafeParcelWriter.writeString(parcel, 3, this.pendingToken, false);
        SafeParcelWriter.writeString(parcel, 4, this.displayName, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.newUser);
        SafeParcelWriter.writeString(parcel, 6, this.photoUrl, false);
        SafeParcelWriter.writeBoolean(parcel, 7, this.verified);
        SafeParcelWriter.writeString(parcel, 8, this.idToken, false);
        SafeParcelWriter.writeInt(parcel, 9, this.expiresIn);
        SafeParcelWriter.writeString(parcel, 10, this.oauthAccessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * The parameter order matches the parcel numbering: localId is 1, email is 2, pendingToken is
     * 3, and so on up to oauthAccessToken at 10.
     */
    public IdpResponse(String str, String str2, String str3, String str4, boolean z, String str5, boolean z2, String str6, int i, String str7) {
        this.localId = str;
        this.email = str2;
        this.pendingToken = str3;
        this.displayName = str4;
        this.newUser = z;
        this.photoUrl = str5;
        this.verified = z2;
        this.idToken = str6;
        this.expiresIn = i;
        this.oauthAccessToken = str7;
    }

    /**
     * Mutable holder for the profile fields read by IdpResponse(Builder).
     */
    public static final class Builder {

        public String localId;

        public String email;

        public String displayName;

        public boolean newUser;

        public String photoUrl;

        /**
         * Unless it is set, the response is built unverified.
         */
        public boolean verified = false;
    }
}
