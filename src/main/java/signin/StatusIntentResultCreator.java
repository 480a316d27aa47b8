/*
 * Rebuilds a StatusIntentResult from a SafeParcel-formatted Parcel, reading fields in any order
 * until the end position recorded in the object header. A missing version stays 0, unlike the 2
 * set by the no-argument constructor.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusIntentResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Intent resolution = null;
        // A missing status code stays 0, so getStatus reports RESULT_SUCCESS. A missing resolution stays
        // null.
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, and an unknown id
            // is skipped by its size.
            switch ((char) header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    resolution = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // This throws unless the loop stopped exactly at the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusIntentResult(version, statusCode, resolution);
    }

    public final Object[] newArray(int size) {
        return (new StatusIntentResult[size]);
    }

    public StatusIntentResultCreator() {
    }
}
