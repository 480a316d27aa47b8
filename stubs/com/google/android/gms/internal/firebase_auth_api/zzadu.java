// Stand-in for an internal class of Firebase Auth (not served): the token data a signed-in user
// holds, an ID token (zze) and a second timestamp string (zzh), carried in a Parcel.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzadu extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzadu> CREATOR = new Parcelable.Creator<zzadu>() {
        @Override
        public zzadu createFromParcel(Parcel parcel) {
            return new zzadu(parcel.readString(), parcel.readString());
        }

        @Override
        public zzadu[] newArray(int size) {
            return new zzadu[size];
        }
    };

    private final String idToken;
    private final String timestamp;

    public zzadu(String idToken, String timestamp) {
        this.idToken = idToken;
        this.timestamp = timestamp;
    }

    public String zze() {
        return idToken;
    }

    public String zzh() {
        return timestamp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(idToken);
        parcel.writeString(timestamp);
    }
}
