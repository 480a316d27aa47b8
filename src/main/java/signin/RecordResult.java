/*
 * Result holding a name and a list of strings, parcelled as SafeParcel fields 1 (list) and 2
 * (name) and rebuilt by RecordResultCreator. Its status comes from the name alone, so a record
 * decoded from a parcel that omitted the name reports cancelled.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import app.api2.Result;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RecordResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<RecordResult> CREATOR = new RecordResultCreator();
    /**
     * This is a raw list, but writeToParcel passes it on as a string list, so it must hold only
     * strings.
     */
    public final List items;
    public final String name;

    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // A null list or null name is omitted rather than written, and reads back as null.
        SafeParcelWriter.writeStringList(parcel, 1, this.items, false);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        return;
    }

    public RecordResult(String name, ArrayList items) {
        this.items = items;
        this.name = name;
        return;
    }

    public final Status getStatus() {
        Status status;
        // Status depends only on name. A null name gives RESULT_CANCELED, and items are never consulted.
        if (this.name == null) {
            status = Status.RESULT_CANCELED;
        } else {
            status = Status.RESULT_SUCCESS;
        }
        return status;
    }
}
