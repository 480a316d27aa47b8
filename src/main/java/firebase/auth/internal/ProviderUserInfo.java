/*
 * Describes one provider's view of a user and is the entry type that DefaultFirebaseUser links,
 * with providerId returned as the token it compares against "firebase". Three constructors fill
 * it: one from plain values, one from a zzadl record that fixes providerId to "firebase", and one
 * from a zzadz record that requires a non-empty provider id and sets emailVerifiedFlag to false.
 * Each constructor sets photoUri to match photoUrl when a photo is present, and
 * DefaultFirebaseUser.getPhotoUrl fills photoUri later if it is still null. toJson and
 * writeToParcel emit the same eight fields.
 */
package firebase.auth.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzadl;
import com.google.android.gms.internal.firebase_auth_api.zzadz;
import com.google.android.gms.internal.firebase_auth_api.zzwk;

import com.google.android.gms.common.internal.Preconditions;

import app.auth.model2.TokenHolder;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProviderUserInfo extends AbstractSafeParcelable implements TokenHolder {

    public static final Parcelable.Creator<ProviderUserInfo> CREATOR = new SessionCreator();

    public final String userId;

    public final String providerId;

    public final String displayName;

    public String photoUrl;
    /**
     * Left null for a null or empty photoUrl and filled on demand by
     * DefaultFirebaseUser.getPhotoUrl.
     */
    public Uri photoUri;

    public final String email;

    public final String phoneNumber;

    public final boolean emailVerifiedFlag;

    /**
     * Raw provider response text; VerifyAssertionResult builds its email credential from the last
     * record where this is non-empty. It is null for records built from zzadl.
     */
    public final String rawUserInfo;

    public ProviderUserInfo(String userId,
                     String providerId,
                     String email,
                     String phoneNumber,
                     String displayName,
                     String photoUrl,
                     boolean emailVerifiedFlag,
                     String rawUserInfo) {
        this.userId = userId;
        this.providerId = providerId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.displayName = displayName;
        this.photoUrl = photoUrl;

        // A null or empty URL leaves photoUri null rather than parsing an empty Uri.
        if (!TextUtils.isEmpty(photoUrl))
            this.photoUri = Uri.parse(this.photoUrl);

        this.emailVerifiedFlag = emailVerifiedFlag;
        this.rawUserInfo = rawUserInfo;
    }

    public ProviderUserInfo(zzadl userInfo) {
        Preconditions.checkNotNull(userInfo);
        Preconditions.checkNotEmpty("firebase");
        // The uid from zzo() must be non-empty; it becomes userId while providerId is fixed to
        // "firebase", which makes this record the primary one in
        // DefaultFirebaseUser.linkProviders.
        String uid = userInfo.zzo();
        Preconditions.checkNotEmpty(uid);
        this.userId = uid;

        this.providerId = "firebase";
        this.email = userInfo.zzn();
        this.displayName = userInfo.zzm();

        Uri userInfoUri = userInfo.zzc();
        // Without a photo Uri, both photo fields stay null.
        if (userInfoUri != null) {
            this.photoUrl = userInfoUri.toString();
            this.photoUri = userInfoUri;
        }

        this.emailVerifiedFlag = userInfo.zzs();
        this.rawUserInfo = null;
        this.phoneNumber = userInfo.zzp();
    }

    public ProviderUserInfo(zzadz userInfo) {
        Preconditions.checkNotNull(userInfo);
        // userId is taken without a check here, while the provider id below must be non-empty.
        this.userId = userInfo.zzd();
        String provider = userInfo.zzf();
        Preconditions.checkNotEmpty(provider);
        this.providerId = provider;

        this.displayName = userInfo.zzb();
        Uri userInfoUri = userInfo.zza();
        if (userInfoUri != null) {
            this.photoUrl = userInfoUri.toString();
            this.photoUri = userInfoUri;
        }
        this.email = userInfo.zzc();
        this.phoneNumber = userInfo.zze();
        // This source supplies no verification flag, so it is always false.
        this.emailVerifiedFlag = false;
        this.rawUserInfo = userInfo.zzg();
    }

    @Override
    public final String getToken() { return this.providerId; }

    /**
     * putOpt skips null values, so absent fields are left out of the JSON rather than written as
     * null. Example: a record with only userId "u1" and providerId "p" gives
     * {"userId":"u1","providerId":"p","isEmailVerified":false}.
     */
    public final String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("userId", this.userId);
            json.putOpt("providerId", this.providerId);
            json.putOpt("displayName", this.displayName);
            json.putOpt("photoUrl", this.photoUrl);
            json.putOpt("email", this.email);
            json.putOpt("phoneNumber", this.phoneNumber);
            json.putOpt("isEmailVerified", this.emailVerifiedFlag);
            json.putOpt("rawUserInfo", this.rawUserInfo);
            return json.toString();
        } catch (JSONException e) {
            // The failure is logged and rethrown wrapped in zzwk, which must be unchecked since
            // the method declares no exceptions.
            Log.d("DefaultAuthUserInfo", "Failed to jsonify this object");
            throw new zzwk(e);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 8 follow the same order as toJson; null strings are omitted because
        // writeNull is false.
        int length = SafeParcelWriter.beginObjectHeader(parcel);

        SafeParcelWriter.writeString(parcel, 1, this.userId, false);
        SafeParcelWriter.writeString(parcel, 2, this.providerId, false);
        SafeParcelWriter.writeString(parcel, 3, this.displayName, false);
        SafeParcelWriter.writeString(parcel, 4, this.photoUrl, false);
        SafeParcelWriter.writeString(parcel, 5, this.email, false);
        SafeParcelWriter.writeString(parcel, 6, this.phoneNumber, false);
        SafeParcelWriter.writeBoolean(parcel, 7, this.emailVerifiedFlag);
        SafeParcelWriter.writeString(parcel, 8, this.rawUserInfo, false);

        SafeParcelWriter.finishObjectHeader(parcel, length);
    }
}
