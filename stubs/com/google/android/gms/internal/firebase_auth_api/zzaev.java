// Stand-in for an internal class of Firebase Auth (not served): a web sign-in request carried in a
// Parcel as its JSON text.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzaev extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaev> CREATOR = new Parcelable.Creator<zzaev>() {
        @Override
        public zzaev createFromParcel(Parcel parcel) {
            return new zzaev(parcel.readString());
        }

        @Override
        public zzaev[] newArray(int size) {
            return new zzaev[size];
        }
    };

    private final String json;

    public zzaev(String json) {
        this.json = json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json);
    }
}
