/*
 * Describes one enrolled phone factor with a required uid and phone number, an optional display
 * name and an enrollment timestamp. Its provider id is "phone". The same four values leave the
 * object in two ways. toJson builds a JSONObject tagged with factorIdKey "phone". writeToParcel
 * writes safe-parcel fields 1 to 4 in constructor order.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzwk;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneMultiFactorInfo
        extends AuthCredentialJson {
    public static final Parcelable.Creator<PhoneMultiFactorInfo> CREATOR = new StringsAndLongCreator();

    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;
    public final String phoneNumber;

    public PhoneMultiFactorInfo(String uid, String displayName, String phoneNumber, long enrollmentTimestamp) {
        // uid and phoneNumber must both be non-empty or construction throws; displayName may be
        // null.
        Preconditions.checkNotEmpty(uid);
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        Preconditions.checkNotEmpty(phoneNumber);
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final String getProvider() {
        return "phone";
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            // putOpt skips null values, so a null displayName leaves its key out instead of
            // storing JSON null.
            jSONObject.putOpt("factorIdKey", "phone");
            jSONObject.putOpt("uid", uid);
            jSONObject.putOpt("displayName", displayName);
            jSONObject.putOpt("enrollmentTimestamp", enrollmentTimestamp);
            jSONObject.putOpt("phoneNumber", phoneNumber);
            return jSONObject;
        } catch (JSONException e) {
            Log.d("PhoneMultiFactorInfo", "Failed to jsonify this object");
            throw new zzwk(e);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // Readers match fields by these ids, so renumbering breaks parcels already written. With
        // writeNull false, a null displayName writes nothing.
        SafeParcelWriter.writeString(parcel, 1, uid, false);
        SafeParcelWriter.writeString(parcel, 2, displayName, false);
        SafeParcelWriter.writeLong(parcel, 3, enrollmentTimestamp);
        SafeParcelWriter.writeString(parcel, 4, phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
