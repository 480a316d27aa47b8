/*
 * Parcelable that carries a single int status code under id 1. Two results are equal when their
 * codes match, and the hash comes from that code alone.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusCodeResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusCodeResult> CREATOR = new StatusCodeCreator();
    public final int statusCode;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.statusCode);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public StatusCodeResult(int i) {
        this.statusCode = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StatusCodeResult)) {
            return false;
        }
        // Objects.equal boxes both ints and compares the Integer values, which gives the same
        // result as ==.
        return Objects.equal(this.statusCode, ((StatusCodeResult) obj).statusCode);
    }

    @Override
    public final int hashCode() {
        // The one-element array hashes to 31 plus the code, so a code of 7 gives 31 + 7 = 38.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.statusCode)});
    }
}
