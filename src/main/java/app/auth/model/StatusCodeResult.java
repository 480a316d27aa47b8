package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import api.client.o0O0OOO0_2;

import o0O00o0.OooO0O0_2;
import o0O0o000.o0Oo0oo_2;

/**
 * Parcelable holder for a single int status code. Any int is accepted, including zero and
 * negatives.
 */
public final class StatusCodeResult extends OooO0O0_2 {
    public static final Parcelable.Creator<StatusCodeResult> CREATOR = new StatusCodeCreator();
    public final int statusCode;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = o0Oo0oo_2.o0O0O00(20293, parcel);
        o0Oo0oo_2.o00ooo(parcel, 1, this.statusCode);
        o0Oo0oo_2.o00000O0(beginObjectHeader, parcel);
    }

    public StatusCodeResult(int i) {
        this.statusCode = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StatusCodeResult)) {
            return false;
        }
        // The code is compared through this helper. Equal codes also give equal hashes below.
        return o0O0OOO0_2.OooO00o(this.statusCode, ((StatusCodeResult) obj).statusCode);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.statusCode)});
    }
}
