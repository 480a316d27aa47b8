// Stand-in for an internal class of Firebase Auth (not served): a web sign-in request carried in a
// Parcel as its JSON text, with one flag (zze) that the receiving side sets.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzaev extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaev> CREATOR = new Parcelable.Creator<zzaev>() {
        @Override
        public zzaev createFromParcel(Parcel parcel) {
            zzaev request = new zzaev(parcel.readString());
            request.zze(parcel.readInt() != 0);
            return request;
        }

        @Override
        public zzaev[] newArray(int size) {
            return new zzaev[size];
        }
    };

    private final String json;
    private boolean flag;

    public zzaev(String json) {
        this.json = json;
    }

    public void zze(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json);
        parcel.writeInt(flag ? 1 : 0);
    }
}
