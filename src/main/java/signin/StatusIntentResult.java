/*
 * Result carrying a version, a status code and an optional resolution Intent, parcelled as
 * SafeParcel fields 1 to 3 and rebuilt by StatusIntentResultCreator. getStatus reduces the code to
 * success or cancelled.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.api2.Result;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusIntentResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StatusIntentResult> CREATOR = new StatusIntentResultCreator();
    public final int version;
    /**
     * Unlike version, this field is not final, so the code and the resolution can be changed after
     * construction. The change then shows in getStatus and in any later parcelling.
     */
    public int statusCode;
    public Intent resolution;

    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeInt(parcel, 2, this.statusCode);
        // A null resolution is omitted from the parcel and reads back as null.
        SafeParcelWriter.writeParcelable(parcel, 3, this.resolution, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        return;
    }

    public StatusIntentResult() {
        // The defaults are version 2, status code 0 and no resolution, which getStatus reports as
        // RESULT_SUCCESS.
        this(2, 0, null);
        return;
    }

    public StatusIntentResult(int version, int statusCode, android.content.Intent resolution) {
        this.version = version;
        this.statusCode = statusCode;
        this.resolution = resolution;
        return;
    }

    public final Status getStatus() {
        Status status;
        // Only code 0 maps to RESULT_SUCCESS. Every other code, negative ones included, maps to RESULT_CANCELED.
        if (this.statusCode == 0) {
            status = Status.RESULT_SUCCESS;
        } else {
            status = Status.RESULT_CANCELED;
        }
        return status;
    }
}
