/*
 * Rebuilds a StatusList from a Parcel by walking its safe-parcel fields up to the object's end,
 * keeping ids 1 to 6 and skipping others, then passing the collected values to the six-argument
 * constructor.
 */
package app.auth.account;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StatusListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A missing version field leaves 0 here, and missing lists stay null.
        int i = 0;
        // The returned end offset bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList2 = null;
        ArrayList arrayList3 = null;
        ArrayList arrayList4 = null;
        ArrayList arrayList5 = null;
        ArrayList arrayList6 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the header int, so the char cast extracts
            // it; the full int still goes to each reader, which needs the size it encodes.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    arrayList2 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 3:
                    arrayList3 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 4:
                    arrayList4 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 5:
                    arrayList5 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 6:
                    arrayList6 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                default:
                    // Unknown ids are jumped over using their encoded size.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading has run past the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusList(i, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusList[i];
    }
}
