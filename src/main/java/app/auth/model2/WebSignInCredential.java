/*
 * Carries a zzaev object plus optional email, idToken, displayName, tenantId, password and oobCode
 * strings. fromWebCredential builds an instance holding only the zzaev and rejects null. copy
 * rebuilds the object from every field. writeToParcel writes all seven fields as ids 1 to 7 in
 * constructor order. CREATOR is a ProviderCredentialCreator.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzaev;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class WebSignInCredential extends SocialAuthCredential {
    public static final Parcelable.Creator<WebSignInCredential> CREATOR = new ProviderCredentialCreator();

    public final String email;
    public final String idToken;
    public final String displayName;
    public final zzaev webCredential;

    public final String tenantId;

    public final String password;
    public final String oobCode;

    public WebSignInCredential(String email, String idToken, String displayName, zzaev webCredential, String tenantId, String password, String oobCode) {
        // email is stored as returned by zzac.zzc, and copy passes that stored value through it
        // again.
        this.email = zzac.zzc(email);
        this.idToken = idToken;
        this.displayName = displayName;
        this.webCredential = webCredential;
        this.tenantId = tenantId;
        this.password = password;
        this.oobCode = oobCode;
    }

    public static WebSignInCredential fromWebCredential(zzaev webCredential) {
        // A null argument throws NullPointerException; otherwise the other six fields stay null.
        if (webCredential != null) {
            return new WebSignInCredential(null, null, null, webCredential, null, null, null);
        }
        throw new NullPointerException("Must specify a non-null webSignInCredential");
    }

    /**
     * Returns the idToken field; the accessors below return email and
     * displayName, so go by the fields, not the method names.
     */
    @Override
    public final String getIdToken() {
        return idToken;
    }

    @Override
    public final String getProvider() {
        return email;
    }

    @Override
    public final AuthCredential copy() {
        // The new instance shares the same zzaev reference, since the constructor stores it
        // without duplicating.
        return new WebSignInCredential(email, idToken, displayName, webCredential, tenantId, password, oobCode);
    }

    @Override
    public final String getAccessToken() {
        return displayName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, each null string writes nothing, so a reader keeps its default for
        // that id.
        SafeParcelWriter.writeString(parcel, 1, email, false);
        SafeParcelWriter.writeString(parcel, 2, idToken, false);
        SafeParcelWriter.writeString(parcel, 3, displayName, false);
        // Field 4 nests the zzaev as a Parcelable, passing the caller's flags through to its own
        // writing.
        SafeParcelWriter.writeParcelable(parcel, 4, webCredential, flags, false);
        SafeParcelWriter.writeString(parcel, 5, tenantId, false);
        SafeParcelWriter.writeString(parcel, 6, password, false);
        SafeParcelWriter.writeString(parcel, 7, oobCode, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
