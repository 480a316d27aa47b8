package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import app.api2.Result;

import parcel.AbstractSafeParcelable;

import writer.SafeParcelWriter;

public final class RecordResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<RecordResult> CREATOR = new RecordResultCreator();
    public final List items;
    public final String name;

    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeStringList(parcel, 1, this.items);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
        return;
    }

    /**
     * The argument order (name, items) is the reverse of the field ids, which are 1 for items and
     * 2 for name.
     */
    public RecordResult(String name, ArrayList items) {
        this.items = items;
        this.name = name;
        return;
    }

    public final Status getStatus() {
        Status status;
        // Status depends only on name. A null name gives OooOo0O, and items are never consulted.
        if (this.name == null) {
            status = Status.OooOo0O;
        } else {
            status = Status.OooOOo;
        }
        return status;
    }
}
