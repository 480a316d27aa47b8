/*
 * Rebuilds a RecordResult from a SafeParcel-formatted Parcel. Field 1 becomes the string list and
 * field 2 the name, read in whatever order they appear until the header's end.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RecordResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both stay null when their fields are absent, and for the name that decides the result's
        // status.
        String name = null;
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    items = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws unless reading ended exactly at the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecordResult(name, items);
    }

    public final Object[] newArray(int size) {
        return (new RecordResult[size]);
    }

    public RecordResultCreator() {
    }
}
